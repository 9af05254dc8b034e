/*
 * Backs the person-contact relationship actions. Each public method reads named attributes from a
 * CoreRequestContext and then does one of four things: delegates a query to a DAO, sends a
 * notification email, writes an HTML summary into the temp directory, or exports a Jasper listing.
 * The email path loads an HTML template from the classpath, fills it from the record, takes
 * recipients from the record's semicolon-separated address string, and sends through the marketing
 * mail server set in the relationship options held by StaticObjects. The listing path fetches rows
 * as maps, adds a day count to each row, and exports the rows together with the filter values as
 * report parameters.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.relclientecontsistemas.RelClienteContSistemaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.hibernate.LockMode;

public class RelPessoaContatoService extends Service {

    private static final TLogger logger = TLogger.get(RelPessoaContatoService.class);

    /**
     * The value of each constant is the exact name of one public method below, so renaming a
     * method without its constant leaves the two out of step.
     */
    public static final String FIND_PROXIMO_NR_PROTOCOLO = "findProximoNrProtocolo";
    public static final String ENVIAR_EMAIL = "enviarEmail";
    public static final String FIND_RELACIONADOS_ABERTOS = "findRelacionadosAbertos";
    public static final String FIND_RELACIONAMENTOS_VERSAO = "findRelacionadosVersao";
    public static final String GERAR_RELATORIO_RELACIONAMENTO_VERSAO = "gerarRelatorioRelacionamentoVersao";
    public static final String FIND_RELACIONADOS_MARKETING_ABERTOS = "findRelacionadosMarketingAbertos";
    public static final String LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA = "listagemRelacionamentoPorProcedencia";
    public static final String FIND_CUSTO_REEMBOLSO_POR_CLIENTE_AND_TIPO_REEMBOLSO = "findCustoReembolsoPorClienteAndTipoReembolso";
    public static final String FIND_RELACIONAMENTOS_AGENDADOS = "findRelacionamentosAgendados";

    /**
     * Reads no request attributes and returns whatever next protocol number the relationship DAO
     * computes.
     */
    public Object findProximoNrProtocolo(CoreRequestContext req) throws ExceptionService, ExceptionDatabase {
        return DAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo();
    }

    /**
     * Expects the record under "relacionamento" and returns that same instance once the message
     * has gone out.
     */
    public Object enviarEmail(CoreRequestContext req) throws ExceptionService, ExceptionDatabase {
        RelPessoaContato rel = (RelPessoaContato) req.getAttribute("relacionamento");
        ServidorEmail servidorEmail = getServidor();
        // The record is handed to the DAO's lock before any of its associations are read for the
        // subject and body. Under Hibernate, LockMode.NONE requests no row lock.
        DAOFactory.getInstance().getDAORelPessoaContato().lock(rel, LockMode.NONE);
        Email e = new Email(false);
        // Requires a procedência on the record, because its email title becomes part of the
        // subject, followed by the protocol number.
        e.setAssunto("Exemplo Sistemas - " + rel.getProcedenciaSolicitacaoContato().getTituloEmail() + " Protocolo: " + rel.getNrProtocolo());
        e.setRemetente("suporte@empresa.example");
        e.setCorpoMensagem(getCorpoMensagem(rel));
        // Copies the configured server settings one by one into the mail library's own server
        // type. Every getServidor() call reads the same option from StaticObjects.
        e.setServidor(new Email.ServidorEmail(servidorEmail.getServidor(), servidorEmail.getServidorImap(), servidorEmail.getServidorPop(), getServidor().getEmail(),
                getServidor().getSenha(), getServidor().getPortaEmail(), getServidor().getNaoAutenticarEmail(), getServidor().getLogin(),
                getServidor().getServerProperties(), getServidor().getGerarArquivoExtensaoEml(), getServidor().getDebugServer()));
        // getDestinatarios throws when the record has no address string, so nothing is sent in
        // that case.
        e.setDestinatariosStr(getDestinatarios(rel));
        try {
            // Any failure during sending, whatever its type, reaches the caller as an
            // ExceptionService that wraps it.
            ToolSendEmail.sendEmailWithException(e);
        } catch (Exception ex) {
            throw new ExceptionService(ex);
        }
        return rel;
    }

    /**
     * Null attributes are passed through unchanged. The DAO takes the classification before the
     * user, unlike the order in which they are read here.
     */
    public Object findRelacionadosAbertos(CoreRequestContext req) throws ExceptionService {
        Date dataIn = (Date) req.getAttribute("dataIn");
        Date dataFim = (Date) req.getAttribute("dataFim");
        Usuario u = (Usuario) req.getAttribute("usuario");
        Short tipoPesq = (Short) req.getAttribute("tipoPesq");
        ClassificacaoMarketing cl = (ClassificacaoMarketing) req.getAttribute("classificacaoMark");
        Short sugestao = (Short) req.getAttribute("sugestao");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosAbertos(dataIn, dataFim, cl, u, tipoPesq, sugestao);
    }

    public Object findRelacionadosVersao(CoreRequestContext req) throws ExceptionService {
        VersaoMentor versao = (VersaoMentor) req.getAttribute("versao");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosVersao(versao);
    }

    /**
     * Gathers the alternative addresses from the relationship options, plus one address from each
     * user tied to an agenda entry that is still open. The set removes duplicates. The getter
     * chains assume that any user present has a basic user, a person and a complement.
     */
    private HashSet<String> getDestinatariosContato(RelPessoaContato rel) throws ExceptionService {
        HashSet r = new HashSet<String>();
        r.addAll(separarEmails(StaticObjects.getOpcoesRelacionamento().getEmailAltRel()));
        for (RelPessoaContatoLog aux : rel.getAgendamentos()) {
            // A null finalizado counts as open, the same as 0.
            if ((aux.getFinalizado() == null) || (aux.getFinalizado() == 0)) {
                if ((aux.getUsuarioAgendamento() != null) && (aux.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getComplemento().getEmails() != null)
                        && !aux.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getComplemento().getEmails().isEmpty()) {
                    // Only the first email of the scheduling user's list is taken, even when the
                    // list holds several.
                    r.add(aux.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getComplemento().getEmails().get(0).getEmail());
                }
                if ((aux.getUsuario() != null) && (aux.getUsuario().getUsuarioBasico().getPessoa().getComplemento().getEmails() != null)
                        && !aux.getUsuario().getUsuarioBasico().getPessoa().getComplemento().getEmails().isEmpty()) {
                    r.add(aux.getUsuario().getUsuarioBasico().getPessoa().getComplemento().getEmails().get(0).getEmail());
                }
            }
        }
        return r;
    }

    /**
     * A null address string fails with a message. An empty string gives an empty set and no error.
     */
    private HashSet<String> getDestinatarios(RelPessoaContato rel) throws ExceptionService {
        String emails = rel.getEmails();
        if (emails == null) {
            throw new ExceptionService("Nenhum email informado.");
        }
        HashSet r = new HashSet<String>();
        // The result is a set, so an address written twice in the record becomes a single
        // recipient.
        r.addAll(separarEmails(rel.getEmails()));
        return r;
    }

    private ServidorEmail getServidor() {
        return StaticObjects.getOpcoesRelacionamento().getServidorEmailMarketing();
    }

    /**
     * Builds the message body from the classpath template and lets
     * RelClienteContSistemaUtilities.getTextoEmail fill it from the record. Any failure, including
     * a template missing from the classpath, becomes an ExceptionService with a generic send-error
     * message.
     */
    private String getCorpoMensagem(RelPessoaContato rel) throws ExceptionService {
        try {
            InputStream di = this.getClass().getResourceAsStream("/relpessoatouch/novo_email.html");
            StringBuilder aux = new StringBuilder();
            // The template is decoded as ISO-8859-1, so a template saved in another encoding would
            // show wrong accented characters.
            try (BufferedReader b = new BufferedReader(new InputStreamReader(di, Charset.forName("ISO-8859-1")))) {
                String st;
                while ((st = b.readLine()) != null) {
                    // Lines are joined without separators, so the template must not rely on its
                    // line breaks.
                    aux.append(st);
                }
            }
            return RelClienteContSistemaUtilities.getTextoEmail(aux.toString(), rel);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao enviar o email.", ex);
        }
    }

    /**
     * Expects a list of RelPessoaContato under "relacionamentos" and returns the written File. Any
     * failure, I/O included, becomes an ExceptionService.
     */
    public Object gerarRelatorioRelacionamentoVersao(CoreRequestContext request) throws ExceptionService {
        try {
            List proc = (List) request.getAttribute("relacionamentos");
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            sb.append("<body>");
            for (Object o : proc) {
                RelPessoaContato r = (RelPessoaContato) o;
                sb.append("<p>");
                {
                    sb.append("<b>");
                    sb.append("Protocolo: ");
                    sb.append("</b>").append(r.getIdentificador());
                    sb.append("<br/>");
                    // The Recurso line appears only for records that have a nodo. Protocol, type
                    // and description are always written, so a record without a procedência fails
                    // here.
                    if (r.getNodo() != null) {
                        sb.append("<b>");
                        sb.append("Recurso: ");
                        sb.append("</b>").append(r.getNodo().getIdentificador()).append(" - ").append(r.getNodo().getDescricao());
                        sb.append("<br/>");
                    }
                    sb.append("<b>");
                    sb.append("Tipo: ");
                    sb.append("</b>").append(r.getProcedenciaSolicitacaoContato().getDescricao());
                    sb.append("<br/>");
                    sb.append("<b>");
                    sb.append("Descrição: ");
                    sb.append("</b>").append(r.getDescricaoTecnica());
                    sb.append("<br/>");
                }
            }
            // The optional closing text "fecho" is added as its own paragraph after all records.
            if (request.getAttribute("fecho") != null) {
                sb.append("<p>");
                sb.append((String) request.getAttribute("fecho"));
                sb.append("</p>");
            }
            sb.append("</body>");
            sb.append("</html>");
            String nomeDiretorioTemp = System.getProperty("java.io.tmpdir");
            // The file name is fixed, so each call overwrites the index.html left in
            // java.io.tmpdir by the previous one.
            File f = new File(nomeDiretorioTemp + "/index.html");
            FileOutputStream fout = new FileOutputStream(f);
            // getBytes() with no argument encodes the HTML in the platform default charset.
            fout.write(sb.toString().getBytes());
            fout.close();
            return f;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatorio.", ex);
        }
    }

    private Collection separarEmails(String emails) {
        StringTokenizer sk = new StringTokenizer(emails, ";");
        List r = new ArrayList();
        while (sk.hasMoreTokens()) {
            String aux = sk.nextToken();
            if (TextValidation.validateRequiredEmail(aux)) {
                r.add(aux);
            }
        }
        return r;
    }

    /**
     * Same pattern as findRelacionadosAbertos, with a procedência filter and a filtrarSetor flag.
     * The DAO takes its arguments in a different order from the one used when reading them.
     */
    public Object findRelacionadosMarketingAbertos(CoreRequestContext req) throws ExceptionService {
        Date dataIn = (Date) req.getAttribute("dataIn");
        Date dataFim = (Date) req.getAttribute("dataFim");
        Usuario u = (Usuario) req.getAttribute("usuario");
        Short filtrarSetor = (Short) req.getAttribute("filtrarSetor");
        ClassificacaoMarketing cl = (ClassificacaoMarketing) req.getAttribute("classificacaoMark");
        ProcedenciaSolicitacao pr = (ProcedenciaSolicitacao) req.getAttribute("procedencia");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosMarketingAbertos(dataIn, dataFim, cl, pr, u, filtrarSetor);
    }

    /**
     * Reads upper-case attribute keys that match the report parameter names. OP must be present,
     * because intValue() is called on it for the export.
     */
    public void listagemRelacionamentoPorProcedencia(CoreRequestContext r) throws ExceptionService {
        Integer filtrarData = (Integer) r.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        Integer filtrarProcedencia = (Integer) r.getAttribute("FILTRAR_PROCEDENCIA");
        Integer procedenciaInicial = (Integer) r.getAttribute("PROCEDENCIA_INICIAL");
        Integer procedenciaFinal = (Integer) r.getAttribute("PROCEDENCIA_FINAL");
        Integer filtrarCliente = (Integer) r.getAttribute("FILTRAR_CLIENTE");
        Integer clienteInicial = (Integer) r.getAttribute("CLIENTE_INICIAL");
        Integer clienteFinal = (Integer) r.getAttribute("CLIENTE_FINAL");
        Integer tipo = (Integer) r.getAttribute("TIPO");
        Short gerarGrafico = (Short) r.getAttribute("GERAR_GRAFICO");
        Integer op = (Integer) r.getAttribute("OP");
        String fecho = (String) r.getAttribute("FECHO");
        // Each row is a HashMap. processaTime expects the "dataCadastro" and "dataFinalizacao"
        // entries to be Dates.
        List aux = DAOFactory.getInstance().getDAORelPessoaContato().getListagemRelacionamentoPorProcedencia(filtrarData, dataInicial, dataFinal, filtrarProcedencia, procedenciaInicial, procedenciaFinal, filtrarCliente, clienteInicial, clienteFinal);
        List l = processaTime(aux);

        // The parameter map repeats every filter, so the report can show the criteria it was built
        // with.
        HashMap m = popularHashParemetros(filtrarData, dataInicial, dataFinal, filtrarProcedencia, procedenciaInicial, procedenciaFinal, filtrarCliente, clienteInicial, clienteFinal, tipo, op, gerarGrafico, fecho);
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA.jasper", m, op.intValue(), l);
    }

    /**
     * Stores each value under the same key it had in the request. Absent filters are kept as null
     * entries, which HashMap allows.
     */
    private HashMap popularHashParemetros(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia, Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial,
                                          Integer clienteFinal, Integer tipo, Integer op, Short gerarGrafico, String fecho) {
        HashMap m = new HashMap();
        m.put("FILTRAR_DATA", filtrarData);
        m.put("DATA_INICIAL", dataInicial);
        m.put("DATA_FINAL", dataFinal);
        m.put("FILTRAR_PROCEDENCIA", filtrarProcedencia);
        m.put("PROCEDENCIA_INICIAL", procedenciaInicial);
        m.put("PROCEDENCIA_FINAL", procedenciaFinal);
        m.put("FILTRAR_CLIENTE", filtrarCliente);
        m.put("CLIENTE_INICIAL", clienteInicial);
        m.put("CLIENTE_FINAL", clienteFinal);
        m.put("TIPO", tipo);
        m.put("GERAR_GRAFICO", gerarGrafico);
        m.put("OP", op);
        m.put("FECHO", fecho);
        return m;
    }

    /**
     * Changes each row map in place by adding "dias". The returned list holds the same map objects
     * as the input.
     */
    private List processaTime(List aux) {
        List result = new ArrayList();
        HashMap temp = new HashMap();
        Integer dias = 0;
        for (Object object : aux) {
            temp = (HashMap) object;
            Date dataAux, dataFinalizacao;
            Date dataCadastro = (Date) temp.get("dataCadastro");
            dataAux = (Date) temp.get("dataFinalizacao");
            // When either date is missing the count is 0. This keeps rows without both dates apart
            // from same-day ones, which get 1.
            if (dataAux != null && dataCadastro != null) {
                // The finalização date is turned into a java.sql.Date before
                // DateUtil.diferenceDayBetweenDates compares it with the cadastro date.
                dataFinalizacao = new java.sql.Date(dataAux.getTime());
                dias = DateUtil.diferenceDayBetweenDates(dataCadastro, dataFinalizacao);
                // finalizado no mesmo dia conta como um dia
                if (dias == 0) {
                    dias = 1;
                }
            } else {
                dias = 0;
            }
            temp.put("dias", dias);
            result.add(temp);
        }
        return result;
    }

    /**
     * Uses the reimbursement-cost DAO rather than the relationship DAO. Type, client and date are
     * passed through unchecked.
     */
    public Object findCustoReembolsoPorClienteAndTipoReembolso(CoreRequestContext r) {
        TipoReembolsoContSistemas tipoReembolso = (TipoReembolsoContSistemas) r.getAttribute("tipoReembolso");
        ClienteContSistemas clienteContSistemas = (ClienteContSistemas) r.getAttribute("clienteContSistemas");
        Date dataReembolso = (Date) r.getAttribute("dataReembolso");

        return DAOFactory.getInstance().getDAOCustoReembolso().findCustoReembolsoPorClienteAndTipoReembolso(tipoReembolso,clienteContSistemas,dataReembolso);
    }

     /**
      * Here tipos is a List. The user filter flag and the user are passed to the DAO ahead of the
      * dates.
      */
     public Object findRelacionamentosAgendados(CoreRequestContext r) {
        List tipos = (List) r.getAttribute("tipos");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Short filtrarUsuario = (Short) r.getAttribute("filtrarUsuario");
        Usuario usuario = (Usuario) r.getAttribute("usuario");

        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionamentosAgendados(tipos,filtrarUsuario,usuario,dataInicial,dataFinal);
    }
}
