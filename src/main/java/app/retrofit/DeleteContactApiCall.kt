/*
 * Asks the shared API to delete the contact with the given id.
 */
package app.retrofit

suspend fun deleteContactApiCall(contactId: Int) {
    PocketFinderApi.ApiHolder.getApi().deleteContact(contactId)
}
