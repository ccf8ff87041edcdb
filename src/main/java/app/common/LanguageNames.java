/*
 * Turns a two-letter ISO 639-1 language code into an English display name using a single static
 * string switch, with no state or other lookup. Matching is exact and case-sensitive, so only
 * lowercase codes hit a case; anything else, including the empty string, gets the placeholder from
 * the default branch.
 */
package app.common;

/**
 * Final with only a static method, so callers use LanguageNames.languageName directly; the
 * implicit public constructor still allows instances, though they hold nothing.
 */
public final class LanguageNames {
    /**
     * A null iso throws NullPointerException, because switching on a null String dereferences it
     * before any case is compared. Callers passing a code from parsed data that may be absent must
     * check for null first; the method never returns null itself, since every path returns a
     * literal.
     */
    public static String languageName(String iso) {
        // The string switch compares by hashCode and then equals, so the order of the cases has no
        // effect on the result and adding a code only needs a new case with a distinct label; a
        // repeated label would not compile.
        switch (iso) {
            case "aa": return "Afar";
            case "ab": return "Abkhazian";
            case "ae": return "Avestan";
            case "af": return "Afrikaans";
            case "ak": return "Akan";
            case "am": return "Amharic";
            case "an": return "Aragonese";
            case "ar": return "Arabic";
            case "as": return "Assamese";
            case "av": return "Avaric";
            case "az": return "Azerbaijani";
            case "ba": return "Bashkir";
            case "be": return "Belarusian";
            case "bg": return "Bulgarian";
            case "bh": return "Bihari";
            case "bi": return "Bislama";
            case "bm": return "Bambara";
            case "bn": return "Bengali";
            case "bo": return "Tibetan";
            case "br": return "Breton";
            case "bs": return "Bosnian";
            // Several names list alternatives separated by a comma and space, so a caller wanting
            // a single name must split the returned string itself, e.g. "ca" gives Catalan and
            // Valencian in one string.
            case "ca": return "Catalan, Valencian";
            case "ce": return "Chechen";
            case "ch": return "Chamorro";
            case "co": return "Corsican";
            case "cr": return "Cree";
            case "cs": return "Czech";
            // This entry and the ones for gd, ro and si embed newline characters, so the returned
            // text spans several lines when shown in a view; the spaces next to each break are
            // part of the returned text exactly as written.
            case "cu": return "Church Slavic,\n Church Slavonic,\n Old Church Slavonic, \nOld Slavonic,\n Old Bulgarian";
            case "cv": return "Chuvash";
            case "cy": return "Welsh";
            case "da": return "Danish";
            case "de": return "German";
            case "dv": return "Divehi, Dhivehi, Maldivian";
            case "dz": return "Dzongkha";
            case "ee": return "Ewe";
            // Qualifiers in parentheses, as for el and he, are part of the returned name.
            case "el": return "Greek (modern)";
            case "en": return "English";
            case "eo": return "Esperanto";
            case "es": return "Spanish, Castilian";
            case "et": return "Estonian";
            case "eu": return "Basque";
            case "fa": return "Persian";
            case "ff": return "Fulah";
            case "fi": return "Finnish";
            case "fj": return "Fijian";
            case "fo": return "Faroese";
            case "fr": return "French";
            case "fy": return "Western Frisian";
            case "ga": return "Irish";
            case "gd": return "Gaelic,\n Scottish Gaelic";
            case "gl": return "Galician";
            // The Unicode escape stands for an accented letter, so the returned name contains that
            // character whatever encoding the source file was read with; nb and vo use the same
            // form.
            case "gn": return "Guaran\u00ed";
            case "gu": return "Gujarati";
            case "gv": return "Manx";
            case "ha": return "Hausa";
            case "he": return "Hebrew (modern)";
            case "hi": return "Hindi";
            case "ho": return "Hiri Motu";
            case "hr": return "Croatian";
            case "ht": return "Haitian, Haitian Creole";
            case "hu": return "Hungarian";
            case "hy": return "Armenian";
            case "hz": return "Herero";
            case "ia": return "Interlingua";
            case "id": return "Indonesian";
            case "ie": return "Interlingue";
            case "ig": return "Igbo";
            case "ii": return "Sichuan Yi, Nuosu";
            case "ik": return "Inupiaq";
            case "io": return "Ido";
            case "is": return "Icelandic";
            case "it": return "Italian";
            case "iu": return "Inuktitut";
            case "ja": return "Japanese";
            case "jv": return "Javanese";
            case "ka": return "Georgian";
            case "kg": return "Kongo";
            case "ki": return "Kikuyu, Gikuyu";
            case "kj": return "Kuanyama, Kwanyama";
            case "kk": return "Kazakh";
            case "kl": return "Kalaallisut, Greenlandic";
            case "km": return "Central Khmer";
            case "kn": return "Kannada";
            case "ko": return "Korean";
            case "kr": return "Kanuri";
            case "ks": return "Kashmiri";
            case "kv": return "Komi";
            case "kw": return "Cornish";
            case "ky": return "Kirghiz, Kyrgyz";
            case "la": return "Latin";
            case "lb": return "Luxembourgish, Letzeburgesch";
            case "lg": return "Ganda";
            case "li": return "Limburgan, Limburger, Limburgish";
            case "ln": return "Lingala";
            case "lo": return "Lao";
            case "lt": return "Lithuanian";
            case "lu": return "Luba-Katanga";
            case "lv": return "Latvian";
            case "mg": return "Malagasy";
            case "mh": return "Marshallese";
            case "mi": return "Maori";
            case "mk": return "Macedonian";
            case "ml": return "Malayalam";
            case "mn": return "Mongolian";
            case "mr": return "Marathi";
            case "ms": return "Malay";
            case "mt": return "Maltese";
            case "my": return "Burmese";
            case "na": return "Nauru";
            case "nb": return "Norwegian Bokm\u00e5l";
            case "nd": return "North Ndebele";
            case "ne": return "Nepali";
            case "ng": return "Ndonga";
            case "nl": return "Dutch, Flemish";
            case "nn": return "Norwegian Nynorsk";
            // no, nb and nn each have their own case, so the general Norwegian code returns a
            // different name from its two written standards.
            case "no": return "Norwegian";
            case "nr": return "South Ndebele";
            case "nv": return "Navajo, Navaho";
            case "ny": return "Chichewa, Chewa, Nyanja";
            case "oc": return "Occitan";
            case "oj": return "Ojibwa";
            case "om": return "Oromo";
            case "or": return "Oriya";
            case "os": return "Ossetian, Ossetic";
            case "pa": return "Panjabi, Punjabi";
            case "pi": return "Pali";
            case "pl": return "Polish";
            case "ps": return "Pashto, Pushto";
            case "pt": return "Portuguese";
            case "qu": return "Quechua";
            case "rm": return "Romansh";
            case "rn": return "Rundi";
            // Like cu, this name breaks onto a new line after each comma.
            case "ro": return "Romanian,\n Moldavian,\n Moldovan";
            case "ru": return "Russian";
            case "rw": return "Kinyarwanda";
            case "sa": return "Sanskrit";
            case "sc": return "Sardinian";
            case "sd": return "Sindhi";
            case "se": return "Northern Sami";
            case "sg": return "Sango";
            case "si": return "Sinhala,\n Sinhalese";
            case "sk": return "Slovak";
            case "sl": return "Slovenian";
            case "sm": return "Samoan";
            case "sn": return "Shona";
            case "so": return "Somali";
            case "sq": return "Albanian";
            case "sr": return "Serbian";
            case "ss": return "Swati";
            case "st": return "Southern Sotho";
            case "su": return "Sundanese";
            case "sv": return "Swedish";
            case "sw": return "Swahili";
            case "ta": return "Tamil";
            case "te": return "Telugu";
            case "tg": return "Tajik";
            case "th": return "Thai";
            case "ti": return "Tigrinya";
            case "tk": return "Turkmen";
            case "tl": return "Tagalog";
            case "tn": return "Tswana";
            case "to": return "Tonga";
            case "tr": return "Turkish";
            case "ts": return "Tsonga";
            case "tt": return "Tatar";
            case "tw": return "Twi";
            case "ty": return "Tahitian";
            case "ug": return "Uighur, Uyghur";
            case "uk": return "Ukrainian";
            case "ur": return "Urdu";
            case "uz": return "Uzbek";
            case "ve": return "Venda";
            case "vi": return "Vietnamese";
            case "vo": return "Volap\u00fck";
            case "wa": return "Walloon";
            case "wo": return "Wolof";
            case "xh": return "Xhosa";
            case "yi": return "Yiddish";
            case "yo": return "Yoruba";
            case "za": return "Zhuang, Chuang";
            case "zh": return "Chinese";
            case "zu": return "Zulu";
            // Every unlisted input, such as a three-letter "eng", an uppercase "EN" or a
            // region-tagged "en-US", falls here and gets "N/A" rather than null, so a caller can
            // display the result directly but cannot tell an unknown code apart by checking for
            // null.
            default: return "N/A";
        }
    }
}
