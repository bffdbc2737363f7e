/*
 * Reads a UTF-8 XML settings file with a SAX parser and keeps the values in fields that start at
 * defaults: English, HTTPS, an empty host name and port 443. load passes this object to a
 * ConfigHandler. The package-level static setters take the target instance as their first
 * argument, so other classes in the same package can assign the private fields. Only language,
 * protocol, host name and port have getters here.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 设置项加载
 */
public class SettingsLoader
{
	/**
	 * Opened only when load runs, not in the constructor.
	 */
	private File file;
	private String language = "en";
	private String protocol = "HTTPS";
	private String hostname = "";
	private String port = "443";
	/**
	 * option1 to option34 have no getter here, and each is written by exactly one static setter
	 * below. Option1, option2 and option32 to option34 start false and all others start true. The
	 * numbering does not follow setter order: setHideLanguageDa writes option4 while
	 * setHideLanguageDe writes option3.
	 */
	private boolean option1 = false;
	private boolean option2 = false;
	private boolean option3 = true;
	private boolean option4 = true;
	private boolean option5 = true;
	private boolean option6 = true;
	private boolean option7 = true;
	private boolean option8 = true;
	private boolean option9 = true;
	private boolean option10 = true;
	private boolean option11 = true;
	private boolean option12 = true;
	private boolean option13 = true;
	private boolean option14 = true;
	private boolean option15 = true;
	private boolean option16 = true;
	private boolean option17 = true;
	private boolean option18 = true;
	private boolean option19 = true;
	private boolean option20 = true;
	private boolean option21 = true;
	private boolean option22 = true;
	private boolean option23 = true;
	private boolean option24 = true;
	private boolean option25 = true;
	private boolean option26 = true;
	private boolean option27 = true;
	private boolean option28 = true;
	private boolean option29 = true;
	private boolean option30 = true;
	private boolean option31 = true;
	private boolean option32 = false;
	private boolean option33 = false;
	private boolean option34 = false;

	public SettingsLoader(File file)
	{
		this.file = file;
	}

	public final void load()
		throws IOException, ParserConfigurationException, SAXException
	{
		// The stream is opened before the try, so a missing file throws FileNotFoundException
		// without reaching finally; once it is open, finally closes it even when parsing fails.
		BufferedInputStream input = new BufferedInputStream(new FileInputStream(this.file));
		try {
			// The reader fixes decoding to UTF-8, so an encoding named in the XML prolog does not
			// decide how the bytes are read.
			InputSource source = new InputSource(new InputStreamReader(input, "UTF8"));
			ConfigHandler handler = new ConfigHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The settings file needs no external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Both features must be supported by the factory in use; otherwise setFeature throws,
			// and load fails before any parsing starts.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Parse errors reach the caller as SAXException or IOException after finally has
			// closed the stream.
			factory.newSAXParser().parse(source, handler);
		} finally {
			input.close();
		}
	}

	public final String getLanguage()
	{
		return this.language;
	}

	public final String getHostname()
	{
		return this.hostname;
	}

	public final String getProtocol()
	{
		return this.protocol;
	}

	public final String getPort()
	{
		return this.port;
	}

	/**
	 * Each static setter stores its value unchecked and returns it unchanged, so a call can sit
	 * inside an expression; null or empty strings are stored as given.
	 */
	static final String setLanguage(SettingsLoader inst, String value)
	{
		inst.language = value;
		return value;
	}

	static final String setProtocol(SettingsLoader inst, String value)
	{
		inst.protocol = value;
		return value;
	}

	static final String setHostname(SettingsLoader inst, String value)
	{
		inst.hostname = value;
		return value;
	}

	static final String setPort(SettingsLoader inst, String value)
	{
		// Kept as text, with no check that it is numeric.
		inst.port = value;
		return value;
	}

	/**
	 * Writes option32, not a flag matching its position among the setters.
	 */
	static final boolean setHideEncryptingKeyCheckbox(SettingsLoader inst, boolean value)
	{
		inst.option32 = value;
		return value;
	}

	static final boolean setHideSelectLanguageList(SettingsLoader inst, boolean value)
	{
		inst.option1 = value;
		return value;
	}

	static final boolean setDisableObmProfileUpdate(SettingsLoader inst, boolean value)
	{
		inst.option34 = value;
		return value;
	}

	static final boolean setHideLanguageEn(SettingsLoader inst, boolean value)
	{
		inst.option2 = value;
		return value;
	}

	static final boolean setHideLanguageDa(SettingsLoader inst, boolean value)
	{
		inst.option4 = value;
		return value;
	}

	static final boolean setHideLanguageDe(SettingsLoader inst, boolean value)
	{
		inst.option3 = value;
		return value;
	}

	static final boolean setHideLanguageEs(SettingsLoader inst, boolean value)
	{
		inst.option5 = value;
		return value;
	}

	static final boolean setHideLanguageFr(SettingsLoader inst, boolean value)
	{
		inst.option6 = value;
		return value;
	}

	/**
	 * Writes option9, while the neighbouring Is and It setters write option7 and option8.
	 */
	static final boolean setHideLanguageNl(SettingsLoader inst, boolean value)
	{
		inst.option9 = value;
		return value;
	}

	static final boolean setHideLanguageIs(SettingsLoader inst, boolean value)
	{
		inst.option7 = value;
		return value;
	}

	static final boolean setHideLanguageIt(SettingsLoader inst, boolean value)
	{
		inst.option8 = value;
		return value;
	}

	static final boolean setHideLanguageSv(SettingsLoader inst, boolean value)
	{
		inst.option13 = value;
		return value;
	}

	static final boolean setHideLanguageZhTw(SettingsLoader inst, boolean value)
	{
		inst.option14 = value;
		return value;
	}

	static final boolean setHideLanguageZhCn(SettingsLoader inst, boolean value)
	{
		inst.option15 = value;
		return value;
	}

	static final boolean setHideLanguageCs(SettingsLoader inst, boolean value)
	{
		inst.option16 = value;
		return value;
	}

	static final boolean setHideLanguageNo(SettingsLoader inst, boolean value)
	{
		inst.option12 = value;
		return value;
	}

	static final boolean setHideLanguageAr(SettingsLoader inst, boolean value)
	{
		inst.option18 = value;
		return value;
	}

	static final boolean setHideLanguageHe(SettingsLoader inst, boolean value)
	{
		inst.option19 = value;
		return value;
	}

	static final boolean setHideLanguageHi(SettingsLoader inst, boolean value)
	{
		inst.option20 = value;
		return value;
	}

	static final boolean setHideLanguageJa(SettingsLoader inst, boolean value)
	{
		inst.option17 = value;
		return value;
	}

	static final boolean setHideLanguageKo(SettingsLoader inst, boolean value)
	{
		inst.option21 = value;
		return value;
	}

	static final boolean setHideLanguagePt(SettingsLoader inst, boolean value)
	{
		inst.option22 = value;
		return value;
	}

	static final boolean setHideLanguageTh(SettingsLoader inst, boolean value)
	{
		inst.option23 = value;
		return value;
	}

	/**
	 * Separate from setHideLanguageTh: this one writes option24, that one option23.
	 */
	static final boolean setHideLanguageThTh(SettingsLoader inst, boolean value)
	{
		inst.option24 = value;
		return value;
	}

	static final boolean setHideLanguageId(SettingsLoader inst, boolean value)
	{
		inst.option25 = value;
		return value;
	}

	static final boolean setHideLanguageMs(SettingsLoader inst, boolean value)
	{
		inst.option26 = value;
		return value;
	}

	static final boolean setHideLanguageVi(SettingsLoader inst, boolean value)
	{
		inst.option27 = value;
		return value;
	}

	static final boolean setHideLanguageRu(SettingsLoader inst, boolean value)
	{
		inst.option28 = value;
		return value;
	}

	static final boolean setHideLanguageTr(SettingsLoader inst, boolean value)
	{
		inst.option29 = value;
		return value;
	}

	static final boolean setHideLanguageUk(SettingsLoader inst, boolean value)
	{
		inst.option30 = value;
		return value;
	}

	/**
	 * Writes option10 although it appears near the end of the setters.
	 */
	static final boolean setHideLanguageRo(SettingsLoader inst, boolean value)
	{
		inst.option10 = value;
		return value;
	}

	static final boolean setHideLanguageEl(SettingsLoader inst, boolean value)
	{
		inst.option11 = value;
		return value;
	}

	static final boolean setHideLanguageSl(SettingsLoader inst, boolean value)
	{
		inst.option31 = value;
		return value;
	}

	/**
	 * Writes option33, the one flag between option32 and option34 that has no language setter.
	 */
	static final boolean setHideServerUrl(SettingsLoader inst, boolean value)
	{
		inst.option33 = value;
		return value;
	}
}
