/*
 * Runs, packages and generates SQL update scripts for version records. salvarRodarScript takes a
 * version from the request and runs the queries of each of its scripts against the test database
 * set in the version's database type, through executarQuerys. It then saves the version with the
 * per-query executed flags that executarQuerys set. criarArquivoAtualizacao and criarArquivoScript
 * both load the version's scripts through findScriptVersoes and write them out: the first as a zip
 * of XML .upd files built by criarArquivos, the second as one UTF-8 SQL text file.
 * gerarScriptNodos turns a Nodo into UPDATE OR INSERT statements for the node and its fixed search
 * filters.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.SearchClassFieldNodo;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.criptografia.ToolCriptografia;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ZipUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ScriptVersoesService extends Service {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Each constant's value is the exact name of a public method of this class.
     */
    public static final String SALVAR_RODAR_SCRIPT = "salvarRodarScript";
    public static final String CRIAR_ARQUIVO_ATUALIZACAO = "criarArquivoAtualizacao";
    public static final String CRIAR_ARQUIVO_SCRIPT = "criarArquivoScript";
    public static final String GERAR_SCRIPT_NODOS = "gerarScriptNodos";
    public static final String GET_ULTIMO_SCRIPT = "getUltimoScript";
    public static final String GET_ULTIMO_SCRIPT_VERSAO = "getUltimoScriptVersao";

    /**
     * Expects the VersaoMentorControle under the "vo" attribute and returns a HashMap with the
     * collected error text under "erro" and the saved version under "vo". An empty "erro" means
     * every query either ran or was already marked executed.
     */
    public Object salvarRodarScript(CoreRequestContext cq) throws ExceptionDatabase, ClassNotFoundException, SQLException {
        VersaoMentorControle versao = (VersaoMentorControle) cq.getAttribute("vo");
        String erros = "";
        for (Object o : versao.getScriptVersoes()) {
            ScriptsVersoesMentorCont scriptVersao = ((ScriptsVersoesMentorCont) o);
            // The connection settings are read from the same database type for every script, so
            // all scripts of one version run against the same host, alias, port and user.
            String host = versao.getTipoBdVersao().getHostTestes();
            String aliases = versao.getTipoBdVersao().getAliases();
            String user = versao.getTipoBdVersao().getUsuarioBD();
            String pass = versao.getTipoBdVersao().getSenhaBD();
            String seed = versao.getTipoBdVersao().getSeedSenha();
            String porta = versao.getTipoBdVersao().getPortaBD();

            // When a seed is set, the stored password is decrypted with it before use; without a
            // seed the password is passed on as stored. A decryption failure ends the whole call
            // with ExceptionDatabase before the version is saved, although queries of earlier
            // scripts may already have run.
            if (TMethods.isStrWithData(seed)) {
                try {
                    pass = ToolCriptografia.decrypte(seed, pass);
                } catch (Exception e) {
                    throw new ExceptionDatabase("W.GEN.000027");
                }
            }

            // A failing query does not stop the loop: its message is appended here and the
            // remaining scripts still run.
            erros += this.executarQuerys(scriptVersao.getQuerys(), host, aliases, porta, user, pass);
        }
        // The version is saved even when errors were collected. This persists the executado flags
        // set for the queries that succeeded, so a later run skips them.
        versao = (VersaoMentorControle) DAOFactory.getInstance().getScriptsVersoesMentorContDAO().saveOrUpdate(versao);
        HashMap retorno = new HashMap();
        retorno.put("erro", erros);
        retorno.put("vo", versao);

        return retorno;

    }

    /**
     * Expects the version under "vo" and the target File under "file". Returns null without
     * creating the file when the version has no scripts; otherwise it returns the zip, which holds
     * one .upd file per script.
     */
    public File criarArquivoAtualizacao(CoreRequestContext cq) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService {

        VersaoMentorControle versao = (VersaoMentorControle) cq.getAttribute("vo");
        File arquivo = (File) cq.getAttribute("file");

        // An existing target is deleted first. If it is still there after the delete, the call
        // fails rather than overwriting it.
        if (arquivo.exists()) {
            arquivo.delete();
        }

        if (arquivo.exists()) {
            throw new ExceptionService("Arquivo informado já existente.");
        }

        List scriptversoes = this.findScriptVersoes(versao);

        if (scriptversoes == null || scriptversoes.isEmpty()) {
            return null;
        }

        File[] toZip = this.criarArquivos(scriptversoes, versao);

        ZipUtils utils = new ZipUtils();
        utils.criarZip(arquivo, toZip);

        return arquivo;
    }

    /**
     * Writes all of the version's scripts into the single file under "file" as UTF-8 text and
     * returns true. An existing target is handled the same way as in criarArquivoAtualizacao:
     * deleted first, or the call fails.
     */
    public Object criarArquivoScript(CoreRequestContext cq) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService {

        VersaoMentorControle versao = (VersaoMentorControle) cq.getAttribute("vo");
        File arquivo = (File) cq.getAttribute("file");

        if (arquivo.exists()) {
            arquivo.delete();
        }

        if (arquivo.exists()) {
            throw new ExceptionService("Arquivo informado já existente.");
        }

        List scriptversoes = this.findScriptVersoes(versao);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8"));
        try {

        for (Object o : scriptversoes) {

            ScriptsVersoesMentorCont scriptVersao = ((ScriptsVersoesMentorCont) o);

            writer.write("-----Script de , identificado por: " + scriptVersao.getIdentificador() + ", da versao:" + versao.getVersaoDisponibilizada().getDescricao() + "-----");
            writer.write("\r\n\n");
            for (Object ob : scriptVersao.getQuerys()) {

                QueryMentorControle q = (QueryMentorControle) ob;
                String query = q.getQuery();

                // A terminator is added only when the trimmed text lacks one: "select 1 " becomes
                // "select 1 ;", while "select 1;" is left as is.
                if (!query.trim().endsWith(";")) {
                    query += ";";
                }

                writer.write(query);
                writer.write("\r\n\n");
            }

            // Each script block ends with its own commit work, so one script's statements are
            // committed together before the next script's block starts.
            writer.write("commit work;\r\n\n");

        }

        writer.flush();
        } finally {
            // Closing in finally releases the file even if a write fails; the exception still
            // reaches the caller.
            writer.close();
        }

        return true;
    }

    /**
     * Runs each query whose executado is null or other than 1 and sets it to 1 on success; null
     * entries are skipped. Any exception from one query is logged and appended to the returned
     * text with the query, the message and a separator line, and the loop goes on, so an empty
     * result means no query failed. Example: with flags null, 1 and null where the third query
     * fails, the first and third run, only the first is newly marked, and one error block is
     * returned.
     */
    public String executarQuerys(List querys, String host, String alias, String porta, String usuario, String senha) throws ClassNotFoundException, SQLException {
        String result = "";
        for (Object o : querys) {
            QueryMentorControle q = (QueryMentorControle) o;
            try {
                if (q != null && (q.getExecutado() == null || q.getExecutado() != 1)) {
                    this.executarQueryMentorControle(q, host, alias, porta, usuario, senha);
                    // The flag is set only after the call returns, so a query that fails keeps its
                    // old flag and runs again on a later call.
                    q.setExecutado((short) 1);
                }
            } catch (Exception ex) {
                logger.error(ex);
                result += "Erro ao executar a query:\n";
                result += (q != null ? q.getQuery() : "\n\n");
                result += ex.getMessage() + "\n";
                result += "*****************************************\n";
            }
        }

        return result;
    }

    /**
     * Runs the query text through the version-control DAO without passing connection settings,
     * unlike executarQueryMentorControle.
     */
    public void executarQuery(QueryMentorControle query) throws SQLException, ClassNotFoundException {
        DAOFactory.getInstance().getVersaoMentorControleDAO().executarQuery(query.getQuery());
    }

    public void executarQueryMentorControle(QueryMentorControle query, String host, String alias, String porta, String usuario, String senha) throws SQLException, ClassNotFoundException {
        DAOFactory.getInstance().getVersaoMentorControleDAO().executarQuery(query.getQuery(), host, alias, porta, usuario, senha);
    }

    private List findScriptVersoes(VersaoMentorControle versao) throws ExceptionService {

        List aux = DAOFactory.getInstance().getScriptsVersoesMentorContDAO().findScripts(versao);

        return aux;
    }

    /**
     * Creates one file per script in list order, so the returned array has exactly
     * scriptversoes.size() entries and index i holds the file for the i-th script.
     */
    private File[] criarArquivos(List scriptversoes, VersaoMentorControle versao) throws IOException {

        File[] arquivos = new File[scriptversoes.size()];
        int indice = 0;
        for (Object o : scriptversoes) {

            ScriptsVersoesMentorCont scriptVersao = ((ScriptsVersoesMentorCont) o);

            // The temp file is created only to find the temp directory; it is then renamed to the
            // final name in that same directory.
            File tempFile = File.createTempFile("temp", ".upd");

            StringBuilder sb = new StringBuilder();

            // Builds an XML document with a mentor root whose beta attribute is "false" and one
            // outros element per query, each query wrapped in CDATA and followed by a newline.
            sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
            sb.append("<mentor beta=\"" + Boolean.FALSE);
            sb.append("\">");
            for (Object ob : scriptVersao.getQuerys()) {

                QueryMentorControle q = (QueryMentorControle) ob;

                sb.append("<outros>" + "<![CDATA[" + q.getQuery() + "]]>" + "</outros>");
                sb.append("\n");
            }

            sb.append("</mentor>");

            // The text is encoded to ISO-8859-1 bytes and decoded back, so any character that
            // charset cannot hold is replaced by '?' before writing, matching the charset named in
            // the XML declaration.
            byte[] utf8 = sb.toString().getBytes("ISO-8859-1");

            String toWrite = new String(utf8, "ISO-8859-1");

            String nome = "script";

            // The base name becomes "SCRIPT", so a script with identifier 42 is written as
            // SCRIPT-42.upd, and one without an identifier at position 0 is written as
            // SCRIPT-gerado_sistema0.upd.
            nome = nome.toUpperCase().replaceAll(" ", "_");
            File aux = new File(tempFile.getParentFile().getAbsolutePath() + "/" + nome + "-" + (scriptVersao.getIdentificador() == null ? "gerado_sistema" + indice : scriptVersao.getIdentificador()) + ".upd");

            tempFile.renameTo(aux);

            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(aux), "ISO-8859-1"));
            out.write(toWrite);
            out.flush();
            out.close();

            arquivos[indice] = aux;
            indice++;

        }
        return arquivos;
    }

    /**
     * Expects a Nodo under "nodo" and returns a two-element list. The first element is the NODO
     * upsert statement; the second is the concatenated SEARCH_FIELDS_NODO statements for the
     * node's fixed filters, which is an empty string when there are none.
     */
    public Object gerarScriptNodos(CoreRequestContext cq) {
        Nodo nodo = (Nodo) cq.getAttribute("nodo");
        return this.gerarScriptNodo(nodo);
    }

    private List gerarScriptNodo(Nodo nodo) {
        List scripts = new LinkedList();

        String st = getQueryNodo(nodo);
        scripts.add(st);
        st = getQueryPesqLincada(nodo);
        scripts.add(st);
        return scripts;
    }

    /**
     * Fills the template once per fixed filter and joins the results with nothing but each
     * statement's own semicolon. The template quotes path, class and default value, while
     * criteria, the active flag and the ids are inserted bare.
     */
    private String getQueryPesqLincada(Nodo nodo) {
        String st = "";

        String query = "UPDATE OR INSERT INTO SEARCH_FIELDS_NODO (ID_SEARCH_FIELD_NODO, PATH_FIELD, FIELD_CLASS, DEFAULT_VALUE, DEFAULT_CRITERIA, ATIVO, ID_NODO) VALUES (@id@, '@path@', '@fClass@', '@defVal@', @crit@, @ativo@, @idnodo@);";

        HashMap valores;
        for (SearchClassFieldNodo filtro : nodo.getFiltrosFixos()) {
            valores = new HashMap();
            valores.put("id", String.valueOf(filtro.getIdentificador()));
            valores.put("path", String.valueOf(filtro.getPathField()));
            valores.put("fClass", String.valueOf(filtro.getFieldClass()));
            valores.put("defVal", String.valueOf(filtro.getDefaultValue()));
            valores.put("crit", String.valueOf(filtro.getDefaultCriteria()));
            valores.put("ativo", String.valueOf(filtro.getAtivo()));
            valores.put("idnodo", String.valueOf(filtro.getNodo().getIdentificador()));
            st += ToolString.build(query, valores);

        }
        return st;
    }

    /**
     * Turns each row map into a QueryMentorControle holding an UPDATE OR INSERT with MATCHING on
     * ID_TOPICO_AJUDA. Every value goes through String.valueOf, so a key missing from the row
     * becomes the text null in the statement.
     */
    private Collection getQueryTopicosAjuda(List nodosModificados) {
        List aux = new ArrayList();

        String query = "UPDATE OR INSERT INTO TOPICO_AJUDA (ID_TOPICO_AJUDA, URL_TOPICO_AJUDA, DESCRICAO, ID_NODO, MODO_ABRIR) VALUES (@ID_TOPICO_AJUDA@, '@URL_TOPICO_AJUDA@', '@DESCRICAO@', '@ID_NODO@', @MODO_ABRIR@)MATCHING (ID_TOPICO_AJUDA);";
        for (Object o : nodosModificados) {
            HashMap linha = (HashMap) o;
            QueryMentorControle q = new QueryMentorControle();

            Map valores = new HashMap();

            valores.put("ID_TOPICO_AJUDA", String.valueOf((linha.get("ID_TOPICO_AJUDA"))));
            valores.put("URL_TOPICO_AJUDA", String.valueOf(linha.get("URL_TOPICO_AJUDA")));
            valores.put("DESCRICAO", String.valueOf(linha.get("DESCRICAO")));
            valores.put("ID_NODO", String.valueOf(linha.get("ID_NODO")));
            valores.put("MODO_ABRIR", String.valueOf(linha.get("MODO_ABRIR")));

            String st = ToolString.build(query, valores);
            q.setQuery(st);
            aux.add(q);

        }

        return aux;
    }

    private List findTopicosAjudaModificados(VersaoMentorControle versao) {

        return DAOFactory.getInstance().getDAONodo().findTopicosAjudaModificados(versao);
    }

    private String getQueryNodo(Nodo nodo) {
        String pathWeb = nodo.getPathWeb();
        String frameClass = nodo.getFrameClass();
        String voClasses = nodo.getVoClasses();
        String listReport = nodo.getListReport();
        String singleRepor = nodo.getSingleReport();

        // The web path is dropped when there is no web release date or that date is still in the
        // future, so such a node is written with PATH_WEB null.
        if (nodo.getDataLiberacaoWeb() == null || nodo.getDataLiberacaoWeb().after(new Date())) {
            pathWeb = null;
        }

        // Optional text columns are quoted only when they hold data; otherwise they become null,
        // which String.valueOf later turns into the bare SQL literal null. Example: frameClass
        // "Foo" becomes 'Foo', while an empty frameClass ends up as null.
        frameClass = TMethods.isStrWithData(frameClass) ? "'" + frameClass + "'" : null;
        voClasses = TMethods.isStrWithData(voClasses) ? "'" + voClasses + "'" : null;
        pathWeb = TMethods.isStrWithData(pathWeb) ? "'" + pathWeb + "'" : null;
        listReport = TMethods.isStrWithData(listReport) ? "'" + listReport + "'" : null;
        singleRepor = TMethods.isStrWithData(singleRepor) ? "'" + singleRepor + "'" : null;

        String base = "UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, REL_INDIVIDUAL,FRAME_CLASS, ID_CHILD, INDICE,LIST_REPORT,PRINCIPAL,BLOQUEADO,DATA_ATUALIZACAO,PATH_WEB,VO_CLASSES,PERMITE_INSERIR,PERMITE_EDITAR,PERMITE_EXCLUIR,PERMITE_EXCLUIR_TODOS,PERMITE_CLONAR,PERMITE_PESQUISAR,POSSUI_FILTROS_FIXOS, BLOQUEADO_DESKTOP,TIPO_NODO,DATA_LIBERACAO_WEB,UTILIZA_CERTIFICADO_DIGITAL) VALUES (@ID_NODO@, '@DESCRICAO@', @REL_INDIVIDUAL@, @FRAME_CLASS@, @ID_CHILD@,@INDICE@,@LIST_REPORT@,@PRINCIPAL@,@BLOQUEADO@,'@DATA_ATUALIZACAO@',@PATH_WEB@,@VO_CLASSES@,@PERMITE_INSERIR@,@PERMITE_EDITAR@,@PERMITE_EXCLUIR@,@PERMITE_EXCLUIR_TODOS@,@PERMITE_CLONAR@,@PERMITE_PESQUISAR@,@POSSUI_FILTROS_FIXOS@,@BLOQUEADO_DESKTOP@,@TIPO_NODO@,@DATA_LIBERACAO_WEB@,@UTILIZA_CERTIFICADO_DIGITAL@)MATCHING (ID_NODO);";

        HashMap valores = new HashMap();

        valores.put("ID_NODO", nodo.getIdentificador());
        valores.put("DESCRICAO", String.valueOf(nodo.getDescricao()));
        valores.put("REL_INDIVIDUAL", String.valueOf(singleRepor));
        valores.put("FRAME_CLASS", String.valueOf(frameClass));
        valores.put("ID_CHILD", nodo.getIdChild());
        valores.put("INDICE", nodo.getIndice());
        valores.put("LIST_REPORT", String.valueOf(listReport));
        valores.put("PRINCIPAL", nodo.getPrincipal());
        valores.put("BLOQUEADO", nodo.getBloqueado());
        valores.put("DATA_ATUALIZACAO", nodo.getDataAtualizacao());
        valores.put("PATH_WEB", String.valueOf(pathWeb));
        valores.put("VO_CLASSES", String.valueOf(voClasses));
        valores.put("PERMITE_INSERIR", nodo.getPermiteInserir());
        valores.put("PERMITE_EDITAR", nodo.getPermiteEditar());
        valores.put("PERMITE_EXCLUIR", nodo.getPermiteExcluir());
        valores.put("PERMITE_EXCLUIR_TODOS", nodo.getPermiteExcluirTodos());
        valores.put("PERMITE_CLONAR", nodo.getPermiteClonar());
        valores.put("PERMITE_PESQUISAR", nodo.getPermitePesquisar());
        valores.put("POSSUI_FILTROS_FIXOS", nodo.getPossuiFiltrosFixos());
        valores.put("TIPO_NODO", nodo.getTipoNodo());
        valores.put("BLOQUEADO_DESKTOP", String.valueOf(nodo.getBloqueadoDesktop()));
        valores.put("UTILIZA_CERTIFICADO_DIGITAL", String.valueOf(nodo.getUtilizaCertificadoDigital()));

        // The release date goes in as a quoted literal in dd.MM.yyyy form, or as the bare literal
        // null when absent.
        if (nodo.getDataLiberacaoWeb() != null) {
            valores.put("DATA_LIBERACAO_WEB", "'" + ToolDate.dateToStr(nodo.getDataLiberacaoWeb(), "dd.MM.yyyy") + "'");
        } else {
            valores.put("DATA_LIBERACAO_WEB", "null");
        }

        return ToolString.build(base, valores);
    }

    /**
     * Both getUltimo methods ignore the request context and return whatever record the scripts DAO
     * reports; each uses its own DAO query.
     */
    public VersaoMentorControle getUltimoScript(CoreRequestContext cq) {

        return DAOFactory.getInstance().getScriptsVersoesMentorContDAO().getUltimoScript();
    }

    public VersaoMentorControle getUltimoScriptVersao(CoreRequestContext cq) {

        return DAOFactory.getInstance().getScriptsVersoesMentorContDAO().getUltimoScriptVersao();
    }
}
