#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unzips the AARs that copy-dependencies put in
# target/aars, puts their classes beside the app's (view-pager-transforms remapped from the old
# support library to androidx) and makes R and the resource apk with Debian's aapt.
# Arguments: target folder, framework-res.apk, jarjar's class path.
set -euo pipefail
target=$1
framework=$2
jarjar_cp=$3
top=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    jars=("$dir/classes.jar")
    if [ -d "$dir/libs" ]; then jars+=("$dir"/libs/*.jar); fi
    case "$aar" in
        */view-pager-transforms-*)
            echo "rule android.support.v4.view.** androidx.viewpager.widget.@1" > "$target/aar/rules.txt"
            java -cp "$jarjar_cp" org.pantsbuild.jarjar.Main process "$target/aar/rules.txt" \
                "$dir/classes.jar" "$dir/classes-androidx.jar"
            jars=("$dir/classes-androidx.jar")
            ;;
    esac
    for jar in "${jars[@]}"; do
        if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$target/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$top/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
