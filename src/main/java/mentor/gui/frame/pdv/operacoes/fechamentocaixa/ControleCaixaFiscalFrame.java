/*
 * Displays a fiscal cash-register closing record, rebuilds the system's per-payment-type amounts
 * from coupon queries, compares them with amounts the user types in, and generates the back-office
 * titles, bank movements and value-account transfer for the closing. currentObjectToScreen fills
 * the widgets, runs findCuponsFiscais and findCuponsNaoFiscais, which read the record from
 * currentObject, and then runs the two total calculations. Leaving a user-entered field reruns the
 * user total, and the reload button reruns the whole chain. The generate button sends the screen
 * totals to the closing service and builds the transfer locally. screenToCurrentObject rebuilds a
 * fresh record from the widgets and three hidden fields.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.model.CupomFiscalColumnModel;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.model.CupomFiscalTableModel;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.model.CupomNaoFiscalColumnModel;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.model.CupomNaoFiscalTableModel;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.model.TituloColumnModel;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.model.TituloTableModel;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.relatorios.RelatorioIndividualControleCaixaFiscalFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * TELA PARA CRIACAO DE MOVIMENTOS/TRANSFERENCIAS A RETAGUARDA REFERENTE A
 * OPERACAO DO FECHAMENTO DO CAIXA FISCAL.
 *
 */
@SuppressWarnings({"rawtypes", "unchecked", "UseOfObsoleteCollectionType"})
public class ControleCaixaFiscalFrame extends BasePanel implements ActionListener, FocusListener {

    // Logger for service failures raised while loading coupon data or generating movements; each
    // such failure is also shown to the user through DialogsHelper, so logging here does not
    // replace the dialog.
    private final TLogger logger = TLogger.get(this.getClass());

    // Closing values that have no widget on this screen. currentObjectToScreen copies them from
    // the loaded record, and screenToCurrentObject writes them into the new record it builds, so a
    // save keeps them. clearScreen sets all three back to null.
    private Long idControleCaixaCupom;
    // Copied unchanged between the loaded record and the rebuilt one; nothing in this frame reads
    // or alters it in between.
    private Short status;
    // Carried the same way as the two fields above, so the rebuilt record keeps the update
    // timestamp that came with the loaded one.
    private Timestamp dataAtualizacao;

    /**
     * Creates new form ControleCaixaFiscalFrame
     */
    public ControleCaixaFiscalFrame() {
        // initComponents must run first because it creates every widget that initTable and
        // initFields touch. initTable then replaces the four-column placeholder models that
        // initComponents installs on the three tables.
        initComponents();
        initTable();
        // initFields locks the display-only widgets and registers this frame as action listener on
        // both buttons and as focus listener on the seven user-entered amount fields; those
        // listeners drive every later recalculation and generation.
        initFields();
        // Gives the user and fiscal-register search panels the DAOs they use for lookups; both
        // panels are made read-only in initFields, so here they only display the entities of the
        // loaded record.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlCaixaFiscal.setBaseDAO(DAOFactory.getInstance().getDAOCaixaFiscal());
    }

    // Installs the real models on the three tables, each built from a null list, so rows can later
    // be added with addRows. Without this step the tables would keep the placeholder models with
    // the 'Title 1' to 'Title 4' headers.
    private void initTable() {
        tblCuponsFiscais.setModel(new CupomFiscalTableModel(null));
        tblCuponsFiscais.setColumnModel(new CupomFiscalColumnModel());
        tblCuponsFiscais.setReadWrite();
        tblCuponsNaoFiscais.setModel(new CupomNaoFiscalTableModel(null));
        tblCuponsNaoFiscais.setColumnModel(new CupomNaoFiscalColumnModel());
        tblCuponsNaoFiscais.setReadWrite();
        tblTitulos.setModel(new TituloTableModel(null));
        tblTitulos.setColumnModel(new TituloColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataAbertura = new ContatoDateTimeTextField();
        txtDataFechamento = new ContatoDateTimeTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        pnlCaixaFiscal = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlValores = new ContatoPanel();
        pnlValoresApuradoSistema = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtVendasDinheiro = new ContatoDoubleTextField();
        txtVendasCartaoCredito = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVendasCartaoDebito = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtVendasTEFCredito = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVendasTEFDebito = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtVendasCrediario = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVendasCheques = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtTroco = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtValorSangria = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtValorSuprimento = new ContatoDoubleTextField();
        contatoLabel24 = new ContatoLabel();
        txtTotalizadoresSistema = new ContatoDoubleTextField();
        pnlValoresApuradoUsuario = new ContatoPanel();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtVendasDinheiroInf = new ContatoDoubleTextField();
        txtVendasCartaoCreditoInf = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtVendasCartaoDebitoInf = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        txtVendasTEFCreditoInf = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtVendasTEFDebitoInf = new ContatoDoubleTextField();
        contatoLabel19 = new ContatoLabel();
        txtVendasCrediarioInf = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVendasChequesInf = new ContatoDoubleTextField();
        contatoLabel25 = new ContatoLabel();
        txtTotalizadoresUsuario = new ContatoDoubleTextField();
        pnlTotalizadoresGerais = new ContatoPanel();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        txtValorTotalApuradoSistema = new ContatoDoubleTextField();
        txtValorTotalInformado = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtDiferencaGeral = new ContatoDoubleTextField();
        btnRecarregarValores = new ContatoButton();
        pnlValoresApuradoUsuario2 = new ContatoPanel();
        contatoLabel29 = new ContatoLabel();
        contatoLabel30 = new ContatoLabel();
        txtValorDinheiroApuradoSistema = new ContatoDoubleTextField();
        txtValorDinheiroInformado = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        txtDiferencaDinheiro = new ContatoDoubleTextField();
        pnlOperacoesFiscais = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCuponsFiscais = new ContatoTable();
        pnlOperacoesNaoFiscais = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCuponsNaoFiscais = new ContatoTable();
        pnlTitulos = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlMovimentoBancario = new MovimentoBancarioFrame();
        contatoPanel3 = new ContatoPanel();
        pnlMovimentoBancarioDiferencaCaixa = new MovimentoBancarioFrame();
        contatoPanel4 = new ContatoPanel();
        pnlTransferenciaContaValores = new TransferenciaContaValorFrame();
        btnGerarMovimentacoes = new ContatoButton();
        txtValorRemanescenteCaixa = new ContatoDoubleTextField();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        txtValorSuprimento1 = new ContatoDoubleTextField();
        contatoLabel28 = new ContatoLabel();
        txtValorSangria1 = new ContatoDoubleTextField();
        chcRealizado = new ContatoCheckBox();

        // The outer panel uses GridBagLayout: header fields occupy columns 0 and 1 from row 0 to
        // row 6, the movements checkbox sits at column 2 row 1, and the main tabbed pane spans row
        // 8 and takes all spare space.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is display-only, yet screenToCurrentObject reads it back, so the rebuilt
        // record keeps the identifier of the loaded one.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Data Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAbertura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        contatoLabel3.setText("Data Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCaixaFiscal, gridBagConstraints);

        // Minimum and preferred height are both fixed at 850 so the stacked totals panels keep
        // their room; the width of 105 is small because the fill and weight constraints at the end
        // of this method stretch the pane horizontally.
        contatoTabbedPane1.setMinimumSize(new Dimension(105, 850));
        contatoTabbedPane1.setPreferredSize(new Dimension(105, 850));

        // Left panel of the Valores tab: read-only amounts the system derives from coupon data,
        // one row per payment type, followed by the fiscal subtotal, change, supply and
        // withdrawal.
        pnlValoresApuradoSistema.setBorder(BorderFactory.createTitledBorder("Valores Apurado pelo Sistema"));
        pnlValoresApuradoSistema.setMinimumSize(new Dimension(200, 365));
        pnlValoresApuradoSistema.setPreferredSize(new Dimension(200, 365));

        contatoLabel4.setText("Dinheiro:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Cartão Crédito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel5, gridBagConstraints);

        // Every system-side amount is read-only; these fields change only on record load or
        // through processarDadosCupomFiscal and processarDadosCupomNaoFiscal.
        txtVendasDinheiro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasDinheiro, gridBagConstraints);

        txtVendasCartaoCredito.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasCartaoCredito, gridBagConstraints);

        contatoLabel13.setText("Cartão Débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel13, gridBagConstraints);

        txtVendasCartaoDebito.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasCartaoDebito, gridBagConstraints);

        contatoLabel6.setText("TEF Crédito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel6, gridBagConstraints);

        txtVendasTEFCredito.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasTEFCredito, gridBagConstraints);

        contatoLabel12.setText("TEF Débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel12, gridBagConstraints);

        txtVendasTEFDebito.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasTEFDebito, gridBagConstraints);

        contatoLabel10.setText("Crediário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel10, gridBagConstraints);

        txtVendasCrediario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasCrediario, gridBagConstraints);

        contatoLabel11.setText("Cheques:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel11, gridBagConstraints);

        txtVendasCheques.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtVendasCheques, gridBagConstraints);

        contatoLabel7.setText("Totalizadores:");
        contatoLabel7.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel7, gridBagConstraints);

        // Change sits at row 9 with a 28-pixel top inset, leaving row 8 empty so a visible gap
        // separates the fiscal subtotal from change, supply and withdrawal. Supply uses row 10 and
        // withdrawal row 11, so supply is shown first.
        txtTroco.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(28, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtTroco, gridBagConstraints);

        contatoLabel8.setText("Sangria:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel8, gridBagConstraints);

        txtValorSangria.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtValorSangria, gridBagConstraints);

        contatoLabel9.setText("Suprimento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel9, gridBagConstraints);

        txtValorSuprimento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtValorSuprimento, gridBagConstraints);

        contatoLabel24.setText("Troco:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(28, 0, 0, 0);
        pnlValoresApuradoSistema.add(contatoLabel24, gridBagConstraints);

        // Fiscal subtotal at row 7, written by calcularValorTotalApuradoSistema from the seven
        // payment types only, without supply or withdrawal.
        txtTotalizadoresSistema.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlValoresApuradoSistema.add(txtTotalizadoresSistema, gridBagConstraints);

        // The system panel spans 11 rows of the Valores tab, below the reload button in row 0;
        // weighty 1 lets it take the spare vertical space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValores.add(pnlValoresApuradoSistema, gridBagConstraints);

        // Middle panel with the user-entered amounts. Unlike the system side, these seven fields
        // are left editable, and each carries a focus listener added in initFields that recomputes
        // the user total when focus leaves it.
        pnlValoresApuradoUsuario.setBorder(BorderFactory.createTitledBorder("Valores Apurado pelo Usuário"));
        pnlValoresApuradoUsuario.setMinimumSize(new Dimension(200, 261));
        pnlValoresApuradoUsuario.setPreferredSize(new Dimension(200, 261));

        contatoLabel14.setText("Dinheiro:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Cartão Crédito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasDinheiroInf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasCartaoCreditoInf, gridBagConstraints);

        contatoLabel16.setText("Cartão Débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasCartaoDebitoInf, gridBagConstraints);

        contatoLabel17.setText("TEF Crédito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasTEFCreditoInf, gridBagConstraints);

        contatoLabel18.setText("TEF Débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasTEFDebitoInf, gridBagConstraints);

        contatoLabel19.setText("Crediário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasCrediarioInf, gridBagConstraints);

        contatoLabel20.setText("Cheques:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtVendasChequesInf, gridBagConstraints);

        contatoLabel25.setText("Totalizadores:");
        contatoLabel25.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresApuradoUsuario.add(contatoLabel25, gridBagConstraints);

        // Read-only user subtotal; it always shows the same value as txtValorTotalInformado
        // because calcularValorTotalInformadoUsuario writes one sum to both fields.
        txtTotalizadoresUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlValoresApuradoUsuario.add(txtTotalizadoresUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlValores.add(pnlValoresApuradoUsuario, gridBagConstraints);

        // Right panel: overall system total, overall user total and their difference, all
        // read-only and written only by the calcular methods.
        pnlTotalizadoresGerais.setBorder(BorderFactory.createTitledBorder(null, "Totalizadores Gerais", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11))); // NOI18N

        contatoLabel21.setText("Valor Total apurado pelo Sistema:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTotalizadoresGerais.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Valor Total informado pelo Usuário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlTotalizadoresGerais.add(contatoLabel22, gridBagConstraints);

        txtValorTotalApuradoSistema.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTotalizadoresGerais.add(txtValorTotalApuradoSistema, gridBagConstraints);

        // Written only by calcularValorTotalInformadoUsuario, so the total can never be typed to
        // disagree with the seven per-type fields.
        txtValorTotalInformado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlTotalizadoresGerais.add(txtValorTotalInformado, gridBagConstraints);

        contatoLabel23.setText("Diferença:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlTotalizadoresGerais.add(contatoLabel23, gridBagConstraints);

        txtDiferencaGeral.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlTotalizadoresGerais.add(txtDiferencaGeral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlValores.add(pnlTotalizadoresGerais, gridBagConstraints);

        // Reload button; actionPerformed routes it to recarregarValores, which queries the coupon
        // data again, overwrites the system-side fields and then recalculates every total.
        btnRecarregarValores.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecarregarValores.setText("Recarregar Valores");
        btnRecarregarValores.setMinimumSize(new Dimension(160, 20));
        btnRecarregarValores.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValores.add(btnRecarregarValores, gridBagConstraints);

        // Cash-only comparison under the general totals: system cash (cash sales plus supply minus
        // withdrawal), user cash, and their difference. That difference is also subtracted when
        // the transfer amount is built.
        pnlValoresApuradoUsuario2.setBorder(BorderFactory.createTitledBorder("Totalizadores em Dinheiro"));

        contatoLabel29.setText("Valor Dinheiro apurado pelo Sistema:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresApuradoUsuario2.add(contatoLabel29, gridBagConstraints);

        contatoLabel30.setText("Valor Dinheiro informado pelo Usuário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario2.add(contatoLabel30, gridBagConstraints);

        txtValorDinheiroApuradoSistema.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlValoresApuradoUsuario2.add(txtValorDinheiroApuradoSistema, gridBagConstraints);

        txtValorDinheiroInformado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario2.add(txtValorDinheiroInformado, gridBagConstraints);

        contatoLabel31.setText("Diferença:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValoresApuradoUsuario2.add(contatoLabel31, gridBagConstraints);

        txtDiferencaDinheiro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresApuradoUsuario2.add(txtDiferencaDinheiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlValores.add(pnlValoresApuradoUsuario2, gridBagConstraints);

        contatoTabbedPane1.addTab("Valores", pnlValores);

        pnlOperacoesFiscais.setMinimumSize(new Dimension(100, 100));
        pnlOperacoesFiscais.setName(""); // NOI18N

        // Placeholder model only; initTable swaps in CupomFiscalTableModel and its column model as
        // soon as initComponents returns.
        tblCuponsFiscais.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblCuponsFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOperacoesFiscais.add(jScrollPane1, gridBagConstraints);

        // Holds the fiscal coupon payment rows returned by the coupon service; the same list feeds
        // processarDadosCupomFiscal whenever system values are recomputed.
        contatoTabbedPane1.addTab("Cupons Fiscais", pnlOperacoesFiscais);

        pnlOperacoesNaoFiscais.setMinimumSize(new Dimension(100, 100));
        pnlOperacoesNaoFiscais.setName(""); // NOI18N

        tblCuponsNaoFiscais.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblCuponsNaoFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOperacoesNaoFiscais.add(jScrollPane2, gridBagConstraints);

        // Holds the non-fiscal rows from a second coupon-service query; their per-type sums fill
        // the supply and withdrawal fields.
        contatoTabbedPane1.addTab("Sangria/Suprimento", pnlOperacoesNaoFiscais);

        pnlTitulos.setMinimumSize(new Dimension(100, 100));
        pnlTitulos.setName(""); // NOI18N

        tblTitulos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        // Nested tabs show what gerarMovimentosControleCaixaFiscal produced: the titles, the cash
        // bank movement, the cash-difference bank movement and the value-account transfer.
        contatoTabbedPane2.addTab("Débito/Crédito", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlMovimentoBancario, gridBagConstraints);

        contatoTabbedPane2.addTab("Movimento Financeiro (Dinheiro)", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlMovimentoBancarioDiferencaCaixa, gridBagConstraints);

        contatoTabbedPane2.addTab("Movimento Financeiro (Diferença Caixa)", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(pnlTransferenciaContaValores, gridBagConstraints);

        contatoTabbedPane2.addTab("Transferencia Conta Valores", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlTitulos.add(contatoTabbedPane2, gridBagConstraints);

        // Generate button; actionPerformed routes it to gerarMovimentosControleCaixaFiscal, which
        // refuses to run unless the loaded record has a closing date.
        btnGerarMovimentacoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarMovimentacoes.setText("Gerar Movimentações");
        btnGerarMovimentacoes.setMinimumSize(new Dimension(160, 20));
        btnGerarMovimentacoes.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTitulos.add(btnGerarMovimentacoes, gridBagConstraints);

        txtValorTotalApuradoSistema.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTitulos.add(txtValorRemanescenteCaixa, gridBagConstraints);

        contatoLabel26.setText("Valor Remanescente no Caixa:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTitulos.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Suprimento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTitulos.add(contatoLabel27, gridBagConstraints);

        // Read-only copies of supply and withdrawal on the movements tab. They are set in the same
        // places as the Valores-tab fields, and it is these copies that
        // gerarMovimentosControleCaixaFiscal sends to the service.
        txtValorSuprimento1.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTitulos.add(txtValorSuprimento1, gridBagConstraints);

        contatoLabel28.setText("Sangria:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlTitulos.add(contatoLabel28, gridBagConstraints);

        txtValorSangria1.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlTitulos.add(txtValorSangria1, gridBagConstraints);

        // Third top-level tab: the remaining-cash value, the supply and withdrawal copies, the
        // generate button and the nested tabs with the generated movements.
        contatoTabbedPane1.addTab("Débito/Crédito/Dinheiro", pnlTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        // Shows whether movements were already generated. It is read-only, loaded from the record,
        // switched on after a successful generation, and on the next load its value decides
        // whether system amounts are recomputed.
        chcRealizado.setText("Realizado Movimentações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcRealizado, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null record leaves the screen exactly as it was; none of the fields or tables are
        // touched.
        if (currentObject != null) {
            ControleCaixaFiscal vo = (ControleCaixaFiscal) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlCaixaFiscal.setCurrentObject(vo.getCaixaFiscal());
            pnlCaixaFiscal.currentObjectToScreen();
            // Fields without widgets are held on the frame so screenToCurrentObject can copy them
            // back into the record it rebuilds.
            this.idControleCaixaCupom = vo.getIdControleCaixaCupom();
            this.status = vo.getStatus();
            this.dataAtualizacao = vo.getDataAtualizacao();
            // Titles stored with the record are put into the titles table; the generate button
            // later adds the service's titles to the same table.
            tblTitulos.addRows(vo.getTitulos(), false);
            pnlMovimentoBancario.setCurrentObject(vo.getMovimentoBancario());
            pnlMovimentoBancario.currentObjectToScreen();
            pnlMovimentoBancarioDiferencaCaixa.setCurrentObject(vo.getMovimentoBancarioDiferenca());
            pnlMovimentoBancarioDiferencaCaixa.currentObjectToScreen();
            pnlTransferenciaContaValores.setCurrentObject(vo.getTransferenciaContaValor());
            pnlTransferenciaContaValores.currentObjectToScreen();

            // Stored system amounts are shown first; unless the record is marked realised, the
            // find calls below overwrite the payment-type, change, supply and withdrawal fields
            // with fresh sums.
            txtVendasDinheiro.setDouble(vo.getValorDinheiro());
            txtVendasCartaoCredito.setDouble(vo.getValorCartaoCredito());
            txtVendasTEFCredito.setDouble(vo.getValorTEFCredito());
            txtVendasTEFDebito.setDouble(vo.getValorTEFDebito());
            txtVendasCartaoDebito.setDouble(vo.getValorCartaoDebito());
            txtVendasCheques.setDouble(vo.getValorCheque());
            txtVendasCrediario.setDouble(vo.getValorCrediario());
            txtTroco.setDouble(vo.getValorTroco());
            txtValorSangria.setDouble(vo.getValorSangria());
            // Withdrawal and supply go to both the Valores-tab fields and their copies on the
            // movements tab so the two pairs stay equal.
            txtValorSangria1.setDouble(vo.getValorSangria());
            txtValorSuprimento.setDouble(vo.getValorSuprimento());
            txtValorSuprimento1.setDouble(vo.getValorSuprimento());

            // User-entered amounts come only from the record; nothing in the coupon queries
            // changes them.
            txtVendasDinheiroInf.setDouble(vo.getValorDinheiroInf());
            txtVendasCartaoCreditoInf.setDouble(vo.getValorCartaoCreditoInf());
            txtVendasCartaoDebitoInf.setDouble(vo.getValorCartaoDebitoInf());
            txtVendasChequesInf.setDouble(vo.getValorChequeInf());
            txtVendasCrediarioInf.setDouble(vo.getValorCrediarioInf());
            txtVendasTEFCreditoInf.setDouble(vo.getValorTEFCreditoInf());
            txtVendasTEFDebitoInf.setDouble(vo.getValorTEFDebitoInf());

            txtValorRemanescenteCaixa.setDouble(vo.getValorRemanescenteCaixa());

            chcRealizado.setSelectedFlag(vo.getRealizado());

            // The stored cash totals are shown here, but calcularValorTotalApuradoSistema and
            // calcularValorTotalInformadoUsuario at the end of this method overwrite all three
            // fields.
            txtValorDinheiroApuradoSistema.setDouble(vo.getValorTotalDinheiroSistema());
            txtValorDinheiroInformado.setDouble(vo.getValorTotalDinheiroInf());
            txtDiferencaDinheiro.setDouble(vo.getValorDiferencaDinheiro());

            // The find methods pass currentObject to the coupon service, so it must hold this
            // record before they run.
            currentObject = vo;

            // Once movements were generated (realizado equal to 1), the stored system amounts are
            // kept and the tables are only filled. Otherwise, including a null flag, payment
            // totals are recomputed from coupon data and replace the stored ones.
            if ((vo.getRealizado() != null) && (vo.getRealizado() == 1)) {
                findCuponsFiscais(false);
                findCuponsNaoFiscais(false);
            } else {
                findCuponsFiscais(true);
                findCuponsNaoFiscais(true);
            }

            // Totals are derived after all fields are final, and the stored overall totals are
            // never loaded, so they are always recomputed. Example: cash 100, credit card 50,
            // supply 20, withdrawal 30 gives a system total of 140.
            calcularValorTotalApuradoSistema();
            calcularValorTotalInformadoUsuario();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record from the widgets instead of updating the loaded one, so any property
        // not copied here is absent from the result.
        ControleCaixaFiscal vo = new ControleCaixaFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        // The three hidden values are restored from the frame fields, keeping what the loaded
        // record carried.
        vo.setIdControleCaixaCupom(idControleCaixaCupom);
        vo.setStatus(status);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setCaixaFiscal((CaixaFiscal) pnlCaixaFiscal.getCurrentObject());
        // Titles come from the table, which includes any rows added by the generate button.
        vo.setTitulos(tblTitulos.getObjects());
        vo.setDataAtualizacao(dataAtualizacao);
        // The generated movements come back from their panels, so a generation done on screen
        // reaches the record only through this method.
        vo.setMovimentoBancario((MovimentoBancario) pnlMovimentoBancario.getCurrentObject());
        vo.setMovimentoBancarioDiferenca((MovimentoBancario) pnlMovimentoBancarioDiferencaCaixa.getCurrentObject());
        vo.setTransferenciaContaValor((TransferenciaContaValor) pnlTransferenciaContaValores.getCurrentObject());
        vo.setValorDinheiro(txtVendasDinheiro.getDouble());
        vo.setValorCartaoCredito(txtVendasCartaoCredito.getDouble());
        vo.setValorCartaoDebito(txtVendasCartaoDebito.getDouble());
        vo.setValorCrediario(txtVendasCrediario.getDouble());
        vo.setValorCheque(txtVendasCheques.getDouble());
        vo.setValorTroco(txtTroco.getDouble());
        vo.setValorSangria(txtValorSangria.getDouble());
        vo.setValorSuprimento(txtValorSuprimento.getDouble());
        vo.setValorTEFDebito(txtVendasTEFDebito.getDouble());
        vo.setValorTEFCredito(txtVendasTEFCredito.getDouble());

        vo.setValorDinheiroInf(txtVendasDinheiroInf.getDouble());
        vo.setValorCartaoCreditoInf(txtVendasCartaoCreditoInf.getDouble());
        vo.setValorCartaoDebitoInf(txtVendasCartaoDebitoInf.getDouble());
        vo.setValorCrediarioInf(txtVendasCrediarioInf.getDouble());
        vo.setValorChequeInf(txtVendasChequesInf.getDouble());
        vo.setValorTEFDebitoInf(txtVendasTEFDebitoInf.getDouble());
        vo.setValorTEFCreditoInf(txtVendasTEFCreditoInf.getDouble());

        // Both overall totals are read from the derived fields, so they match the last calcular
        // run rather than a fresh computation.
        vo.setValorTotalInformado(txtValorTotalInformado.getDouble());
        vo.setValorTotalSistema(txtValorTotalApuradoSistema.getDouble());

        vo.setValorRemanescenteCaixa(txtValorRemanescenteCaixa.getDouble());

        // Realised flag from the checkbox, which is on after a successful generation.
        vo.setRealizado(chcRealizado.isSelectedFlag());

        vo.setValorTotalDinheiroSistema(txtValorDinheiroApuradoSistema.getDouble());
        vo.setValorTotalDinheiroInf(txtValorDinheiroInformado.getDouble());
        vo.setValorDiferencaDinheiro(txtDiferencaDinheiro.getDouble());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO that the base panel uses to load and store ControleCaixaFiscal records.
        return DAOFactory.getInstance().getDAOControleCaixaFiscal();
    }

    @Override
    public void getFirstFocus() {
    }

    // Queries the coupon service for the fiscal payment rows of the current closing. With
    // recarregarValores true the rows also overwrite the system payment-type and change fields;
    // either way they are added to the fiscal coupon table. A null result leaves both untouched.
    // Service errors are logged and shown, not rethrown, so callers go on to the total
    // calculations.
    private void findCuponsFiscais(Boolean recarregarValores) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // currentObject must already be a ControleCaixaFiscal; any other type fails this cast.
            r.setAttribute("controleCaixaFiscal", (ControleCaixaFiscal) currentObject);
            List dadosCupom = (List) ServiceFactory.getServiceCupomFiscal().execute(r, "findDadosPagamentoCupomPorControleCaixa");
            if (dadosCupom != null) {
                if (recarregarValores) {
                    processarDadosCupomFiscal(dadosCupom);
                }
                tblCuponsFiscais.addRows(dadosCupom, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // Same flow as findCuponsFiscais for the non-fiscal rows: with recarregarValores true their
    // sums overwrite supply and withdrawal on both tabs, and the rows always go to the non-fiscal
    // table. Errors are logged and shown without stopping the caller.
    private void findCuponsNaoFiscais(Boolean recarregarValores) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("controleCaixaFiscal", (ControleCaixaFiscal) currentObject);
            List dadosCupom = (List) ServiceFactory.getServiceCupomFiscal().execute(r, "findDadosPagamentoCupomNaoFiscalPorControleCaixa");
            if (dadosCupom != null) {
                if (recarregarValores) {
                    processarDadosCupomNaoFiscal(dadosCupom);
                }
                tblCuponsNaoFiscais.addRows(dadosCupom, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // New is refused; the screen works only on closing records loaded from storage.
        throw new ExceptionService("Operação não permitida. Tela somente para consulta!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Delete is refused for the same reason as new.
        throw new ExceptionService("Operação não permitida. Tela somente para consulta!");
    }

    // Sums VALOR per TIPO_PAGAMENTO and VALOR_TROCO over all rows, then writes each sum into the
    // field mapped to its code. Example: rows (code 1, 50.0, change 2.0) and (code 1, 30.0, change
    // 0.0) give cash 80.0 and change 2.0. Only codes present are written; codes outside the mapped
    // seven are summed but never shown.
    private void processarDadosCupomFiscal(List dadosCupom) {
        HashMap tipos = new HashMap();
        Double valorTroco = 0.0;
        for (Object o : dadosCupom) {
            HashMap h = (HashMap) o;
            Double valor = (Double) h.get("VALOR");
            // Each row must carry non-null VALOR and VALOR_TROCO values; unboxing a null Double
            // throws NullPointerException.
            valorTroco += (Double) h.get("VALOR_TROCO");
            Short tipoPagamento = (Short) h.get("TIPO_PAGAMENTO");
            // The first row of a code stores its value; later rows of the same code add to that
            // running sum.
            if (tipos.get(tipoPagamento) != null) {
                tipos.put(tipoPagamento, ((Double) tipos.get(tipoPagamento)) + valor);
            } else {
                tipos.put(tipoPagamento, valor);
            }
        }
        Set s = tipos.keySet();
        for (Object o : s) {
            Short tipoPagamento = (Short) o;
            Double valor = (Double) tipos.get(tipoPagamento);
            // Code 1 fills txtVendasDinheiro, 6 txtVendasCartaoCredito, 2 txtVendasCartaoDebito, 0
            // txtVendasCheques, 8 txtVendasCrediario, 10 txtVendasTEFCredito and 9
            // txtVendasTEFDebito.
            if (tipoPagamento.equals((short) 1)) {
                txtVendasDinheiro.setDouble(valor);
            } else if (tipoPagamento.equals((short) 6)) {
                txtVendasCartaoCredito.setDouble(valor);
            } else if (tipoPagamento.equals((short) 2)) {
                txtVendasCartaoDebito.setDouble(valor);
            } else if (tipoPagamento.equals((short) 0)) {
                txtVendasCheques.setDouble(valor);
            } else if (tipoPagamento.equals((short) 8)) {
                txtVendasCrediario.setDouble(valor);
            } else if (tipoPagamento.equals((short) 10)) {
                txtVendasTEFCredito.setDouble(valor);
            } else if (tipoPagamento.equals((short) 9)) {
                txtVendasTEFDebito.setDouble(valor);
            }
        }
        // Change is written even when the list is empty, giving 0.0.
        txtTroco.setDouble(valorTroco);
    }

    // Same per-code summing over non-fiscal rows keyed by TIPO: code 1 sums go to both withdrawal
    // fields, code 2 sums to both supply fields, and other codes are ignored. Example: TIPO 1 rows
    // of 20.0 and 10.0 give a withdrawal of 30.0.
    private void processarDadosCupomNaoFiscal(List dadosCupom) {
        if (dadosCupom != null) {
            HashMap tipos = new HashMap();
            for (Object o : dadosCupom) {
                HashMap h = (HashMap) o;
                Double valor = (Double) h.get("VALOR");
                Short tipoOperacao = (Short) h.get("TIPO");
                if (tipos.get(tipoOperacao) != null) {
                    tipos.put(tipoOperacao, ((Double) tipos.get(tipoOperacao)) + valor);
                } else {
                    tipos.put(tipoOperacao, valor);
                }
            }
            Set s = tipos.keySet();
            for (Object o : s) {
                Short tipoOperacao = (Short) o;
                Double valor = (Double) tipos.get(tipoOperacao);
                if (tipoOperacao.equals((short) 1)) {
                    txtValorSangria.setDouble(valor);
                    txtValorSangria1.setDouble(valor);
                } else if (tipoOperacao.equals((short) 2)) {
                    txtValorSuprimento.setDouble(valor);
                    txtValorSuprimento1.setDouble(valor);
                }
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener; the event source decides which action runs.
        if (e.getSource().equals(btnGerarMovimentacoes)) {
            try {
                gerarMovimentosControleCaixaFiscal();
            } catch (ExceptionInvalidData ex) {
                // Invalid-data errors from building the transfer are logged through
                // java.util.logging and no dialog is shown; service errors are already handled
                // inside the called method.
                Logger.getLogger(ControleCaixaFiscalFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (e.getSource().equals(btnRecarregarValores)) {
            // Reload recomputes system amounts even for a realised record.
            recarregarValores();
        }
    }

    // Generates back-office movements for the loaded closing: checks the closing date, sends the
    // current screen totals to the closing service, shows the titles and two bank movements it
    // returns, builds the value-account transfer locally and ticks the realised checkbox.
    private void gerarMovimentosControleCaixaFiscal() throws ExceptionInvalidData {
        try {
            ControleCaixaFiscal vo = (ControleCaixaFiscal) currentObject;

            // A record without a closing date stops here with an error dialog; no service call is
            // made and the checkbox stays as it was.
            if (vo.getDataFechamento() == null) {
                DialogsHelper.showError("Primeiro, faça o fechamento do Caixa no Mentor PAF!");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("controleCaixaFiscal", vo);
            r.setAttribute("opcoesCupomFiscal", StaticObjects.getOpcoesCupomFiscal());
            // Every amount sent to the service comes from screen fields, so it reflects the last
            // run of the calcular methods and the current supply, withdrawal and remaining-cash
            // values.
            r.setAttribute("valorDiferencaCaixa", getValorDiferencaCaixa());
            r.setAttribute("valorSuprimento", txtValorSuprimento1.getDouble());
            r.setAttribute("valorSangria", txtValorSangria1.getDouble());
            r.setAttribute("valorRemanescenteCaixa", txtValorRemanescenteCaixa.getDouble());
            r.setAttribute("valorDiferencaDinheiro", txtDiferencaDinheiro.getDouble());
            // The tolerance comes from the logged-in financial options, alongside the coupon
            // options above.
            r.setAttribute("valorTolerancia", StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro());

            // The service returns a map read under three keys; a missing key yields null, which is
            // passed straight to the table or panel.
            HashMap movimentos = (HashMap) CoreServiceFactory.getServiceControleCaixaFiscal().execute(r, "gerarMovimentacoesControleCaixa");
            List<Titulo> titulos = (List<Titulo>) movimentos.get("TITULOS");
            MovimentoBancario movimentoBancario = (MovimentoBancario) movimentos.get("MOVIMENTO_BANCARIO");
            MovimentoBancario movimentoBancarioDiferenca = (MovimentoBancario) movimentos.get("MOVIMENTO_BANCARIO_DIFERENCA_CAIXA");
            tblTitulos.addRows(titulos, false);
            pnlMovimentoBancario.setCurrentObject(movimentoBancario);
            pnlMovimentoBancario.currentObjectToScreen();
            pnlMovimentoBancarioDiferencaCaixa.setCurrentObject(movimentoBancarioDiferenca);
            pnlMovimentoBancarioDiferencaCaixa.currentObjectToScreen();
            // The transfer is built here rather than by the service and is null when the coupon
            // options' flag is not 1; the panel then receives null.
            TransferenciaContaValor transferencia = gerarTransferenciaContaValor(vo);
            pnlTransferenciaContaValores.setCurrentObject(transferencia);
            pnlTransferenciaContaValores.currentObjectToScreen();
            // Reached only after every earlier step succeeded; an ExceptionInvalidData from
            // building the transfer escapes to actionPerformed with the titles and movements
            // already shown and the checkbox unchanged.
            chcRealizado.setSelected(true);
        } catch (ExceptionService ex) {
            // Service failures are logged and shown; since the service call comes first, no panel
            // has been updated at that point.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        // Besides the widgets cleared by the base class, the three hidden fields are reset so the
        // next record or save does not carry the previous record's values.
        super.clearScreen();
        dataAtualizacao = null;
        idControleCaixaCupom = null;
        status = null;
    }

    private void initFields() {
        // Display-only widgets are locked here rather than in initComponents; the user amount
        // fields are deliberately left out.
        txtDataAbertura.setReadOnly();
        txtDataFechamento.setReadOnly();
        pnlCaixaFiscal.setReadOnly();
        pnlUsuario.setReadOnly();
        pnlMovimentoBancario.setReadOnly();
        pnlMovimentoBancarioDiferencaCaixa.setReadOnly();
        pnlTransferenciaContaValores.setReadOnly();
        chcRealizado.setReadOnly();

        btnGerarMovimentacoes.addActionListener(this);
        btnRecarregarValores.addActionListener(this);

        // These seven fields match exactly the sources checked in focusLost, which recomputes the
        // user totals.
        txtVendasDinheiroInf.addFocusListener(this);
        txtVendasCartaoCreditoInf.addFocusListener(this);
        txtVendasCartaoDebitoInf.addFocusListener(this);
        txtVendasChequesInf.addFocusListener(this);
        txtVendasCrediarioInf.addFocusListener(this);
        txtVendasTEFCreditoInf.addFocusListener(this);
        txtVendasTEFDebitoInf.addFocusListener(this);
    }

    // Computes three system figures from current field values: overall total (seven payment types
    // plus supply minus withdrawal), fiscal subtotal (seven types only) and cash total (cash plus
    // supply minus withdrawal). Example: cash 100, credit card 50, others 0, supply 20, withdrawal
    // 30 gives 140, 150 and 90.
    private void calcularValorTotalApuradoSistema() {
        Double valorTotalCuponsFiscaisNaoFiscais = txtVendasDinheiro.getDouble() + txtVendasCartaoCredito.getDouble()
                + txtVendasCartaoDebito.getDouble() + txtVendasTEFCredito.getDouble() + txtVendasTEFDebito.getDouble()
                + txtVendasCrediario.getDouble() + txtVendasCheques.getDouble() + txtValorSuprimento.getDouble() - txtValorSangria.getDouble();
        txtValorTotalApuradoSistema.setDouble(valorTotalCuponsFiscaisNaoFiscais);
        Double valorTotalCuponsFiscais = txtVendasDinheiro.getDouble() + txtVendasCartaoCredito.getDouble()
                + txtVendasCartaoDebito.getDouble() + txtVendasTEFCredito.getDouble() + txtVendasTEFDebito.getDouble()
                + txtVendasCrediario.getDouble() + txtVendasCheques.getDouble();
        txtTotalizadoresSistema.setDouble(valorTotalCuponsFiscais);
        // The general difference is refreshed right after the system total changes, using whatever
        // user total is in its field at that moment.
        calcularDiferenca();

        // Cash-only figure: cash sales adjusted by supply and withdrawal, the same adjustment the
        // overall total applies.
        Double valorTotalDinheiro = txtVendasDinheiro.getDouble() + txtValorSuprimento.getDouble() - txtValorSangria.getDouble();
        txtValorDinheiroApuradoSistema.setDouble(valorTotalDinheiro);
        calcularDiferencaDinheiro();
    }

    // Sums the seven user amounts into both user total fields and takes user cash alone as the
    // informed cash figure. Continuing the example, user cash 85 and credit card 50 give a user
    // total of 135, a general difference of 140 − 135 = 5 and a cash difference of 90 − 85 = 5.
    private void calcularValorTotalInformadoUsuario() {
        Double valorTotal = txtVendasDinheiroInf.getDouble() + txtVendasCartaoCreditoInf.getDouble()
                + txtVendasCartaoDebitoInf.getDouble() + txtVendasTEFCreditoInf.getDouble() + txtVendasTEFDebitoInf.getDouble()
                + txtVendasCrediarioInf.getDouble() + txtVendasChequesInf.getDouble();
        txtValorTotalInformado.setDouble(valorTotal);
        txtTotalizadoresUsuario.setDouble(valorTotal);
        calcularDiferenca();

        // Unlike the system cash total, supply and withdrawal are not applied, so this figure is
        // txtVendasDinheiroInf unchanged.
        Double valorTotalDinheiro = txtVendasDinheiroInf.getDouble();
        txtValorDinheiroInformado.setDouble(valorTotalDinheiro);
        calcularDiferencaDinheiro();
    }

    // Positive when the system total exceeds the user total, negative when the user total is
    // larger; the result is sent to the service as valorDiferencaCaixa.
    private void calcularDiferenca() {
        Double diferenca = txtValorTotalApuradoSistema.getDouble() - txtValorTotalInformado.getDouble();
        txtDiferencaGeral.setDouble(diferenca);
    }

    // System cash minus user cash, with the same sign rule as calcularDiferenca; sent as
    // valorDiferencaDinheiro and subtracted when the transfer amount is built.
    private void calcularDiferencaDinheiro() {
        Double diferenca = txtValorDinheiroApuradoSistema.getDouble() - txtValorDinheiroInformado.getDouble();
        txtDiferencaDinheiro.setDouble(diferenca);
    }

    @Override
    public void print() {
        // Opens the shared report frame with the individual closing report registered under the
        // name Individual.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualControleCaixaFiscalFrame());
        relatorio.setVisible(true);
    }

    // Returns the general difference, not the cash difference, boxed as Object for the request
    // attribute.
    private Object getValorDiferencaCaixa() {
        return txtDiferencaGeral.getDouble();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The embedded movement and transfer panels are full frames, so their afterShow is
        // forwarded after the base class has run its own.
        super.afterShow();
        pnlMovimentoBancario.afterShow();
        pnlMovimentoBancarioDiferencaCaixa.afterShow();
        pnlTransferenciaContaValores.afterShow();
    }

    // Forces recomputation regardless of the realised flag, unlike currentObjectToScreen. The
    // order matters: the totals read the fields the find methods have just written.
    private void recarregarValores() {
        findCuponsFiscais(true);
        findCuponsNaoFiscais(true);
        calcularValorTotalApuradoSistema();
        calcularValorTotalInformadoUsuario();
    }

    // Focus gain needs no action; only focus loss triggers a recalculation.
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only the seven user amount fields trigger a recalculation, and only of the user totals
        // and the two differences.
        if (e.getSource().equals(txtVendasDinheiroInf)
                || e.getSource().equals(txtVendasCartaoCreditoInf)
                || e.getSource().equals(txtVendasCartaoDebitoInf)
                || e.getSource().equals(txtVendasTEFCreditoInf)
                || e.getSource().equals(txtVendasTEFDebitoInf)
                || e.getSource().equals(txtVendasCrediarioInf)
                || e.getSource().equals(txtVendasChequesInf)) {
            calcularValorTotalInformadoUsuario();
        }
    }

    // When the coupon options' flag equals 1, builds a transfer from the register's cash value
    // account to its back-office account, dated on the opening date, with a credit/debit bank
    // movement pair and, when accounting options allow, a ledger batch; otherwise returns null.
    // The amount is system cash minus cash difference, which equals user cash when both are
    // current: 90 − 5 = 85.
    private TransferenciaContaValor gerarTransferenciaContaValor(ControleCaixaFiscal controleCaixaFiscal) throws ExceptionInvalidData {
        if ((StaticObjects.getOpcoesCupomFiscal().getGerarMovBancarioSangriaSuprimento() != null) && (StaticObjects.getOpcoesCupomFiscal().getGerarMovBancarioSangriaSuprimento() == 1)) {
            TransferenciaContaValor vo = new TransferenciaContaValor();
            vo.setDataCadastro(new Date());
            vo.setContaOrigem(controleCaixaFiscal.getCaixaFiscal().getContaValorCaixa());
            vo.setContaDestino(controleCaixaFiscal.getCaixaFiscal().getContaValorRetaguarda());
            vo.setDataTransferencia(controleCaixaFiscal.getDataAbertura());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            // The history names the register and the transfer date, which is the opening date set
            // just above.
            vo.setHistorico("Transferencia realizada pelo Controle do Caixa Fiscal: " + controleCaixaFiscal.getCaixaFiscal().getDescricao() + " do dia " + DateUtil.dateToStr(vo.getDataTransferencia()));
            vo.setValor(txtValorDinheiroApuradoSistema.getDouble() - txtDiferencaDinheiro.getDouble());
            // The movement pair uses the amount computed just above, so any later change to the
            // transfer's value does not reach the movements.
            vo.setMovBanc(getMovimentosBancariosTransferencia(controleCaixaFiscal, controleCaixaFiscal.getCaixaFiscal(), vo, StaticObjects.getEmpresaContabil(), vo.getValor()));
            // A ledger batch is attached only when the accounting options allow transfers to be
            // accounted (flag 0) and an accounting company exists with GerarLancamentosCupons
            // equal to 1; otherwise the transfer carries no batch.
            if (StaticObjects.getOpcoesContabeis().getNaoContabilizarTransferecias() == 0) {
                if ((StaticObjects.getEmpresaContabil() != null) && (StaticObjects.getEmpresaContabil().getGerarLancamentosCupons() != null) && (StaticObjects.getEmpresaContabil().getGerarLancamentosCupons() == 1)) {
                    vo.setLoteContabil(getLoteContabilTransferenciaContaValor(vo));
                }
            }

            if ((StaticObjects.getOpcoesCupomFiscal().getGerarMovBancarioSangriaSuprimento() == null) || (StaticObjects.getOpcoesCupomFiscal().getGerarMovBancarioSangriaSuprimento() == 0)) {
                vo.setValor(vo.getValor() + txtValorSuprimento.getDouble() - txtValorSangria.getDouble());
            }

            return vo;
        }
        return null;
    }

    // Returns exactly two movements, credit first then debit, both for the same amount and both
    // linked to transfer t.
    private List<MovimentoBancario> getMovimentosBancariosTransferencia(ControleCaixaFiscal controleCaixaFiscal, CaixaFiscal c, TransferenciaContaValor t, EmpresaContabilidade empresaContabilidade, Double valor) {
        List<MovimentoBancario> movimentos = new ArrayList<MovimentoBancario>();
        movimentos.add(getMovimentoBancarioCredito(controleCaixaFiscal, c, t, empresaContabilidade, valor));
        movimentos.add(getMovimentoBancarioDebito(controleCaixaFiscal, c, t, empresaContabilidade, valor));
        return movimentos;
    }

    // Credit side: posted to the register's back-office value account with debCred 1, dated on the
    // opening date; its history names the register and the closing date.
    private MovimentoBancario getMovimentoBancarioCredito(ControleCaixaFiscal controleCaixaFiscal, CaixaFiscal c, TransferenciaContaValor t, EmpresaContabilidade empresaContabil, Double valor) {
        MovimentoBancario m = new MovimentoBancario();
        m.setDataCadastro(new Date());
        m.setDataLancamento(controleCaixaFiscal.getDataAbertura());
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDebCred((short) 1);
        m.setContaValor(c.getContaValorRetaguarda());
        m.setHistorico("Movimento Financeiro gerado pela transferencia referente ao Controle do Caixa Fiscal: " + controleCaixaFiscal.getCaixaFiscal().getDescricao() + " do dia " + DateUtil.dateToStr(controleCaixaFiscal.getDataFechamento()));
        m.setValor(valor);
        // Movements are marked for accounting (0) only under the accounting-company condition also
        // checked in gerarTransferenciaContaValor; otherwise they are marked 1.
        if ((empresaContabil != null) && (empresaContabil.getGerarLancamentosCupons() != null) && (empresaContabil.getGerarLancamentosCupons() == 1)) {
            m.setNaoContabilizarMov((short) 0);
        } else {
            m.setNaoContabilizarMov((short) 1);
        }
        m.setTransferenciaValor(t);
        return m;
    }

    // Debit side: identical to the credit movement except that it uses the register's cash value
    // account and debCred 0.
    private MovimentoBancario getMovimentoBancarioDebito(ControleCaixaFiscal controleCaixaFiscal, CaixaFiscal c, TransferenciaContaValor t, EmpresaContabilidade empresaContabil, Double valor) {
        MovimentoBancario m = new MovimentoBancario();
        m.setDataCadastro(new Date());
        m.setDataLancamento(controleCaixaFiscal.getDataAbertura());
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDebCred((short) 0);
        m.setContaValor(c.getContaValorCaixa());
        m.setHistorico("Movimento Financeiro gerado pela transferencia referente ao Controle do Caixa Fiscal: " + controleCaixaFiscal.getCaixaFiscal().getDescricao() + " do dia " + DateUtil.dateToStr(controleCaixaFiscal.getDataFechamento()));
        m.setValor(valor);
        if ((empresaContabil != null) && (empresaContabil.getGerarLancamentosCupons() != null) && (empresaContabil.getGerarLancamentosCupons() == 1)) {
            m.setNaoContabilizarMov((short) 0);
        } else {
            m.setNaoContabilizarMov((short) 1);
        }
        m.setTransferenciaValor(t);
        return m;
    }

    // criaRecriaLoteContabil receives the transfer's current batch, null for a transfer just
    // built, along with its date, company and origin type; exactly one entry is then added to the
    // batch's entry list.
    private LoteContabil getLoteContabilTransferenciaContaValor(TransferenciaContaValor t) {
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(t.getLoteContabil(), t.getDataTransferencia(), t.getEmpresa(), ConstEnumOrigemLoteContabil.TRANSFERENCIA_CONTA_VALOR);
        lote.getLancamentos().add(getLancamentoLoteContabil(t, lote));
        return lote;
    }

    // Builds the single ledger entry: credits the origin account's plan account, debits the
    // destination's, and copies the transfer's history, standard history and value.
    private Lancamento getLancamentoLoteContabil(TransferenciaContaValor t, LoteContabil lote) {
        Lancamento lancamento = CompLancamentoBase.newLancamento(lote, t.getEmpresa());
        // Both value accounts must be present, since their plan accounts are read directly.
        lancamento.setPlanoContaCred(t.getContaOrigem().getPlanoConta());
        lancamento.setPlanoContaDeb(t.getContaDestino().getPlanoConta());
        lancamento.setHistorico(t.getHistorico());
        lancamento.setHistoricoPadrao(t.getHistoricoPadrao());
        lancamento.setValor(t.getValor());
        return lancamento;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnGerarMovimentacoes;
    // Triggers recarregarValores through actionPerformed.
    private ContatoButton btnRecarregarValores;
    // Mirrors the record's realizado flag; read-only, changed by code only.
    private ContatoCheckBox chcRealizado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlCaixaFiscal;
    // Shows the cash bank movement returned under MOVIMENTO_BANCARIO.
    private MovimentoBancarioFrame pnlMovimentoBancario;
    // Shows the cash-difference bank movement returned under MOVIMENTO_BANCARIO_DIFERENCA_CAIXA.
    private MovimentoBancarioFrame pnlMovimentoBancarioDiferencaCaixa;
    private ContatoPanel pnlOperacoesFiscais;
    private ContatoPanel pnlOperacoesNaoFiscais;
    private ContatoPanel pnlTitulos;
    private ContatoPanel pnlTotalizadoresGerais;
    // Shows the transfer built by gerarTransferenciaContaValor, or nothing when it returned null.
    private TransferenciaContaValorFrame pnlTransferenciaContaValores;
    private SearchEntityFrame pnlUsuario;
    private ContatoPanel pnlValores;
    private ContatoPanel pnlValoresApuradoSistema;
    private ContatoPanel pnlValoresApuradoUsuario;
    private ContatoPanel pnlValoresApuradoUsuario2;
    private ContatoTable tblCuponsFiscais;
    private ContatoTable tblCuponsNaoFiscais;
    private ContatoTable tblTitulos;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTimeTextField txtDataFechamento;
    // System cash minus user cash; written only by calcularDiferencaDinheiro.
    private ContatoDoubleTextField txtDiferencaDinheiro;
    // System total minus user total; written only by calcularDiferenca.
    private ContatoDoubleTextField txtDiferencaGeral;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtTotalizadoresSistema;
    private ContatoDoubleTextField txtTotalizadoresUsuario;
    private ContatoDoubleTextField txtTroco;
    private ContatoDoubleTextField txtValorDinheiroApuradoSistema;
    private ContatoDoubleTextField txtValorDinheiroInformado;
    // Remaining-cash value loaded from and saved to the record and sent to the service on
    // generation.
    private ContatoDoubleTextField txtValorRemanescenteCaixa;
    private ContatoDoubleTextField txtValorSangria;
    // Copy of txtValorSangria shown on the movements tab and sent to the service.
    private ContatoDoubleTextField txtValorSangria1;
    private ContatoDoubleTextField txtValorSuprimento;
    // Copy of txtValorSuprimento shown on the movements tab and sent to the service.
    private ContatoDoubleTextField txtValorSuprimento1;
    // Overall system total; written only by calcularValorTotalApuradoSistema.
    private ContatoDoubleTextField txtValorTotalApuradoSistema;
    // Overall user total; written only by calcularValorTotalInformadoUsuario.
    private ContatoDoubleTextField txtValorTotalInformado;
    private ContatoDoubleTextField txtVendasCartaoCredito;
    private ContatoDoubleTextField txtVendasCartaoCreditoInf;
    private ContatoDoubleTextField txtVendasCartaoDebito;
    private ContatoDoubleTextField txtVendasCartaoDebitoInf;
    private ContatoDoubleTextField txtVendasCheques;
    private ContatoDoubleTextField txtVendasChequesInf;
    private ContatoDoubleTextField txtVendasCrediario;
    private ContatoDoubleTextField txtVendasCrediarioInf;
    private ContatoDoubleTextField txtVendasDinheiro;
    private ContatoDoubleTextField txtVendasDinheiroInf;
    private ContatoDoubleTextField txtVendasTEFCredito;
    private ContatoDoubleTextField txtVendasTEFCreditoInf;
    private ContatoDoubleTextField txtVendasTEFDebito;
    private ContatoDoubleTextField txtVendasTEFDebitoInf;
    // End of variables declaration//GEN-END:variables

}
