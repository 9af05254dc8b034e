/*
 * Reads company and system identification values from contatosistemas.properties in the working
 * directory through a single shared instance. getInstance builds that instance on first use. Each
 * getter passes one of the key fields to returnProperties, which reads the loaded Properties.
 * addProperties changes memory and rewrites the whole file. When the file is missing, the
 * constructor creates it empty, so the getters yield null until keys are added.
 */
package mentor.util.properties;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ContatoSistemasProperties {

	private Properties props = null;
	private static ContatoSistemasProperties instance = null;

	/**
	 * Keys looked up in the file, each paired with the getter of the same meaning; for example,
	 * getEmpresa reads versao.sistema.mentor.
	 */
	private String EMPRESA = "versao.sistema.mentor";
	private String CNPJ = "contato.cnpj";
	private String INSCRICAO_MUNICIPAL = "contato.inscricao.municipal";
	private String INSCRICAO_ESTADUAL = "contato.inscricao.estadual";
	private String DENOMINACAO = "contato.denominacao";
	private String NOME_SISTEMA = "contato.sistema";
	private String VERSAO_SISTEMA = "contato.versao.sistema";
	private String CODIGO_MD5 = "contato.codigomd5";
	private String VERSAO_ER_PAF = "contato.especificacao.requisitos";

	private static final TLogger logger = TLogger.get(ContatoSistemasProperties.class);

	private ContatoSistemasProperties(){
		String systemPath = System.getProperty("user.dir");
		File f = new File(systemPath + "/" + "contatosistemas.properties");
		props = new Properties();
		try {
			FileInputStream i = new FileInputStream(f);
			props.load(i);
		} catch (Exception e) {
			FileOutputStream o;
			FileInputStream i;
			try {
				// Opening for writing creates the file when it is absent, or empties it, so the
				// load below sees an empty file.
				o = new FileOutputStream(f);
				i = new FileInputStream(f);
				try {
					props.load(i);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				logger.error("Não foi possivel ler o arquivo contatosistemas.properties:" + e.getMessage(), e);
				props = null;
				e.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	public static ContatoSistemasProperties getInstance() {
		if (instance == null) {
			try {
				// If construction throws, instance stays null, and the next call tries again.
				instance = new ContatoSistemasProperties();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	public void addProperties(final String key, final String value) {
		FileOutputStream output;
		try {
			String systemPath = System.getProperty("user.dir");
			output = new FileOutputStream(systemPath + "/contatosistemas.properties");
			// store writes every key held in memory, so the file ends up with all loaded keys plus
			// this pair.
			props.setProperty(key, value);
			props.store(output, "teste");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String returnProperties(String name) {
		try {
			return props.getProperty(name);
		} catch (Exception e) {
			// A failed lookup, such as one with null props, builds a fresh reader that loads the
			// file again and reads from that copy.
			ContatoSistemasProperties properties = new ContatoSistemasProperties();
			return properties.getProps().getProperty(name);
		}
	}

	public Properties getProps() {
		return props;
	}

	public String getEmpresa() {
		return returnProperties(EMPRESA);
	}

	public String getCnpjEmpresa() {
		return returnProperties(CNPJ);
	}

	public String getInscricaoEstadual() {
		return returnProperties(INSCRICAO_ESTADUAL);
	}

	public String getinscricaoMunicipal() {
		return returnProperties(INSCRICAO_MUNICIPAL);
	}

	public String getDenominacaoEmpresa() {
		return returnProperties(DENOMINACAO);
	}

	public String getNomeSistema() {
		return returnProperties(NOME_SISTEMA);
	}

	public String getVersaoSistema() {
		return returnProperties(VERSAO_SISTEMA);
	}

	public String getCodigoMD5() {
		return returnProperties(CODIGO_MD5);
	}

	public String getVersaoERPafECF() {
		return returnProperties(VERSAO_ER_PAF);
	}
}
