/*
 * Keeps the program's local settings as text key/value pairs in a properties file named
 * mentor.properties, placed in the JVM working directory. Nothing is cached: every getter goes
 * through returnProperties, which reloads the whole file, and every setter goes through
 * addProperties, which loads the file, changes one key and rewrites the whole file. Typed getters
 * turn the stored text into numbers or booleans, or supply a default when the key is absent. Call
 * order matters on a fresh install: returnProperties creates the file when it is missing, while
 * addProperties needs it to exist already, so a read should happen before the first write.
 */
package mentor.util.properties;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import mentor.gui.dialogs.DialogsHelper;

/**
 * The only per-instance state is the file handle, so any number of instances read and write the
 * same file and see each other's saved values on their next call.
 */
public class MentorProperties {

    /**
     * Resolved once, when the object is built, from the user.dir system property. An instance
     * keeps this path even if the working directory property changes later. Java's File also
     * accepts the forward slash on Windows.
     */
    File f = new File(System.getProperty("user.dir") + "/mentor.properties");

    /**
     * These strings are the keys written into the file. Renaming one makes values already saved
     * under the old text invisible to the matching getter.
     */
    private String PATH_GNRE = "path.progam.gnre";
    private String PATH_GNRE_SP = "path.progam.gnre.sp";
    private String PATH_GNRE_DIR_SP = "path.gnre.dir.sp";
    private String PATH_GNRE_DIR = "path.dir.gnre";
    private String GERAR_GNRE_TXT = "gerar.gnre.txt";

    private String GERAR_GNRE_XML = "gerar.gnre.xml";
    private String PATH_PEGASUS = "path.pegasus";
    private String PATH_SUFRAMA = "path.suframa";
    private String LAST_PATH_NFE_IMPORT = "last.path.nfe.import";
    private String ULTIMA_ESCOLHA_IMPRESSAO = "last.choice.print";
    /**
     * The key text for screen height, shared by getHeigthScreen and setHeigthScreen.
     */
    private String HEIGTH = "height";
    private String WIDTH = "width";

    private String LAST_PATH = "last.path";
    private String LAST_PATH_IMPORT_NFE_DOS = "last.path.importar.nfe.dos";
    private String LAST_DIRECTORY_SAVE_REPORT = "last.path.save.report";
    private String LAST_DIR_EXPORT_NFE = "last.dir.export.nfe";
    private String LAST_DIR_EXPORT_IMASICCA = "last.dir.export.imasicca";
    private String LAST_DIR_EXPORT_ARQUIVO_AGREG = "last.dir.export.arquivo.agreg";
    private String LAST_DIR_EXPORT_ARQUIVO_FRETE_AGREG = "last.dir.export.arquivo.frete.agreg";
    private String BODY_SCROLL_SPLIT_DIVIDER = "body.scroll.split.divider";
    private String MAIN_SPLIT_DIVIDER = "main.split.divider";

    private String ULTIMA_OPCAO_AGEND_RELACIONAMENTOS = "ultima.opcao.agend.relacionamentos";

    /**
     * Used by addProperties to record write failures. returnProperties swallows its errors without
     * logging.
     */
    private static final TLogger logger = TLogger.get(MentorProperties.class);

    private String FONTE_SISTEMA = "fonte.sistema";
    private String TAMANHO_FONTE_SISTEMA = "tamanho.fonte.sistema";
    private String LOGIN_USUARIO = "login.usuario";
    private String LAST_PATH_EXPORT_MDFE = "last.dir.export.mdfe";

    private String VERSAO_MENTOR = "versao.mentor";
    private String SUBCODIGO_VERSAO_MENTOR = "subcodigo.versao";

    //REMOTE SUPORT
    private String NOMACHINE_INSTALLATION = "remote.suporte.nomachine";
    /**
     * The path of the remote-support install is saved as plain text. Whether the path still exists
     * is not checked here.
     */
    private String NOMACHINE_INSTALLATION_PATH = "remote.suporte.nomachine.path";
    private String VNC_INSTALLATION_PATH = "remote.suporte.vnc.path";

    private String LAST_LOGGED_EMPRESA = "last.logged.empresa";
    private String TIPO_SUGESTAO_EMPRESA = "tipo.sugestao.empresa";

    private String JDK_HOME_BI = "jdk.home.bi";

    /**
     * Holds a day count as text; getNumeroDiasValidacaoRetornoCnab parses it as an Integer.
     */
    private String NR_DIAS_VALIDACAO_RET_CNAB = "numero.dias.validacao.retorno.cnab";
    
    /**
     * Holds a number as text; getTimerLeituraCodBarras parses it as a Long and writes a default
     * under this key on first read.
     */
    private String TIMER_LEITURA_COD_BARRAS = "timer.leitura.cod.barras";

    //GERACAO CT-E
    private String GERACAO_CTE_NR_INICIAL_LINHA_DADOS = "geracaoCteNrInicialLinhaDados";
    /**
     * The keys in this group come in pairs. A RESPEITAR key is written from a Short and an
     * NR_COLUNA key from an Integer, each through toString. Their getters hand back the raw text,
     * so callers do their own parsing.
     */
    private String GERACAO_CTE_NR_FINAL_LINHA_DADOS = "geracaoCteNrFinalLinhaDados";
    private String GERACAO_CTE_RESPEITAR_PLACA_VEICULO = "geracaoCteRespeitarPlacaVeiculo";
    private String GERACAO_CTE_NR_COLUNA_PLACA_VEICULO = "geracaoCteNrColunaPlacaVeiculo";
    private String GERACAO_CTE_RESPEITAR_VALOR_PRE_RPS = "geracaoCteRespeitarValorPreRps";
    private String GERACAO_CTE_NR_COLUNA_VALOR_PRE_RPS = "geracaoCteNrColunaValorPreRps";
    private String GERACAO_CTE_RESPEITAR_ENVIAR_CTE_STRATUM = "geracaoCteRespeitarEnviarCteStratum";
    private String GERACAO_CTE_NR_COLUNA_ENVIAR_CTE_STRATUM = "geracaoCteNrColunaEnviarCteStratum";
    private String GERACAO_CTE_RESPEITAR_TIPO_CTE = "geracaoCteRespeitarTipoCte";
    private String GERACAO_CTE_NR_COLUNA_TIPO_CTE = "geracaoCteNrColunaTipoCte";
    private String GERACAO_CTE_RESPEITAR_SERIE = "geracaoCteRespeitarSerie";
    private String GERACAO_CTE_NR_COLUNA_SERIE = "geracaoCteNrColunaSerie";
    private String GERACAO_CTE_RESPEITAR_NUMERO = "geracaoCteRespeitarNumero";
    private String GERACAO_CTE_NR_COLUNA_NUMERO = "geracaoCteNrColunaNumero";
    private String GERACAO_CTE_RESPEITAR_TIPO_OPERACAO_FRETE = "geracaoCteRespeitarTipoOperacaoFrete";
    private String GERACAO_CTE_NR_COLUNA_TIPO_OPERACAO_FRETE = "geracaoCteNrColunaTipoOperacaoFrete";
    private String GERACAO_CTE_RESPEITAR_CATEGORIA_PESSOA = "geracaoCteRespeitarCategoriaPessoa";
    private String GERACAO_CTE_NR_COLUNA_CATEGORIA_PESSOA = "geracaoCteNrColunaCategoriaPessoa";
    private String GERACAO_CTE_RESPEITAR_FORMA_PAGAMENTO_CTE = "geracaoCteRespeitarFormaPagamentoCte";
    private String GERACAO_CTE_NR_COLUNA_FORMA_PAGAMENTO_CTE = "geracaoCteNrColunaFormaPagamentoCte";
    private String GERACAO_CTE_RESPEITAR_EMISSAO_CTE_PRE_RPS = "geracaoCteRespeitarEmissaoCtePreRps";
    private String GERACAO_CTE_NR_COLUNA_EMISSAO_CTE_PRE_RPS = "geracaoCteNrColunaEmissaoCtePreRps";
    private String GERACAO_CTE_RESPEITAR_VALORES_COMPONENTES_FRETE = "geracaoCteRespeitarValoresComponentesFrete";

    //IMPORTACAO PEDIDO PLANILHA CLIENTE
    private String CLIENTE_REGIAO = "cliente.regiao";
    /**
     * The keys in this group are written through String setters that call toString on the
     * argument, so a null argument fails before anything is saved.
     */
    private String CLIENTE_CONDICAO_PAGAMENTO = "cliente.condicao.pagamento";
    private String CLIENTE_RAMO_ATIVIDADE = "cliente.ramo.atividade";
    private String CLIENTE_TIPO_FRETE = "cliente.tipo.frete";
    private String CLIENTE_CATEGORIA_PESSOA = "cliente.categoria.pessoa";
    /**
     * The key text must stay exactly as written, because files already saved hold values under it.
     */
    private String FORMATO_DATA_PLANILHA = "fomato.data.planilha";

    private String GERAR_CTE_XML = "gerar.cte.xml";
    private String IMPORTACAO_PEDIDO_PLANILHA_OBS_FAT = "importacao.pedido.planilha.obs.fat";

    /**
     * Private, so instances come only from getInstance.
     */
    private MentorProperties() {
    }

    /**
     * Each call builds a new object rather than returning a shared one. This is cheap, because the
     * object holds nothing but the file path and reads the file again on every use.
     */
    public static MentorProperties getInstance() {
        return new MentorProperties();
    }

    /**
     * Reads the existing file first, so that the rewrite keeps every other key; storing only the
     * new key would wipe the rest. A missing file makes FileInputStream throw
     * FileNotFoundException, which lands in the catch below, so nothing is created or saved. A
     * null key or value makes setProperty throw NullPointerException. That is not an IOException,
     * so it escapes this method.
     */
    public void addProperties(String key, String value) {
        try {

            //o programa so pode entrar aqui se encontrar o aquivo 
            Properties props = new Properties();

            // The input stream is closed before the output stream is opened. Opening
            // FileOutputStream truncates the file, so the load must finish first or the existing
            // keys would be lost.
            try (FileInputStream in = new FileInputStream(f)) {
                props.load(in);
            }

            // Overwrites any earlier value for the key; a new key is added. Properties is a
            // Hashtable, so the order of keys in the rewritten file is not kept.
            props.setProperty(key, value);

            try (FileOutputStream out = new FileOutputStream(f)) {
                // store writes the comment text and a timestamp as header lines, then every key,
                // escaping special characters as the Properties format requires.
                props.store(out, "Touch Comp Local Configuration");
            }
        } catch (IOException e) {
            // The catch covers both the read and the write failing. It logs the error, shows a
            // dialog and returns normally, so a caller cannot tell from the method whether the
            // value was saved.
            e.printStackTrace();
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao salvar as configurações. O Mentor tem acesso ao arquivo mentor.properties?");

        }
    }

    /**
     * Reloads the file on each call and returns the stored text, or null when the key is absent.
     * It also returns null on any exception, since the catch is empty.
     */
    public String returnProperties(String name) {

        try {

            // Creating an empty file here is what later lets addProperties succeed on a machine
            // that has no mentor.properties yet.
            if (!f.exists()) {
                f.createNewFile();
            }

            Properties props = new Properties();
            try (FileInputStream in = new FileInputStream(f)) {
                props.load(in);
            }

            // getProperty returns null for an absent key. The typed getters below check for that
            // null to choose their defaults.
            String vlr = props.getProperty(name);
            return vlr;
        } catch (Exception e) {
        }
        // Reached only after an exception, such as an unreadable or uncreatable file. The caller
        // gets the same null as for an absent key.
        return null;
    }

    /**
     * Unboxes status, so a null argument throws NullPointerException. Otherwise it stores the
     * literal text "true" or "false".
     */
    public void setNomachineInstallation(Boolean status) {
        if (status) {
            addProperties(NOMACHINE_INSTALLATION, "true");
        } else {
            addProperties(NOMACHINE_INSTALLATION, "false");
        }
    }

    public void setNomachineInstallationPath(String path) {
        addProperties(NOMACHINE_INSTALLATION_PATH, path);
    }

    public void setVNCInstallationPath(String path) {
        addProperties(VNC_INSTALLATION_PATH, path);
    }

    public void setPathProgramGNRE(String caminho) {
        addProperties(PATH_GNRE, caminho);
    }

    public void setPathProgramGNRESP(String caminho) {
        addProperties(PATH_GNRE_SP, caminho);
    }

    public void setPathDirGNRESP(String caminho) {
        addProperties(PATH_GNRE_DIR_SP, caminho);
    }

    /**
     * The check ignores case, so "TRUE" also counts as true. An absent key, an unreadable file or
     * any other text all yield false.
     */
    public Boolean getNomachineInstallation() {
        String nomachine = returnProperties(NOMACHINE_INSTALLATION);

        if (nomachine != null && nomachine.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public String getNomachineInstallationPath() {
        return returnProperties(NOMACHINE_INSTALLATION_PATH);
    }

    public String getVNCInstallationPath() {
        return returnProperties(VNC_INSTALLATION_PATH);
    }

    public String getPathProgramGNRE() {
        return returnProperties(PATH_GNRE);
    }

    public String getPathProgramGNRESP() {
        return returnProperties(PATH_GNRE_SP);
    }

    public String getPathDirGNRESP() {
        return returnProperties(PATH_GNRE_DIR_SP);
    }

    public void setPathDirGNRE(String caminho) {
        addProperties(PATH_GNRE_DIR, caminho);
    }

    public String getPathDirGNRE() {
        return returnProperties(PATH_GNRE_DIR);
    }

    /**
     * Reads the key that setArquivoTXT writes. The getter and setter names differ but share
     * GERAR_GNRE_TXT.
     */
    public String getGerarGNRETXT() {
        return returnProperties(GERAR_GNRE_TXT);
    }

    /**
     * Reads the key that setArquivoXML writes, GERAR_GNRE_XML.
     */
    public String getGerarGNREXML() {
        return returnProperties(GERAR_GNRE_XML);
    }

    public void setArquivoTXT(String value) {
        addProperties(GERAR_GNRE_TXT, value);
    }

    public void setArquivoXML(String value) {
        addProperties(GERAR_GNRE_XML, value);
    }

    /**
     * Pairs with getPathXMLSuframa through PATH_SUFRAMA, despite the capital S in its name.
     */
    public void SetPathXMLSuframa(String value) {
        addProperties(PATH_SUFRAMA, value);
    }

    public String getPathXMLSuframa() {
        return returnProperties(PATH_SUFRAMA);
    }

    /**
     * Calls size.toString(), so a null size throws NullPointerException before the file is
     * touched.
     */
    public void setBodyScrollSplit(Integer size) {
        addProperties(BODY_SCROLL_SPLIT_DIVIDER, size.toString());
    }

    /**
     * Returns 600 when the key is absent. Stored text such as "450" parses to 450. Text that is
     * not an integer, such as "450.0", makes new Integer throw NumberFormatException, which is not
     * caught here.
     */
    public Integer getBodyScrollSplit() {

        String st = this.returnProperties(BODY_SCROLL_SPLIT_DIVIDER);

        if (st == null) {
            return 600;
        }

        return new Integer(st);
    }

    public void setMainSplit(Integer size) {
        addProperties(MAIN_SPLIT_DIVIDER, size.toString());
    }

    /**
     * Same parsing as getBodyScrollSplit, but the default for an absent key is 10. The default is
     * returned without being saved.
     */
    public Integer getMainSplit() {

        String st = this.returnProperties(MAIN_SPLIT_DIVIDER);

        if (st == null) {
            return 10;
        }

        return new Integer(st);
    }

    /**
     * The default is 600.0 when absent. setHeigthScreen(768) stores "768.0" via String.valueOf,
     * and new Double parses it back to 768.0. Text that is not a number throws
     * NumberFormatException to the caller.
     */
    public Double getHeigthScreen() {
        String st = this.returnProperties(HEIGTH);
        if (st == null) {
            return 600D;
        }
        return new Double(st);
    }

    public void setHeigthScreen(double value) {
        addProperties(HEIGTH, String.valueOf(value));
    }

    /**
     * Mirrors getHeigthScreen for the width key, with the same default of 600.0. It pairs with
     * setWidthScreen further down.
     */
    public Double getWidthScreen() {
        String st = this.returnProperties(WIDTH);

        if (st == null) {
            return 600D;
        }

        return new Double(st);
    }

    /**
     * String.valueOf turns a null path into the four-character text "null". That text is saved and
     * later read back as "null", not as a missing value.
     */
    public void setLastDirectoryExportNFe(String absolutePath) {
        addProperties(LAST_DIR_EXPORT_NFE, String.valueOf(absolutePath));
    }

    public String getLastDirectoryExportNFe() {
        return returnProperties(LAST_DIR_EXPORT_NFE);
    }

    /**
     * As with the NFe export directory, a null path is saved as the text "null".
     */
    public void setLastDirectoryExportIMASICCA(String absolutePath) {
        addProperties(LAST_DIR_EXPORT_IMASICCA, String.valueOf(absolutePath));
    }

    public String getLastDirectoryExportIMASICCA() {
        return returnProperties(LAST_DIR_EXPORT_IMASICCA);
    }

    /**
     * String.valueOf also maps null to the text "null" here, so the getter cannot return null
     * after such a call.
     */
    public void setLastDirectoryExportArquivoAgreg(String absolutePath) {
        addProperties(LAST_DIR_EXPORT_ARQUIVO_AGREG, String.valueOf(absolutePath));
    }

    public String getLastDirectoryExportArquivoAgreg() {
        return returnProperties(LAST_DIR_EXPORT_ARQUIVO_AGREG);
    }

    /**
     * The same String.valueOf conversion applies, so a null argument is stored as "null".
     */
    public void setLastDirectoryExportArquivoFreteAgreg(String absolutePath) {
        addProperties(LAST_DIR_EXPORT_ARQUIVO_FRETE_AGREG, String.valueOf(absolutePath));
    }

    public String getLastDirectoryExportArquivoFreteAgreg() {
        return returnProperties(LAST_DIR_EXPORT_ARQUIVO_FRETE_AGREG);
    }

    /**
     * Stores the double's String.valueOf form, for example 1024 becomes "1024.0", which
     * getWidthScreen parses back.
     */
    public void setWidthScreen(double value) {
        addProperties(WIDTH, String.valueOf(value));
    }

    public void setUltimaEscolhaImpressao(String value) {
        addProperties(ULTIMA_ESCOLHA_IMPRESSAO, value);
    }

    public String getUltimaEscolhaImpressao() {
        return returnProperties(ULTIMA_ESCOLHA_IMPRESSAO);
    }

    public void setPathFilePegasus(String text) {
        addProperties(PATH_PEGASUS, text);
    }

    public String getPathFilePegasus() {
        return returnProperties(PATH_PEGASUS);
    }

    public void setLastPathNFeImport(String absolutePath) {
        addProperties(LAST_PATH_NFE_IMPORT, absolutePath);
    }

    public String getLastPathNFeImport() {
        return returnProperties(LAST_PATH_NFE_IMPORT);
    }

    public void setPathImportNfeDos(String absolutePath) {
        addProperties(LAST_PATH_IMPORT_NFE_DOS, absolutePath);
    }

    public String getPathImportNfeDos() {
        return returnProperties(LAST_PATH_IMPORT_NFE_DOS);
    }

    public String getFonteSistema() {
        return returnProperties(FONTE_SISTEMA);
    }

    public String getTamanhoFonteSistema() {
        return returnProperties(TAMANHO_FONTE_SISTEMA);
    }

    public void setLastDirectorySaveReport(String directory) {
        addProperties(LAST_DIRECTORY_SAVE_REPORT, directory);
    }

    public String getLastDirectorySaveReport() {
        return returnProperties(LAST_DIRECTORY_SAVE_REPORT);
    }

    /**
     * Generic access to any key, for settings that have no dedicated accessor. It behaves exactly
     * like addProperties.
     */
    public void saveProperty(String key, String value) {
        this.addProperties(key, value);
    }

    /**
     * The generic read counterpart of saveProperty: it returns null for an absent key or a failed
     * read.
     */
    public String returnProperty(String key) {
        return this.returnProperties(key);
    }

    public String getLastPath() {
        return returnProperties(LAST_PATH);
    }

    public void setLastPath(String path) {
        addProperties(LAST_PATH, path);
    }

    public void setFonteSistema(String value) {
        addProperties(FONTE_SISTEMA, value);
    }

    public void setTamanhoFonteSistema(String value) {
        addProperties(TAMANHO_FONTE_SISTEMA, value);
    }

    /**
     * Returns "0" as text when the key is absent. That default is not written to the file.
     */
    public String getUltimaOpcaoAgendRelacionamentos() {
        String op = returnProperties(ULTIMA_OPCAO_AGEND_RELACIONAMENTOS);

        if (op == null) {
            return "0";
        }

        return op;

    }

    /**
     * Returns null when no login has been saved or the file cannot be read.
     */
    public String getLogin() {
        String op = returnProperties(LOGIN_USUARIO);
        return op;

    }

    public void setUltimaOpcaoAgendRelacionamentos(String path) {
        addProperties(ULTIMA_OPCAO_AGEND_RELACIONAMENTOS, path);
    }

    public void setLogin(String text) {
        addProperties(LOGIN_USUARIO, text);
    }

    public void setLastDirectoryExportXMLMdfe(String path) {
        addProperties(LAST_PATH_EXPORT_MDFE, path);
    }

    public String getLastDirectoryExportXMLMdfe() {
        return returnProperties(LAST_PATH_EXPORT_MDFE);
    }

    public String getCodigoVersao() {
        return returnProperties(VERSAO_MENTOR);
    }

    public String getSubCodigoVersao() {
        return returnProperties(SUBCODIGO_VERSAO_MENTOR);
    }

    public void setCodigoVersao(String versao) {
        addProperties(VERSAO_MENTOR, versao);
    }

    public void setSubCodigoVersao(String versao) {
        addProperties(SUBCODIGO_VERSAO_MENTOR, versao);
    }

    public String getLastLoggedEmpresa() {
        return returnProperties(LAST_LOGGED_EMPRESA);
    }

    public void setLastLoggedEmpresa(String lastLoggedEmpresa) {
        addProperties(LAST_LOGGED_EMPRESA, lastLoggedEmpresa);
    }

    public void setJdkHomeBICode(String text) {
        addProperties(JDK_HOME_BI, text);
    }

    public String getJdkHomeBICode() {
        return returnProperties(JDK_HOME_BI);
    }

    public void setNumeroDiasValidacaoRetornoCnab(String text) {
        addProperties(NR_DIAS_VALIDACAO_RET_CNAB, text);
    }

    /**
     * Returns 0 when absent, without saving it. Text that is not an integer throws
     * NumberFormatException to the caller.
     */
    public Integer getNumeroDiasValidacaoRetornoCnab() {
        String st = this.returnProperties(NR_DIAS_VALIDACAO_RET_CNAB);

        if (st == null) {
            return 0;
        }

        return new Integer(st);
    }
    
    /**
     * On first use this persists the default "20" and then returns it, so the default ends up
     * recorded in the file. Afterwards the stored text is parsed as a Long.
     */
    public Long getTimerLeituraCodBarras() {
        String st = this.returnProperties(TIMER_LEITURA_COD_BARRAS);

        if (st == null) {
            // If the write fails, addProperties shows its error dialog, but 20 is still returned.
            // The next call will then try to save it again.
            this.setTimerLeituraCodBarras("20");
            return 20L;
        }

        // Text that is not a whole number, such as "20.5", throws NumberFormatException here.
        return new Long(st);
    }
    
    public void setTimerLeituraCodBarras(String text) {
        addProperties(TIMER_LEITURA_COD_BARRAS, text);
    }

    /**
     * Returns the stored text unparsed, or null. The setter stores an Integer's decimal text, so
     * "5" means 5.
     */
    public String getGeracaoCteNrInicialLinhaDados() {
        return returnProperties(GERACAO_CTE_NR_INICIAL_LINHA_DADOS);
    }

    /**
     * A null Integer throws NullPointerException at toString, before addProperties runs.
     */
    public void setGeracaoCteNrInicialLinhaDados(Integer text) {
        addProperties(GERACAO_CTE_NR_INICIAL_LINHA_DADOS, text.toString());
    }

    public String getGeracaoCteNrFinalLinhaDados() {
        return returnProperties(GERACAO_CTE_NR_FINAL_LINHA_DADOS);
    }

    public void setGeracaoCteNrFinalLinhaDados(Integer text) {
        addProperties(GERACAO_CTE_NR_FINAL_LINHA_DADOS, text.toString());
    }

    public String getGeracaoCteRespeitarPlacaVeiculo() {
        return returnProperties(GERACAO_CTE_RESPEITAR_PLACA_VEICULO);
    }

    /**
     * Stores a Short's decimal text; the matching getter returns that text unparsed.
     */
    public void setGeracaoCteRespeitarPlacaVeiculo(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_PLACA_VEICULO, text.toString());
    }

    public String getGeracaoCteNrColunaPlacaVeiculo() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_PLACA_VEICULO);
    }

    public void setGeracaoCteNrColunaPlacaVeiculo(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_PLACA_VEICULO, text.toString());
    }

    public String getGeracaoCteRespeitarValorPreRps() {
        return returnProperties(GERACAO_CTE_RESPEITAR_VALOR_PRE_RPS);
    }

    public void setGeracaoCteRespeitarValorPreRps(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_VALOR_PRE_RPS, text.toString());
    }

    public String getGeracaoCteNrColunaValorPreRps() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_VALOR_PRE_RPS);
    }

    public void setGeracaoCteNrColunaValorPreRps(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_VALOR_PRE_RPS, text.toString());
    }

    public String getGeracaoCteRespeitarEnviarCteStratum() {
        return returnProperties(GERACAO_CTE_RESPEITAR_ENVIAR_CTE_STRATUM);
    }

    public void setGeracaoCteRespeitarEnviarCteStratum(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_ENVIAR_CTE_STRATUM, text.toString());
    }

    public String getGeracaoCteNrColunaEnviarCteStratum() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_ENVIAR_CTE_STRATUM);
    }

    public void setGeracaoCteNrColunaEnviarCteStratum(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_ENVIAR_CTE_STRATUM, text.toString());
    }

    public String getGeracaoCteRespeitarTipoCte() {
        return returnProperties(GERACAO_CTE_RESPEITAR_TIPO_CTE);
    }

    public void setGeracaoCteRespeitarTipoCte(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_TIPO_CTE, text.toString());
    }

    public String getGeracaoCteNrColunaTipoCte() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_TIPO_CTE);
    }

    public void setGeracaoCteNrColunaTipoCte(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_TIPO_CTE, text.toString());
    }

    public String getGeracaoCteRespeitarSerie() {
        return returnProperties(GERACAO_CTE_RESPEITAR_SERIE);
    }

    public void setGeracaoCteRespeitarSerie(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_SERIE, text.toString());
    }

    public String getGeracaoCteNrColunaSerie() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_SERIE);
    }

    public void setGeracaoCteNrColunaSerie(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_SERIE, text.toString());
    }

    public String getGeracaoCteRespeitarNumero() {
        return returnProperties(GERACAO_CTE_RESPEITAR_NUMERO);
    }

    public void setGeracaoCteRespeitarNumero(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_NUMERO, text.toString());
    }

    public String getGeracaoCteNrColunaNumero() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_NUMERO);
    }

    public void setGeracaoCteNrColunaNumero(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_NUMERO, text.toString());
    }

    public String getGeracaoCteRespeitarTipoOperacaoFrete() {
        return returnProperties(GERACAO_CTE_RESPEITAR_TIPO_OPERACAO_FRETE);
    }

    public void setGeracaoCteRespeitarTipoOperacaoFrete(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_TIPO_OPERACAO_FRETE, text.toString());
    }

    public String getGeracaoCteNrColunaTipoOperacaoFrete() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_TIPO_OPERACAO_FRETE);
    }

    public void setGeracaoCteNrColunaTipoOperacaoFrete(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_TIPO_OPERACAO_FRETE, text.toString());
    }

    public String getGeracaoCteRespeitarCategoriaPessoa() {
        return returnProperties(GERACAO_CTE_RESPEITAR_CATEGORIA_PESSOA);
    }

    public void setGeracaoCteRespeitarCategoriaPessoa(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_CATEGORIA_PESSOA, text.toString());
    }

    public String getGeracaoCteNrColunaCategoriaPessoa() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_CATEGORIA_PESSOA);
    }

    public void setGeracaoCteNrColunaCategoriaPessoa(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_CATEGORIA_PESSOA, text.toString());
    }

    public String getGeracaoCteRespeitarFormaPagamentoCte() {
        return returnProperties(GERACAO_CTE_RESPEITAR_FORMA_PAGAMENTO_CTE);
    }

    public void setGeracaoCteRespeitarFormaPagamentoCte(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_FORMA_PAGAMENTO_CTE, text.toString());
    }

    public String getGeracaoCteNrColunaFormaPagamentoCte() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_FORMA_PAGAMENTO_CTE);
    }

    public void setGeracaoCteNrColunaFormaPagamentoCte(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_FORMA_PAGAMENTO_CTE, text.toString());
    }

    public String getGeracaoCteRespeitarEmissaoCtePreRps() {
        return returnProperties(GERACAO_CTE_RESPEITAR_EMISSAO_CTE_PRE_RPS);
    }

    public void setGeracaoCteRespeitarEmissaoCtePreRps(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_EMISSAO_CTE_PRE_RPS, text.toString());
    }

    public String getGeracaoCteNrColunaEmissaoCtePreRps() {
        return returnProperties(GERACAO_CTE_NR_COLUNA_EMISSAO_CTE_PRE_RPS);
    }

    public void setGeracaoCteNrColunaEmissaoCtePreRps(Integer text) {
        addProperties(GERACAO_CTE_NR_COLUNA_EMISSAO_CTE_PRE_RPS, text.toString());
    }

    public String getGeracaoCteRespeitarValoresComponentesFrete() {
        return returnProperties(GERACAO_CTE_RESPEITAR_VALORES_COMPONENTES_FRETE);
    }

    public void setGeracaoCteRespeitarValoresComponentesFrete(Short text) {
        addProperties(GERACAO_CTE_RESPEITAR_VALORES_COMPONENTES_FRETE, text.toString());
    }

    public String getClienteCondicaoPagamento() {
        return returnProperties(CLIENTE_CONDICAO_PAGAMENTO);
    }

    /**
     * toString on a String returns the same string, so it adds nothing except the
     * NullPointerException for a null argument.
     */
    public void setClienteCondicaoPagamento(String text) {
        addProperties(CLIENTE_CONDICAO_PAGAMENTO, text.toString());
    }

    public String getClienteCategoriaPessoa() {
        return returnProperties(CLIENTE_CATEGORIA_PESSOA);
    }

    public void setClienteCategoriaPessoa(String text) {
        addProperties(CLIENTE_CATEGORIA_PESSOA, text.toString());
    }

    public String getClienteRegiao() {
        return returnProperties(CLIENTE_REGIAO);
    }

    public void setClienteRegiao(String text) {
        addProperties(CLIENTE_REGIAO, text.toString());
    }

    public String getClienteRamoAtividade() {
        return returnProperties(CLIENTE_RAMO_ATIVIDADE);
    }

    public void setClienteRamoAtividade(String text) {
        addProperties(CLIENTE_RAMO_ATIVIDADE, text.toString());
    }

    public String getClienteTipoFrete() {
        return returnProperties(CLIENTE_TIPO_FRETE);
    }

    public void setClienteTipoFrete(String text) {
        addProperties(CLIENTE_TIPO_FRETE, text.toString());
    }

    public String getFormatoDataPlanilha() {
        return returnProperties(FORMATO_DATA_PLANILHA);
    }

    public void setFormatoDataPlanilha(String text) {
        addProperties(FORMATO_DATA_PLANILHA, text.toString());
    }

    /**
     * Returns the raw text stored by setGerarCteXML, or null. It is not parsed into a boolean
     * here.
     */
    public String getGerarCteXML() {
        return returnProperties(GERAR_CTE_XML);
    }

    /**
     * Unlike the cliente setters, this passes value straight on, so a null reaches setProperty and
     * throws NullPointerException there.
     */
    public void setGerarCteXML(String value) {
        addProperties(GERAR_CTE_XML, value);
    }

    /**
     * Returns the raw stored text, or null when the key is absent or the file cannot be read.
     */
    public String getImportacaoPedidoPlanilhaObsFat() {
        return returnProperties(IMPORTACAO_PEDIDO_PLANILHA_OBS_FAT);
    }

    /**
     * Stores the text as given; the whole file is rewritten with it.
     */
    public void setImportacaoPedidoPlanilhaObsFat(String value) {
        addProperties(IMPORTACAO_PEDIDO_PLANILHA_OBS_FAT, value);
    }

}
