#!/usr/bin/env bash
# Builds what Maven alone cannot for this Android app, then runs Maven:
#   1. unpacks the AARs that pom.xml lists and merges their classes into target/android/android-libs.jar,
#      installed in the local Maven repository as local.android:android-libs:1;
#   2. compiles src/main/res with the AARs' resources through Debian's aapt into the R classes
#      (target/android/gen) and the resource APK that Robolectric reads (target/android/resources.ap_);
#   3. runs `mvn` with the arguments given.
# Usage: bash build.sh test (any Maven goals and options), or bash build.sh start [port]
set -euo pipefail
cd "$(dirname "$0")"
A=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -f $A/android-libs.jar ] || [ pom.xml -nt $A/android-libs.jar ]; then
  rm -rf $A/aar $A/libs $A/classes
  mvn -q -B -P '!android-libs' dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$A/aar
  for f in $A/aar/*.aar; do
    d=$A/libs/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    mkdir -p $A/classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $A/classes; done
  done
  # Debian's aapt reads API 29 resources only: see ../shared/NOTES.md.
  python3 - $A/libs <<'EOF'
import os, re, shutil, sys
for lib in os.listdir(sys.argv[1]):
    res = os.path.join(sys.argv[1], lib, 'res')
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)$', folder)
        path = os.path.join(res, folder)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            file = os.path.join(path, name)
            if not name.endswith('.xml'):
                continue
            text = open(file, encoding='utf-8').read()
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            if folder.startswith('values'):
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', text)
                text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = text.replace('<attr name="android:lStar"/>', '')
            open(file, 'w', encoding='utf-8').write(text)
EOF
  (cd $A/classes && jar cf ../android-libs.jar .)
  mvn -q -B -P '!android-libs' install:install-file -Dfile=$A/android-libs.jar -DgroupId=local.android \
    -DartifactId=android-libs -Dversion=1 -Dpackaging=jar
  rm -rf $A/classes
fi

# Resources: the app's first, so that they win over the libraries'.
packages=$(for m in $A/libs/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | paste -sd:)
rm -rf $A/gen; mkdir -p $A/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for r in $A/libs/*/res; do [ -d "$r" ] && echo "-S $r"; done) -I $FRAMEWORK -J $A/gen \
  --extra-packages "$packages" -F $A/resources.ap_
# androidx.core reads the framework attribute lStar (API 31) that this framework lacks: its index is the
# library's own lStar attribute's.
find $A/gen -name R.java -exec sed -i 's/public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n        public static final int ColorStateListItem_android_lStar = \1;/' {} +

if [ "${1:-}" = start ]; then
  # The web service stand-in on port ${2:-8080}, then the app against it through its setting
  # pocketfinder.service.url (src/test/java/app/start/AppStart.java); prints the screens' PNG files.
  exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.port="${2:-8080}"
fi
mvn -B "${@:-test}"
