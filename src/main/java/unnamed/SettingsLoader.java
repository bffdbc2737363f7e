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
	private File file;
	private String language = "en";
	private String protocol = "HTTPS";
	private String user = "";
	private String port = "443";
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
		BufferedInputStream input = new BufferedInputStream(new FileInputStream(this.file));
		try {
			InputSource source = new InputSource(new InputStreamReader(input, "UTF8"));
			ConfigHandler handler = new ConfigHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The settings file needs no external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(source, handler);
		} finally {
			input.close();
		}
	}

	public final String getLanguage()
	{
		return this.language;
	}

	public final String getUser()
	{
		return this.user;
	}

	public final String getProtocol()
	{
		return this.protocol;
	}

	public final String getPort()
	{
		return this.port;
	}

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

	static final String setUser(SettingsLoader inst, String value)
	{
		inst.user = value;
		return value;
	}

	static final String setPort(SettingsLoader inst, String value)
	{
		inst.port = value;
		return value;
	}

	static final boolean setOption32(SettingsLoader inst, boolean value)
	{
		inst.option32 = value;
		return value;
	}

	static final boolean setOption1(SettingsLoader inst, boolean value)
	{
		inst.option1 = value;
		return value;
	}

	static final boolean setOption34(SettingsLoader inst, boolean value)
	{
		inst.option34 = value;
		return value;
	}

	static final boolean setOption2(SettingsLoader inst, boolean value)
	{
		inst.option2 = value;
		return value;
	}

	static final boolean setOption4(SettingsLoader inst, boolean value)
	{
		inst.option4 = value;
		return value;
	}

	static final boolean setOption3(SettingsLoader inst, boolean value)
	{
		inst.option3 = value;
		return value;
	}

	static final boolean setOption5(SettingsLoader inst, boolean value)
	{
		inst.option5 = value;
		return value;
	}

	static final boolean setOption6(SettingsLoader inst, boolean value)
	{
		inst.option6 = value;
		return value;
	}

	static final boolean setOption9(SettingsLoader inst, boolean value)
	{
		inst.option9 = value;
		return value;
	}

	static final boolean setOption7(SettingsLoader inst, boolean value)
	{
		inst.option7 = value;
		return value;
	}

	static final boolean setOption8(SettingsLoader inst, boolean value)
	{
		inst.option8 = value;
		return value;
	}

	static final boolean setOption13(SettingsLoader inst, boolean value)
	{
		inst.option13 = value;
		return value;
	}

	static final boolean setOption14(SettingsLoader inst, boolean value)
	{
		inst.option14 = value;
		return value;
	}

	static final boolean setOption15(SettingsLoader inst, boolean value)
	{
		inst.option15 = value;
		return value;
	}

	static final boolean setOption16(SettingsLoader inst, boolean value)
	{
		inst.option16 = value;
		return value;
	}

	static final boolean setOption12(SettingsLoader inst, boolean value)
	{
		inst.option12 = value;
		return value;
	}

	static final boolean setOption18(SettingsLoader inst, boolean value)
	{
		inst.option18 = value;
		return value;
	}

	static final boolean setOption19(SettingsLoader inst, boolean value)
	{
		inst.option19 = value;
		return value;
	}

	static final boolean setOption20(SettingsLoader inst, boolean value)
	{
		inst.option20 = value;
		return value;
	}

	static final boolean setOption17(SettingsLoader inst, boolean value)
	{
		inst.option17 = value;
		return value;
	}

	static final boolean setOption21(SettingsLoader inst, boolean value)
	{
		inst.option21 = value;
		return value;
	}

	static final boolean setOption22(SettingsLoader inst, boolean value)
	{
		inst.option22 = value;
		return value;
	}

	static final boolean setOption23(SettingsLoader inst, boolean value)
	{
		inst.option23 = value;
		return value;
	}

	static final boolean setOption24(SettingsLoader inst, boolean value)
	{
		inst.option24 = value;
		return value;
	}

	static final boolean setOption25(SettingsLoader inst, boolean value)
	{
		inst.option25 = value;
		return value;
	}

	static final boolean setOption26(SettingsLoader inst, boolean value)
	{
		inst.option26 = value;
		return value;
	}

	static final boolean setOption27(SettingsLoader inst, boolean value)
	{
		inst.option27 = value;
		return value;
	}

	static final boolean setOption28(SettingsLoader inst, boolean value)
	{
		inst.option28 = value;
		return value;
	}

	static final boolean setOption29(SettingsLoader inst, boolean value)
	{
		inst.option29 = value;
		return value;
	}

	static final boolean setOption30(SettingsLoader inst, boolean value)
	{
		inst.option30 = value;
		return value;
	}

	static final boolean setOption10(SettingsLoader inst, boolean value)
	{
		inst.option10 = value;
		return value;
	}

	static final boolean setOption11(SettingsLoader inst, boolean value)
	{
		inst.option11 = value;
		return value;
	}

	static final boolean setOption31(SettingsLoader inst, boolean value)
	{
		inst.option31 = value;
		return value;
	}

	static final boolean setOption33(SettingsLoader inst, boolean value)
	{
		inst.option33 = value;
		return value;
	}
}
