/*
 * SAX callback handler that copies settings from an XML configuration document into a
 * SettingsLoader as the parser reports each start tag. Each startElement call picks one of four
 * known element names, walks that element's attributes and passes each known attribute value to a
 * static SettingsLoader setter along with the held instance. Unknown elements and attributes are
 * skipped silently, and end tags do no work, so only start-tag attribute values reach the
 * settings.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ConfigHandler extends DefaultHandler {
  /**
   * Receives every value read; the same instance goes to each static setter, so one handler fills
   * one settings object across the whole parse.
   */
  private final SettingsLoader settings;

  public ConfigHandler(SettingsLoader settings) {
    this.settings = settings;
  }

  /**
   * The parser calls this once per start tag, in document order; matching uses only tag and
   * attribute names, so nesting does not matter and a known tag anywhere in the document applies
   * its attributes.
   */
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String elementName = localName;
    // A parser that is not namespace aware may report an empty local name, so the qualified name
    // is used instead; a plain <GUI> tag then still matches.
    if ("".equals(elementName)) {
      elementName = qName;
    }

    // init
    if ("init".equals(elementName)) {
      // The null check in the loop condition lets an element with a null attribute set pass with
      // no setter calls; attributes are matched on their qualified names.
      for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
        if ("default-language".equals(attributes.getQName(i))) {
          String value = attributes.getValue(i);
          SettingsLoader.setLanguage(settings, value);
        }
      }
    }
    // server
    else if ("backup-server".equals(elementName)) {
      for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
        String qName1 = attributes.getQName(i);
        // Values pass through as raw strings; the port in particular is not parsed or range
        // checked here, so a value such as "abc" reaches the setter unchanged.
        if ("protocol".equals(qName1)) {
          SettingsLoader.setProtocol(settings, attributes.getValue(i));
        } else if ("hostname".equals(qName1)) {
          SettingsLoader.setHostname(settings, attributes.getValue(i));
        } else if ("port".equals(qName1)) {
          SettingsLoader.setPort(settings, attributes.getValue(i));
        }
      }
    }
    // Crypto
    else if ("crypto".equals(elementName)) {
      for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
        if ("hide-encrypting-key-checkbox".equals(attributes.getQName(i))) {
          // Only the exact lower-case string "true" gives true; "TRUE", "yes" or "1" all give
          // false, and an absent attribute makes no call at all.
          SettingsLoader.setHideEncryptingKeyCheckbox(settings, "true".equals(attributes.getValue(i)));
        }
      }
    }
    // GUI
    else if ("GUI".equals(elementName)) {
      // Each attribute is tested against the chain below, so at most one setter fires per
      // attribute; a name not listed, including a misspelt one, is ignored without error.
      for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
        String qName1 = attributes.getQName(i);
        if ("hide-select-language-list".equals(qName1)) {
          SettingsLoader.setHideSelectLanguageList(settings, "true".equals(attributes.getValue(i)));
        } else if ("disable-obm-profile-update".equals(qName1)) {
          SettingsLoader.setDisableObmProfileUpdate(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-en".equals(qName1)) {
          SettingsLoader.setHideLanguageEn(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-da".equals(qName1)) {
          SettingsLoader.setHideLanguageDa(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-de".equals(qName1)) {
          SettingsLoader.setHideLanguageDe(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-es".equals(qName1)) {
          SettingsLoader.setHideLanguageEs(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-fr".equals(qName1)) {
          SettingsLoader.setHideLanguageFr(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-nl".equals(qName1)) {
          SettingsLoader.setHideLanguageNl(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-is".equals(qName1)) {
          SettingsLoader.setHideLanguageIs(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-it".equals(qName1)) {
          SettingsLoader.setHideLanguageIt(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-sv".equals(qName1)) {
          SettingsLoader.setHideLanguageSv(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-zh_tw".equals(qName1)) {
          SettingsLoader.setHideLanguageZhTw(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-zh_cn".equals(qName1)) {
          SettingsLoader.setHideLanguageZhCn(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-cs".equals(qName1)) {
          SettingsLoader.setHideLanguageCs(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-no".equals(qName1)) {
          SettingsLoader.setHideLanguageNo(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-ar".equals(qName1)) {
          SettingsLoader.setHideLanguageAr(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-he".equals(qName1)) {
          SettingsLoader.setHideLanguageHe(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-hi".equals(qName1)) {
          SettingsLoader.setHideLanguageHi(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-ja".equals(qName1)) {
          SettingsLoader.setHideLanguageJa(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-ko".equals(qName1)) {
          SettingsLoader.setHideLanguageKo(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-pt".equals(qName1)) {
          SettingsLoader.setHideLanguagePt(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-th".equals(qName1)) {
          SettingsLoader.setHideLanguageTh(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-th_th".equals(qName1)) {
          SettingsLoader.setHideLanguageThTh(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-id".equals(qName1)) {
          SettingsLoader.setHideLanguageId(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-ms".equals(qName1)) {
          SettingsLoader.setHideLanguageMs(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-vi".equals(qName1)) {
          SettingsLoader.setHideLanguageVi(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-ru".equals(qName1)) {
          SettingsLoader.setHideLanguageRu(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-tr".equals(qName1)) {
          SettingsLoader.setHideLanguageTr(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-uk".equals(qName1)) {
          SettingsLoader.setHideLanguageUk(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-ro".equals(qName1)) {
          SettingsLoader.setHideLanguageRo(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-el".equals(qName1)) {
          SettingsLoader.setHideLanguageEl(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-language-sl".equals(qName1)) {
          SettingsLoader.setHideLanguageSl(settings, "true".equals(attributes.getValue(i)));
        } else if ("hide-server-url".equals(qName1)) {
          SettingsLoader.setHideServerUrl(settings, "true".equals(attributes.getValue(i)));
        }
      }
    }
  }

  /**
   * End tags need no handling because every value comes from start-tag attributes.
   */
  public final void endElement(String uri, String localName, String qName) {
  }
}
