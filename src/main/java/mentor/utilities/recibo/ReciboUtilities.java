/*
 * Resolves receipt-template placeholder tokens of the form @name@ and opens the receipt-emission
 * screen in a modal dialog. Callers pass a bare token name to containToken and getFixedValue, and
 * both wrap it in @ markers before comparing. Date, time, control number and long-form date are
 * computed here. Any other token is handed to EmpresaUtilities, and an empty string is returned
 * when that yields null. The three gerarRecibo overloads differ only in the record passed to
 * EmitirReciboFrame and in the dialog title.
 */
package mentor.utilities.recibo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.ModeloRecibo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDialog;

import contatocore.util.ContatoDateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.empresa.EmpresaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DadosPorExtenso;

public class ReciboUtilities {

    /**
     * The logger is obtained for EmitirReciboFrame's class, so errors caught by these dialogs are
     * logged under that screen's name.
     */
    private TLogger logger = TLogger.get(EmitirReciboFrame.class);
    /**
     * Each token constant includes its surrounding @ markers, while the public methods take the
     * bare name and add the markers themselves.
     */
    public final String DATA = "@data@";
    public final String HORA = "@hora@";
    public final String NUMERO_CONTROLE = "@numControle@";
    public final String DATA_EXT = "@dataExt@";
    public final String VALOR = "@valor@";
    public final String VALOR_EXT = "@valorExt@";
    public final String NOME = "@nome@";
    /**
     * Each instance fills its own list in the constructor. containToken searches it with equals,
     * so membership is case-sensitive, unlike the equalsIgnoreCase matching in getFixedValue.
     */
    private ArrayList fixedTokens = new ArrayList();
    /**
     * The title-related tokens below are declared but are not placed in fixedTokens, so
     * containToken returns false for them.
     */
    public final String VALOR_BAIXA_TITULO = "@valor baixa titulo@";
    public final String VALOR_TITULO = "@valor titulo@";
    public final String DATA_BAIXA_TITULO = "@data baixa titulo@";
    public final String DATA_EMISSAO_TITULO = "@data emissao titulo@";
    public final String DATA_VENCIMENTO_TITULO = "@data vencimento titulo@";
    public final String IDENTIFICADOR_TITULO = "@identificador titulo@";
    public final String VALOR_TITULO_EXT = "@valor titulo ext@";
    public final String VALOR_BAIXA_TITULO_EXT = "@valor baixa ext@";
    public final String NUM_DA_NOTA = "@num da nota@";
    public final String FORMA_PAGAMENTO = "@forma pagamento@";
    public final String VALOR_JUROS = "@juros@";
    public final String VALOR_JUROS_EXT = "@juros_ext@";
    public final String OBSERVACAO = "@observacao@";

    public ReciboUtilities() {
        initFixedTokens(0);
    }

    /**
     * Returns a new instance on every call, each with its own token list, so no state is shared
     * between callers.
     */
    public static ReciboUtilities getInstance() {
        return new ReciboUtilities();
    }

    public Boolean containToken(String token) {
        return fixedTokens.contains("@" + token + "@");
    }

    /**
     * Tokens are matched case-insensitively and in the order written. The date and time values
     * come from the clock at the moment of the call.
     */
    public Object getFixedValue(String aux, ModeloRecibo vo, Empresa emp) throws ExceptionService {
        aux = "@" + aux + "@";
        if (DATA.equalsIgnoreCase(aux)) {
            return ContatoDateUtil.dateToStr(new Date(), "dd/MM/yyyy");
        }
        if (HORA.equalsIgnoreCase(aux)) {
            return ContatoDateUtil.dateToStr(new Date(), "HH:mm:ss");
        }
        if (NUMERO_CONTROLE.equalsIgnoreCase(aux)) {
            // Each call runs the service's getNumeroControleRecibo operation. The result is cast
            // to BigInteger, turned into text and passed to ToolString.completaZeros with width 5.
            BigInteger value = (BigInteger) ServiceFactory.getModeloReciboService().execute(new CoreRequestContext(),
                    "getNumeroControleRecibo");
            return ToolString.completaZeros(value.toString(), 5, true);
        }
        if (DATA_EXT.equalsIgnoreCase(aux)) {
            return DadosPorExtenso.dataPorExtenso(new Date());
        }
        // Any token not handled above, including the company tokens listed in initFixedTokens, is
        // passed with its @ markers to EmpresaUtilities. A null answer from it becomes an empty
        // string.
        String fixedValue = EmpresaUtilities.getInstance().getFixedValue(aux);
        if (fixedValue != null) {
            return fixedValue;
        }
        return "";
    }

    /**
     * This runs once from the constructor. The order of the list does not affect lookups, which
     * only test membership.
     */
    private void initFixedTokens(int index) {
        fixedTokens.add(DATA);
        fixedTokens.add(HORA);
        fixedTokens.add(NUMERO_CONTROLE);
        fixedTokens.add(VALOR_EXT);
        // Company tokens resolved by EmpresaUtilities
        fixedTokens.add("@bairro@");
        fixedTokens.add("@cep@");
        fixedTokens.add("@cidade@");
        fixedTokens.add("@cnpj@");
        fixedTokens.add("@complemento@");
        fixedTokens.add("@email@");
        fixedTokens.add("@inscEstadual@");
        fixedTokens.add("@logradouro@");
        fixedTokens.add("@nomeEmpresa@");
        fixedTokens.add("@nomeFantasia@");
        fixedTokens.add("@numero@");
        fixedTokens.add("@site@");
        fixedTokens.add("@uf@");
    }

    /**
     * Opens EmitirReciboFrame for a single title in a modal 800x700 dialog centred on the screen,
     * and setVisible(true) blocks until the user closes it. A FrameDependenceException is logged
     * and shown to the user, with the link text appended when there is one.
     */
    public void gerarRecibo(Titulo t) throws ExceptionService {
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
            cd.setModal(true);
            EmitirReciboFrame e = new EmitirReciboFrame(t);
            cd.setContentPane(e);
            cd.setSize(800, 700);
            cd.setLocationRelativeTo(null);
            cd.setTitle(t.getIdentificador() + "/" + t.getPessoa().getNome());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao acessar o recurso.\n"
                    + (ex.getLink() != null
                            ? ex.getLink().getTexto()
                            : ""));
        }
    }

    /**
     * Follows the same flow as the Titulo overload but for a whole write-off group, and the dialog
     * is titled with the group's identifier.
     */
    public void gerarRecibo(GrupoDeBaixa t) {
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
            cd.setModal(true);
            EmitirReciboFrame e = new EmitirReciboFrame(t);
            cd.setContentPane(e);
            cd.setSize(800, 700);
            cd.setLocationRelativeTo(null);
            cd.setTitle("Recibo para o grupo de baixa: " + t.getIdentificador());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao acessar o recurso.\n"
                    + (ex.getLink() != null
                            ? ex.getLink().getTexto()
                            : ""));
        }
    }

    /**
     * Follows the same flow for one payment record, building the title from its parent Titulo as
     * identifier/person name.
     */
    public void gerarRecibo(BaixaTitulo t) {
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
            cd.setModal(true);
            EmitirReciboFrame e = new EmitirReciboFrame(t);
            cd.setContentPane(e);
            cd.setSize(800, 700);
            cd.setLocationRelativeTo(null);
            cd.setTitle(t.getTitulo().getIdentificador() + "/" + t.getTitulo().getPessoa().getNome());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao acessar o recurso.\n"
                    + (ex.getLink() != null
                            ? ex.getLink().getTexto()
                            : ""));
        }
    }
}
