/*
 * Collects the filters for a service-order listing and passes them, as a parameter map, to a
 * compiled Jasper report that RelatorioService exports. Each filter is a checkbox strip paired
 * with a detail panel, either a date range or an initial/final identifier range, and ticking the
 * checkbox shows the panel. Identifier ranges are filled by entity lookups started from a search
 * button or by leaving an identifier field. The lookups write the description and identifier back
 * into the fields. At print time, isValidBeforePrint checks every ticked block and stops at the
 * first problem, and print then reads the widgets into the map.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the print panel's PrintReportListener, as the ActionListener for checkboxes and search
 * buttons, and as the FocusListener for the identifier fields. Every event from this screen
 * reaches this one instance, and the handlers tell events apart by comparing the source against
 * the fields with equals.
 */
public class ListagemOrdemServicoSobEncFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Receives lookup failures and report export errors. Plain not-found lookups are also logged
     * at error level, even though the user sees them only as an information dialog.
     */
    private final TLogger logger = TLogger.get(ListagemOrdemServicoSobEncFrame.class);
    //Vars
    private RoteiroProducao roteiroInicial;
    /**
     * The roteiro at each end of the range, as returned by the last successful lookup. Only the
     * matching pesquisar method assigns it. When a lookup throws, the assignment is skipped and
     * the previous entity stays.
     */
    private RoteiroProducao roteiroFinal;
    /**
     * Célula produtiva entities from the last successful lookups. The report gets the identifiers
     * from the text fields, not from these objects.
     */
    private CelulaProdutiva celProdInicial;
    private CelulaProdutiva celProdFinal;
    /**
     * Espécie entities from pesquisarEspecieInicial and pesquisarEspecieFinal. Each is replaced
     * only when a lookup returns without throwing.
     */
    private Especie especieInicial;
    private Especie especieFinal;
    /**
     * Sub-espécie entities from the last successful lookups. They are written the same way as the
     * other entity fields above.
     */
    private SubEspecie subEspecieInicial;
    private SubEspecie subEspecieFinal;
    //Variaveis
    private ContatoSearchButton btnPesqPedido;
    private ContatoSearchButton btnPesquisarCelProdFinal;
    private ContatoSearchButton btnPesquisarCelProdInicial;
    private ContatoSearchButton btnPesquisarEspecieFinal;
    private ContatoSearchButton btnPesquisarEspecieInicial;
    private ContatoSearchButton btnPesquisarRoteiroFinal;
    private ContatoSearchButton btnPesquisarRoteiroInicial;
    private ContatoSearchButton btnPesquisarSubEspecieFinal;
    private ContatoSearchButton btnPesquisarSubEspecieInicial;
    /**
     * Has no listener and toggles no panel. Its state reaches the report only as EXIBIR_PEDIDOS,
     * and no validation block reads it.
     */
    private ContatoCheckBox chcExibirPedidos;
    private ContatoCheckBox chcFiltrarCelProd;
    /**
     * Each FILTRAR checkbox gates one block in isValidBeforePrint and sends its flag to the
     * report. All except the Sub OS forecast checkbox also drive their panel's visibility through
     * actionPerformed.
     */
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataEmissao;
    private ContatoCheckBox chcFiltrarDataFechamento;
    private ContatoCheckBox chcFiltrarDataPrevFechamento;
    /**
     * Not registered with this listener. initFields ties pnlDataPrevFechamentoSubOS to this
     * checkbox through addComponentToControlVisibility instead.
     */
    private ContatoCheckBox chcFiltrarDataPrevFechamentoSubOS;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarPedido;
    /**
     * Lives on pnlFiltrarRoteiro, which initFields hides. No method in this class makes that strip
     * visible again.
     */
    private ContatoCheckBox chcFiltrarRoteiro;
    private ContatoCheckBox chcFiltrarSubEspecie;
    /**
     * Its getResult() value is put into the report map under FECHO. It sits in layout row 32, just
     * above the print panel.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    /**
     * Labels named RoteiroInicial/RoteiroFinal with suffixes 1, 2 and 3 belong, in that order, to
     * the célula, espécie and sub-espécie panels. The unsuffixed ones belong to the roteiro panel.
     */
    private ContatoLabel lblIdentificadorRoteiroFinal;
    private ContatoLabel lblIdentificadorRoteiroFinal1;
    private ContatoLabel lblIdentificadorRoteiroFinal2;
    private ContatoLabel lblIdentificadorRoteiroFinal3;
    private ContatoLabel lblIdentificadorRoteiroInicial;
    private ContatoLabel lblIdentificadorRoteiroInicial1;
    private ContatoLabel lblIdentificadorRoteiroInicial2;
    private ContatoLabel lblIdentificadorRoteiroInicial3;
    private ContatoLabel lblRoteiroFinal;
    private ContatoLabel lblRoteiroFinal1;
    private ContatoLabel lblRoteiroFinal2;
    private ContatoLabel lblRoteiroFinal3;
    private ContatoLabel lblRoteiroInicial;
    private ContatoLabel lblRoteiroInicial1;
    private ContatoLabel lblRoteiroInicial2;
    private ContatoLabel lblRoteiroInicial3;
    /**
     * The detail panels start hidden in initFields, except the Sub OS forecast panel. While their
     * checkbox stays unticked, their fields are neither validated nor used to pick what the report
     * filters on.
     */
    private ContatoPanel pnlCelProd;
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataFechamento;
    private ContatoPanel pnlDataPrevFechamento;
    private ContatoPanel pnlDataPrevFechamentoSubOS;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFiltrarCelProd;
    private ContatoPanel pnlFiltrarDataEmissao;
    /**
     * By contents: pnlFiltrarDataEmissao1 holds the cadastro checkbox, pnlFiltrarDataEmissao2
     * holds both pedido checkboxes, pnlFiltrarDataFinalizacao holds the prev. fechamento checkbox,
     * pnlFiltrarDataFinalizacao1 holds the fechamento checkbox and pnlFiltrarDataFinalizacao2
     * holds the Sub OS forecast checkbox.
     */
    private ContatoPanel pnlFiltrarDataEmissao1;
    private ContatoPanel pnlFiltrarDataEmissao2;
    private ContatoPanel pnlFiltrarDataFinalizacao;
    private ContatoPanel pnlFiltrarDataFinalizacao1;
    private ContatoPanel pnlFiltrarDataFinalizacao2;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarRoteiro;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlRoteiro;
    private ContatoPanel pnlSubEspecie;
    /**
     * initPropriets registers this panel as its listener, and that registration is how print and
     * isValidBeforePrint get called. It occupies the bottom layout row, which takes all spare
     * height.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Description fields are disabled in initFields, so their text comes only from successful
     * lookups. isValidBeforePrint reads empty text here as "no entity chosen" for that end of the
     * range.
     */
    private ContatoTextField txtCelProdFinal;
    private ContatoTextField txtCelProdInicial;
    /**
     * Display-only pedido fields. They are disabled and filled solely by pesquisarPedido, which
     * also sets the customer order number field.
     */
    private ContatoTextField txtClientePedido;
    /**
     * Date range fields are read with getCurrentDate(). isValidBeforePrint requires both ends only
     * while the matching checkbox is ticked, and print forwards whatever they hold in every case.
     */
    private ContatoDateTextField txtDataCadastroFinal;
    private ContatoDateTextField txtDataCadastroInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataFechamentoFinal;
    private ContatoDateTextField txtDataFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoFinal;
    private ContatoDateTextField txtDataPrevFechamentoFinalSubOS;
    private ContatoDateTextField txtDataPrevFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoSubOSInicial;
    private ContatoTextField txtEspecieFinal;
    private ContatoTextField txtEspecieInicial;
    /**
     * Disabled, so the pedido id is either empty or a value copied from a finder result in
     * pesquisarPedido. print sends it as a Long, unlike the range identifiers, which are narrowed
     * to Integer.
     */
    private ContatoLongTextField txtIdPedido;
    /**
     * Editable identifier fields. initFields gives them 0 (initial) and 9999999 (final), and
     * focusLost starts a lookup when one of them loses focus holding any other non-empty value.
     */
    private ContatoLongTextField txtIdentificadorCelProdFinal;
    private ContatoLongTextField txtIdentificadorCelProdInicial;
    private ContatoLongTextField txtIdentificadorEspecieFinal;
    private ContatoLongTextField txtIdentificadorEspecieInicial;
    private ContatoLongTextField txtIdentificadorRoteiroFinal;
    private ContatoLongTextField txtIdentificadorRoteiroInicial;
    private ContatoLongTextField txtIdentificadorSubEspecieFinal;
    private ContatoLongTextField txtIdentificadorSubEspecieInicial;
    private ContatoTextField txtRoteiroFinal;
    private ContatoTextField txtRoteiroInicial;
    private ContatoTextField txtSubEspecieFinal;
    private ContatoTextField txtSubEspecieInicial;
    private ContatoTextField txtnrPedCliente;
    
    /**
     * initComponents must run first because every other step dereferences fields it creates.
     * initFields runs last, so hiding panels and loading the range defaults act on components that
     * already exist and are already wired.
     */
    public ListagemOrdemServicoSobEncFrame() {
        initComponents();
        initPropriets();
        initListeners();
        initFields();
    }
    
    /**
     * Builds the whole form as a single column in a GridBagLayout, one checkbox strip followed by
     * its detail panel per filter. Vertical order comes from each block's gridy, not from the
     * order of the add calls. All blocks share a 461 px minimum and a 650 px preferred width, so
     * the column edges line up.
     */
    private void initComponents() {
        
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chcFiltrarDataEmissao = new ContatoCheckBox();
        pnlRoteiro = new ContatoPanel();
        lblIdentificadorRoteiroInicial = new ContatoLabel();
        lblIdentificadorRoteiroFinal = new ContatoLabel();
        lblRoteiroInicial = new ContatoLabel();
        lblRoteiroFinal = new ContatoLabel();
        txtIdentificadorRoteiroFinal = new ContatoLongTextField();
        txtIdentificadorRoteiroInicial = new ContatoLongTextField();
        txtRoteiroInicial = new ContatoTextField();
        txtRoteiroFinal = new ContatoTextField();
        btnPesquisarRoteiroInicial = new ContatoSearchButton();
        btnPesquisarRoteiroFinal = new ContatoSearchButton();
        pnlFiltrarRoteiro = new ContatoPanel();
        chcFiltrarRoteiro = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarDataFinalizacao = new ContatoPanel();
        chcFiltrarDataPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataPrevFechamentoInicial = new ContatoDateTextField();
        txtDataPrevFechamentoFinal = new ContatoDateTextField();
        pnlCelProd = new ContatoPanel();
        lblIdentificadorRoteiroInicial1 = new ContatoLabel();
        lblIdentificadorRoteiroFinal1 = new ContatoLabel();
        lblRoteiroInicial1 = new ContatoLabel();
        lblRoteiroFinal1 = new ContatoLabel();
        txtIdentificadorCelProdFinal = new ContatoLongTextField();
        txtIdentificadorCelProdInicial = new ContatoLongTextField();
        txtCelProdInicial = new ContatoTextField();
        txtCelProdFinal = new ContatoTextField();
        btnPesquisarCelProdInicial = new ContatoSearchButton();
        btnPesquisarCelProdFinal = new ContatoSearchButton();
        pnlFiltrarCelProd = new ContatoPanel();
        chcFiltrarCelProd = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        lblIdentificadorRoteiroInicial2 = new ContatoLabel();
        lblIdentificadorRoteiroFinal2 = new ContatoLabel();
        lblRoteiroInicial2 = new ContatoLabel();
        lblRoteiroFinal2 = new ContatoLabel();
        txtIdentificadorEspecieFinal = new ContatoLongTextField();
        txtIdentificadorEspecieInicial = new ContatoLongTextField();
        txtEspecieInicial = new ContatoTextField();
        txtEspecieFinal = new ContatoTextField();
        btnPesquisarEspecieInicial = new ContatoSearchButton();
        btnPesquisarEspecieFinal = new ContatoSearchButton();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlSubEspecie = new ContatoPanel();
        lblIdentificadorRoteiroInicial3 = new ContatoLabel();
        lblIdentificadorRoteiroFinal3 = new ContatoLabel();
        lblRoteiroInicial3 = new ContatoLabel();
        lblRoteiroFinal3 = new ContatoLabel();
        txtIdentificadorSubEspecieFinal = new ContatoLongTextField();
        txtIdentificadorSubEspecieInicial = new ContatoLongTextField();
        txtSubEspecieInicial = new ContatoTextField();
        txtSubEspecieFinal = new ContatoTextField();
        btnPesquisarSubEspecieInicial = new ContatoSearchButton();
        btnPesquisarSubEspecieFinal = new ContatoSearchButton();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlFiltrarDataFinalizacao1 = new ContatoPanel();
        chcFiltrarDataFechamento = new ContatoCheckBox();
        pnlDataFechamento = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataFechamentoInicial = new ContatoDateTextField();
        txtDataFechamentoFinal = new ContatoDateTextField();
        pnlDataCadastro = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataCadastroInicial = new ContatoDateTextField();
        txtDataCadastroFinal = new ContatoDateTextField();
        pnlFiltrarDataEmissao1 = new ContatoPanel();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlFiltrarDataEmissao2 = new ContatoPanel();
        chcFiltrarPedido = new ContatoCheckBox();
        chcExibirPedidos = new ContatoCheckBox();
        pnlPedido = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtIdPedido = new ContatoLongTextField();
        txtnrPedCliente = new ContatoTextField();
        txtClientePedido = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        btnPesqPedido = new ContatoSearchButton();
        pnlFiltrarDataFinalizacao2 = new ContatoPanel();
        chcFiltrarDataPrevFechamentoSubOS = new ContatoCheckBox();
        pnlDataPrevFechamentoSubOS = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataPrevFechamentoSubOSInicial = new ContatoDateTextField();
        txtDataPrevFechamentoFinalSubOS = new ContatoDateTextField();
        
        // Rows by gridy: pedido strip 0, pedido panel 1, cadastro 5–6, emissão 7–8, prev.
        // fechamento 9–10, Sub OS forecast 11–12, fechamento 19 and 21, roteiro 24–25, célula
        // 26–27, espécie 28–29, sub-espécie 30–31, fecho 32, print panel 33. Empty rows take no
        // space, so only the relative order matters.
        setLayout(new GridBagLayout());
        
        // Each date panel is a small 2x2 grid: labels in row 0, date fields in row 1. A 15 px left
        // inset on column 1 separates the final date from the initial one.
        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new Dimension(461, 60));
        pnlDataEmissao.setPreferredSize(new Dimension(650, 60));
        
        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEmissao.add(contatoLabel1, gridBagConstraints);
        
        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataEmissao.add(contatoLabel3, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Row 8 places the panel directly under its checkbox strip at row 7, so the panel appears
        // just beneath the checkbox that reveals it.
        add(pnlDataEmissao, gridBagConstraints);
        
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarDataEmissao.setText("Filtrar por Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 1.0, the checkbox cell takes all spare width in the strip, and the
        // NORTHWEST anchor keeps the box at the left edge instead of centred.
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chcFiltrarDataEmissao, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao, gridBagConstraints);
        
        // Range panels use only rows 2 to 5. Rows 2 and 4 hold the labels and rows 3 and 5 hold
        // the initial and final controls: identifier in column 0, description in column 1, search
        // button in column 2. Rows 0 and 1 are empty and collapse.
        pnlRoteiro.setBorder(BorderFactory.createTitledBorder(null, "Roteiro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlRoteiro.setMinimumSize(new Dimension(461, 120));
        pnlRoteiro.setPreferredSize(new Dimension(650, 120));
        
        lblIdentificadorRoteiroInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblIdentificadorRoteiroInicial, gridBagConstraints);
        
        lblIdentificadorRoteiroFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblIdentificadorRoteiroFinal, gridBagConstraints);
        
        lblRoteiroInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblRoteiroInicial, gridBagConstraints);
        
        lblRoteiroFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblRoteiroFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtIdentificadorRoteiroFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtIdentificadorRoteiroInicial, gridBagConstraints);
        
        // The description is display-only, showing the lookup result; initFields disables it again
        // together with the other seven descriptions.
        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtRoteiroInicial, gridBagConstraints);
        
        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtRoteiroFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(btnPesquisarRoteiroInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(btnPesquisarRoteiroFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Row 25 sits under the roteiro checkbox strip at 24. That strip is hidden at start, so
        // this block is reachable only if the strip is shown.
        add(pnlRoteiro, gridBagConstraints);
        
        pnlFiltrarRoteiro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRoteiro.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarRoteiro.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarRoteiro.setText("Filtrar por Roterio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRoteiro.add(chcFiltrarRoteiro, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRoteiro, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The fecho component sits at row 32, between the last filter panel and the print panel,
        // so it stays visible whatever filters are toggled.
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this last row has weighty, so all spare height goes to the bottom and the
        // NORTH-anchored blocks above stay packed at the top. With no vertical weight anywhere,
        // GridBagLayout would centre the whole column vertically.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
        
        pnlFiltrarDataFinalizacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataFinalizacao.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarDataPrevFechamento.setText("Filtrar por Data Prev. Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao.add(chcFiltrarDataPrevFechamento, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao, gridBagConstraints);
        
        pnlDataPrevFechamento.setBorder(BorderFactory.createTitledBorder(null, "Data de Prev. Fechamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataPrevFechamento.setMinimumSize(new Dimension(461, 60));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(650, 60));
        
        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataPrevFechamento.add(contatoLabel2, gridBagConstraints);
        
        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel4, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataPrevFechamentoInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamento.add(txtDataPrevFechamentoFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataPrevFechamento, gridBagConstraints);
        
        // Same three-column, rows 2–5 layout as the roteiro panel, using the labels with suffix 1
        // and the célula identifier, description and search controls.
        pnlCelProd.setBorder(BorderFactory.createTitledBorder(null, "Célula Produtiva", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCelProd.setMinimumSize(new Dimension(461, 120));
        pnlCelProd.setPreferredSize(new Dimension(650, 120));
        
        lblIdentificadorRoteiroInicial1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblIdentificadorRoteiroInicial1, gridBagConstraints);
        
        lblIdentificadorRoteiroFinal1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblIdentificadorRoteiroFinal1, gridBagConstraints);
        
        lblRoteiroInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblRoteiroInicial1, gridBagConstraints);
        
        lblRoteiroFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblRoteiroFinal1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtIdentificadorCelProdFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtIdentificadorCelProdInicial, gridBagConstraints);
        
        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtCelProdInicial, gridBagConstraints);
        
        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtCelProdFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(btnPesquisarCelProdInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(btnPesquisarCelProdFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCelProd, gridBagConstraints);
        
        pnlFiltrarCelProd.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCelProd.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarCelProd.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarCelProd.setText("Filtrar por Célula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCelProd.add(chcFiltrarCelProd, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarCelProd, gridBagConstraints);
        
        // Mirrors the roteiro layout for espécie, with the labels suffixed 2. The description
        // shown is the entity's name rather than a descrição.
        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Espécie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new Dimension(461, 120));
        pnlEspecie.setPreferredSize(new Dimension(650, 120));
        
        lblIdentificadorRoteiroInicial2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblIdentificadorRoteiroInicial2, gridBagConstraints);
        
        lblIdentificadorRoteiroFinal2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblIdentificadorRoteiroFinal2, gridBagConstraints);
        
        lblRoteiroInicial2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblRoteiroInicial2, gridBagConstraints);
        
        lblRoteiroFinal2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblRoteiroFinal2, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtIdentificadorEspecieFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtIdentificadorEspecieInicial, gridBagConstraints);
        
        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);
        
        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(btnPesquisarEspecieInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(btnPesquisarEspecieFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);
        
        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie, gridBagConstraints);
        
        // Mirrors the roteiro layout for sub-espécie, with the labels suffixed 3. Row 31 puts it
        // under its strip at row 30.
        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Sub Espécie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new Dimension(461, 120));
        pnlSubEspecie.setPreferredSize(new Dimension(650, 120));
        
        lblIdentificadorRoteiroInicial3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblIdentificadorRoteiroInicial3, gridBagConstraints);
        
        lblIdentificadorRoteiroFinal3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblIdentificadorRoteiroFinal3, gridBagConstraints);
        
        lblRoteiroInicial3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblRoteiroInicial3, gridBagConstraints);
        
        lblRoteiroFinal3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblRoteiroFinal3, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtIdentificadorSubEspecieFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtIdentificadorSubEspecieInicial, gridBagConstraints);
        
        txtRoteiroInicial.setEnabled(false);
        txtSubEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);
        
        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(btnPesquisarSubEspecieInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(btnPesquisarSubEspecieFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);
        
        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie, gridBagConstraints);
        
        pnlFiltrarDataFinalizacao1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataFinalizacao1.setPreferredSize(new Dimension(650, 30));
        
        // This checkbox's state travels as FILTRAR_DATA_FECHAMENTO. Its strip is at row 19 and its
        // panel at row 21; the empty row 20 collapses to nothing.
        chcFiltrarDataFechamento.setText("Filtrar por Data Fechamento (Sub OS)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao1.add(chcFiltrarDataFechamento, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao1, gridBagConstraints);
        
        pnlDataFechamento.setBorder(BorderFactory.createTitledBorder(null, "Data de Fechamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataFechamento.setMinimumSize(new Dimension(461, 60));
        pnlDataFechamento.setPreferredSize(new Dimension(650, 60));
        
        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataFechamento.add(contatoLabel5, gridBagConstraints);
        
        contatoLabel6.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataFechamento.add(contatoLabel6, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataFechamentoInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataFechamento.add(txtDataFechamentoFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataFechamento, gridBagConstraints);
        
        pnlDataCadastro.setBorder(BorderFactory.createTitledBorder(null, "Data de Cadastro", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new Dimension(461, 60));
        pnlDataCadastro.setPreferredSize(new Dimension(650, 60));
        
        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataCadastro.add(contatoLabel7, gridBagConstraints);
        
        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataCadastro.add(contatoLabel8, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataCadastroInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataCadastro.add(txtDataCadastroFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataCadastro, gridBagConstraints);
        
        pnlFiltrarDataEmissao1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataEmissao1.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarDataCadastro.setText("Filtrar por Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        // FIRST_LINE_START with weightx 0.1, instead of NORTHWEST with 1.0. As the only weighted
        // cell in the strip it still receives all the spare width, so the checkbox stays at the
        // left.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao1.add(chcFiltrarDataCadastro, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao1, gridBagConstraints);
        
        pnlFiltrarDataEmissao2.setBorder(BorderFactory.createTitledBorder(""));
        // 50 px tall instead of the 30 px used by the other strips, because this strip holds two
        // checkboxes: filtering by pedido and showing pedidos.
        pnlFiltrarDataEmissao2.setMinimumSize(new Dimension(461, 50));
        pnlFiltrarDataEmissao2.setPreferredSize(new Dimension(650, 50));
        
        chcFiltrarPedido.setText("Filtrar Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao2.add(chcFiltrarPedido, gridBagConstraints);
        
        chcExibirPedidos.setText("Exibir Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao2.add(chcExibirPedidos, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Row 0 makes the pedido checkboxes the topmost block, with the pedido details panel right
        // below at row 1.
        add(pnlFiltrarDataEmissao2, gridBagConstraints);
        
        pnlPedido.setBorder(BorderFactory.createTitledBorder(null, "Pedido", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPedido.setMinimumSize(new Dimension(461, 60));
        pnlPedido.setPreferredSize(new Dimension(650, 60));
        
        contatoLabel11.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel11, gridBagConstraints);
        
        contatoLabel12.setText("Nr. Ped. Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel12, gridBagConstraints);
        
        // Disabled, so the only way to set the id is btnPesqPedido, which calls pesquisarPedido.
        txtIdPedido.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtIdPedido, gridBagConstraints);
        
        txtnrPedCliente.setEnabled(false);
        txtnrPedCliente.setMinimumSize(new Dimension(100, 18));
        txtnrPedCliente.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtnrPedCliente, gridBagConstraints);
        
        txtClientePedido.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtClientePedido, gridBagConstraints);
        
        contatoLabel13.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel13, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(btnPesqPedido, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlPedido, gridBagConstraints);
        
        pnlFiltrarDataFinalizacao2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao2.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataFinalizacao2.setPreferredSize(new Dimension(650, 30));
        
        chcFiltrarDataPrevFechamentoSubOS.setText("Filtrar por Data Prev. Fechamento (Sub OS)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao2.add(chcFiltrarDataPrevFechamentoSubOS, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao2, gridBagConstraints);
        
        // initFields makes no setVisible call for this panel. Its visibility is handed to
        // chcFiltrarDataPrevFechamentoSubOS through addComponentToControlVisibility.
        pnlDataPrevFechamentoSubOS.setBorder(BorderFactory.createTitledBorder(null, "Data Prev. de Fechamento SubOS", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataPrevFechamentoSubOS.setMinimumSize(new Dimension(461, 60));
        pnlDataPrevFechamentoSubOS.setPreferredSize(new Dimension(650, 60));
        
        contatoLabel9.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataPrevFechamentoSubOS.add(contatoLabel9, gridBagConstraints);
        
        contatoLabel10.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamentoSubOS.add(contatoLabel10, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamentoSubOS.add(txtDataPrevFechamentoSubOSInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamentoSubOS.add(txtDataPrevFechamentoFinalSubOS, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataPrevFechamentoSubOS, gridBagConstraints);
    }
    
    private void txtSubEspecieInicialActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    /**
     * Builds the report parameters straight from the widgets and exports the report; no checks
     * happen here. Every bound goes into the map whether or not its checkbox is ticked, next to
     * that block's FILTRAR_* flag. An unticked roteiro block therefore still sends 0 and 9999999,
     * or whatever identifiers the user last typed or looked up.
     */
    public void print(String reportName, int exportType) {
        HashMap parameters = new HashMap();
        // isSelectedFlag gives each checkbox state in the form these parameters are sent in.
        // Validation uses the boolean isSelected instead.
        parameters.put("EXIBIR_PEDIDOS", chcExibirPedidos.isSelectedFlag());
        parameters.put("FILTRAR_PEDIDO", chcFiltrarPedido.isSelectedFlag());
        // ID_PEDIDO goes in as the Long from the field, with no narrowing, and can be null when no
        // pedido was picked.
        parameters.put("ID_PEDIDO", txtIdPedido.getLong());
        parameters.put("FILTRAR_DATA_EMISSAO", chcFiltrarDataEmissao.isSelectedFlag());
        // Validation treats a null from getCurrentDate as "not informed". Here such a null is put
        // into the map unchanged, which happens when the block is unticked and its fields are left
        // empty.
        parameters.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
        parameters.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
        parameters.put("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
        parameters.put("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getCurrentDate());
        parameters.put("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getCurrentDate());
        parameters.put("FILTRAR_DATA_PREV_FECHAMENTO", chcFiltrarDataPrevFechamento.isSelectedFlag());
        parameters.put("DATA_PREV_FECHAMENTO_INICIAL", txtDataPrevFechamentoInicial.getCurrentDate());
        parameters.put("DATA_PREV_FECHAMENTO_FINAL", txtDataPrevFechamentoFinal.getCurrentDate());
        parameters.put("FILTRAR_DATA_PREV_FECHAMENTO_SUBOS", chcFiltrarDataPrevFechamentoSubOS.isSelectedFlag());
        parameters.put("DATA_PREV_FECHAMENTO_INICIAL_SUBOS", txtDataPrevFechamentoSubOSInicial.getCurrentDate());
        parameters.put("DATA_PREV_FECHAMENTO_FINAL_SUBOS", txtDataPrevFechamentoFinalSubOS.getCurrentDate());
        parameters.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDataFechamento.isSelectedFlag());
        parameters.put("DATA_FECHAMENTO_INICIAL", txtDataFechamentoInicial.getCurrentDate());
        parameters.put("DATA_FECHAMENTO_FINAL", txtDataFechamentoFinal.getCurrentDate());
        parameters.put("FILTRAR_ROTEIRO", chcFiltrarRoteiro.isSelectedFlag());
        // Identifiers are read as Long but passed to the report as Integer through intValue(). A
        // value above Integer.MAX_VALUE would wrap, and an empty field that yields null from
        // getLong() is passed to the report as null.
        parameters.put("ROTEIRO_INICIAL", toInteger(txtIdentificadorRoteiroInicial.getLong()));
        parameters.put("ROTEIRO_FINAL", toInteger(txtIdentificadorRoteiroFinal.getLong()));
        parameters.put("FILTRAR_CELULA", chcFiltrarCelProd.isSelectedFlag());
        // Example: with the defaults untouched, CELULA_INICIAL is 0 and CELULA_FINAL is 9999999.
        // Both fit in an int and pass through toInteger unchanged.
        parameters.put("CELULA_INICIAL", toInteger(txtIdentificadorCelProdInicial.getLong()));
        parameters.put("CELULA_FINAL", toInteger(txtIdentificadorCelProdFinal.getLong()));
        parameters.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        parameters.put("ESPECIE_INICIAL", toInteger(txtIdentificadorEspecieInicial.getLong()));
        parameters.put("ESPECIE_FINAL", toInteger(txtIdentificadorEspecieFinal.getLong()));
        parameters.put("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
        parameters.put("SUB_ESPECIE_INICIAL", toInteger(txtIdentificadorSubEspecieInicial.getLong()));
        parameters.put("SUB_ESPECIE_FINAL", toInteger(txtIdentificadorSubEspecieFinal.getLong()));
        // The fecho component's result is read last, after all filter values, and is sent in
        // whatever form getResult returns it.
        parameters.put("FECHO", completaFechoRelatorioFrame1.getResult());
        try {
            // The report file name is appended to the listings directory returned by
            // CoreReportUtil.getNewPathListagens(). exportType is passed through unchanged from
            // the caller.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ORDEM_SERVICO_SOB_ENCOMENDA.jasper", parameters, exportType);
        } catch (ExceptionService ex) {
            // An export failure is logged with the exception class and shown as a dialog. print
            // then returns normally, so the caller sees no exception.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }
    
    /**
     * Checks blocks in a fixed order: pedido, cadastro, emissão, prev. fechamento, Sub OS
     * forecast, fechamento, roteiro, célula, espécie, sub-espécie. Returns false at the first
     * failure, after showing a message and, for every block but pedido, requesting focus on a
     * field of that block. Unticked blocks are skipped entirely. True comes back only when every
     * ticked block passes.
     */
    public boolean isValidBeforePrint(String reportName) {
        // The null test comes first, so the <= 0 comparison unboxes only a non-null Long. An id of
        // 0 or a negative id is rejected the same way as an empty one.
        if (chcFiltrarPedido.isSelected()
                && (txtIdPedido.getLong() == null || txtIdPedido.getLong() <= 0)) {
            DialogsHelper.showError("Informe o Pedido.");
            return false;
        }
        
        if (chcFiltrarDataCadastro.isSelected()) {
            if (txtDataCadastroInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data cadastro inicial.");
                txtDataCadastroInicial.requestFocus();
                return false;
            }
            if (txtDataCadastroFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data cadastro final.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }
            // after() is strict, so equal dates pass: 10 to 10 is accepted and 11 to 10 is
            // rejected. Both null checks above must come first, because after() is called on the
            // initial date and receives the final one.
            if (txtDataCadastroInicial.getCurrentDate().after(txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro inicial deve ser antes da data cadastro final");
                txtDataCadastroFinal.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            // In this block an inverted range sends focus back to the initial date, while the
            // cadastro block above sends it to the final date.
            if (txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data inicial deve ser antes da data final");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarDataPrevFechamento.isSelected()) {
            if (txtDataPrevFechamentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data previsão fechamento inicial.");
                txtDataPrevFechamentoInicial.requestFocus();
                return false;
            }
            
            if (txtDataPrevFechamentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de previsão fechamento final.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }
            
            if (txtDataPrevFechamentoInicial.getCurrentDate().after(txtDataPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data previsão fechamento inicial deve ser antes da data final");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }
        }
        
        // Same three-step check (initial present, final present, initial not after final) for the
        // Sub OS forecast range. It runs only while that checkbox is ticked, even though the
        // checkbox's panel visibility is managed by the component itself.
        if (chcFiltrarDataPrevFechamentoSubOS.isSelected()) {
            if (txtDataPrevFechamentoSubOSInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data previsão fechamento SubOS inicial.");
                txtDataPrevFechamentoSubOSInicial.requestFocus();
                return false;
            }
            
            if (txtDataPrevFechamentoFinalSubOS.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de previsão SubOS fechamento final.");
                txtDataPrevFechamentoFinalSubOS.requestFocus();
                return false;
            }
            
            if (txtDataPrevFechamentoSubOSInicial.getCurrentDate().after(txtDataPrevFechamentoFinalSubOS.getCurrentDate())) {
                DialogsHelper.showError("Data previsão fechamento SubOS inicial deve ser antes da data final");
                txtDataPrevFechamentoFinalSubOS.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarDataFechamento.isSelected()) {
            if (txtDataFechamentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data fechamento inicial.");
                txtDataFechamentoInicial.requestFocus();
                return false;
            }
            
            if (txtDataFechamentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de fechamento final.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }
            
            if (txtDataFechamentoInicial.getCurrentDate().after(txtDataFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data fechamento inicial deve ser antes da data final");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }
        }
        
        // Each end needs both a description and an identifier. Descriptions are filled only by
        // successful lookups, so with the untouched defaults (0 and 9999999, empty descriptions)
        // ticking this filter fails with the "inicial" message until the initial end has been
        // looked up.
        if (chcFiltrarRoteiro.isSelected()) {
            if (txtRoteiroInicial.getText().isEmpty() || txtIdentificadorRoteiroInicial.getLong() == null) {
                DialogsHelper.showError("Informe o roteiro de producao inicial.");
                txtIdentificadorRoteiroInicial.requestFocus();
                return false;
            }
            if (txtRoteiroFinal.getText().isEmpty() || txtIdentificadorRoteiroFinal.getLong() == null) {
                DialogsHelper.showError("Informe o roteiro de producao final.");
                txtIdentificadorRoteiroFinal.requestFocus();
                return false;
            }
            // Compared as Long values, and only after both null checks have passed. Equal ends
            // pass: 7 to 7 is accepted, 12 to 7 is rejected.
            if (txtIdentificadorRoteiroInicial.getLong() > txtIdentificadorRoteiroFinal.getLong()) {
                DialogsHelper.showError("Identificador do roteiro de produção final "
                        + "deve ser maior ou igual ao do roteiro de produção inicial.");
                txtIdentificadorRoteiroInicial.requestFocus();
                return false;
            }
        }
        
        // Same rule as roteiro. Here focus is requested on the description field instead of the
        // identifier field.
        if (chcFiltrarCelProd.isSelected()) {
            if (txtCelProdInicial.getText().isEmpty() || txtIdentificadorCelProdInicial.getLong() == null) {
                DialogsHelper.showError("Informe a celula produtiva inicial.");
                txtCelProdInicial.requestFocus();
                return false;
            }
            if (txtCelProdFinal.getText().isEmpty() || txtIdentificadorCelProdFinal.getLong() == null) {
                DialogsHelper.showError("Informe a celula produtiva final.");
                txtCelProdFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorCelProdInicial.getLong() > txtIdentificadorCelProdFinal.getLong()) {
                DialogsHelper.showError("Identificador da celula produtiva final deve ser maior ou igual a celula produtiva inicial.");
                txtIdentificadorCelProdFinal.requestFocus();
                return false;
            }
        }
        
        // Same presence and order rules for espécie. On an inverted range, focus returns to the
        // initial description field.
        if (chcFiltrarEspecie.isSelected()) {
            if (txtEspecieInicial.getText().isEmpty() || txtIdentificadorEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a especie inicial.");
                txtEspecieInicial.requestFocus();
                return false;
            }
            if (txtEspecieFinal.getText().isEmpty() || txtIdentificadorEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a especie final.");
                txtEspecieFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorEspecieInicial.getLong() > txtIdentificadorEspecieFinal.getLong()) {
                DialogsHelper.showError("Identificador da especie final deve ser maior ou igual a especie inicial.");
                txtEspecieInicial.requestFocus();
                return false;
            }
        }
        
        // Last block checked. Getting past it means every ticked block passed, and the method
        // returns true.
        if (chcFiltrarSubEspecie.isSelected()) {
            if (txtSubEspecieInicial.getText().isEmpty() || txtIdentificadorSubEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a sub especie inicial.");
                txtSubEspecieInicial.requestFocus();
                return false;
            }
            if (txtSubEspecieFinal.getText().isEmpty() || txtIdentificadorSubEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a sub especie final.");
                txtSubEspecieFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorSubEspecieInicial.getLong() > txtIdentificadorSubEspecieFinal.getLong()) {
                // Focus is sent to the initial sub-species identifier field.
                DialogsHelper.showError("Identificador da sub especie final deve ser maior ou igual a sub especie inicial.");
                txtIdentificadorSubEspecieInicial.requestFocus();
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Dispatches on the event source. Checkboxes re-sync their panel with their current state,
     * search buttons run the matching lookup, and btnPesqPedido opens the pedido finder. Sources
     * are distinct, so the order of branches does not change the result, and a source with no
     * branch falls through with no effect.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarDataEmissao)) {
            painelDataEmissaoVisible();
        } else if (e.getSource().equals(chcFiltrarDataFechamento)) {
            painelDataFechamentoVisible();
        } else if (e.getSource().equals(btnPesquisarRoteiroInicial)) {
            // Passing the source hands the button to Service.entityFinder. focusLost passes the
            // identifier field instead, so the same lookup method serves both entry paths.
            pesquisarRoteiroInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarRoteiroFinal)) {
            pesquisarRoteiroFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarRoteiro)) {
            painelRoteiroVisible();
        } else if (e.getSource().equals(chcFiltrarCelProd)) {
            painelCelProdVisible();
        } else if (e.getSource().equals(chcFiltrarDataPrevFechamento)) {
            painelDataPrevFechamentoVisible();
        } else if (e.getSource().equals(btnPesquisarCelProdInicial)) {
            pesquisarCelProdInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCelProdFinal)) {
            pesquisarCelProdFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarEspecieInicial)) {
            pesquisarEspecieInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarEspecieFinal)) {
            pesquisarEspecieFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarSubEspecieInicial)) {
            pesquisarSubEspecieInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarSubEspecieFinal)) {
            pesquisarSubEspecieFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarEspecie)) {
            painelEspecieVisible();
        } else if (e.getSource().equals(chcFiltrarSubEspecie)) {
            painelSubEspecieVisible();
        } else if (e.getSource().equals(chcFiltrarDataCadastro)) {
            painelDataCadastroVisible();
        } else if (e.getSource().equals(chcFiltrarPedido)) {
            painelPedidoVisible();
        } else if (e.getSource().equals(btnPesqPedido)) {
            pesquisarPedido();
        }
    }
    
    /**
     * Required by FocusListener; gaining focus starts nothing. All lookup work happens in
     * focusLost.
     */
    public void focusGained(FocusEvent e) {
    }

    // Identificadores com o valor padrao (0 inicial, 9999999 final) nao disparam a pesquisa
    public void focusLost(FocusEvent e) {
        // && evaluates the isEmpty test before getLong, so getLong is consulted only when the
        // field has text. Example: typing 42 into the initial roteiro identifier and tabbing away
        // calls pesquisarRoteiroInicial with that field as the source.
        if (e.getSource().equals(txtIdentificadorRoteiroInicial) && (!txtIdentificadorRoteiroInicial.getText().isEmpty()) && (txtIdentificadorRoteiroInicial.getLong() != 0)) {
            pesquisarRoteiroInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorRoteiroFinal) && (!txtIdentificadorRoteiroFinal.getText().isEmpty()) && (txtIdentificadorRoteiroFinal.getLong() != 9999999)) {
            pesquisarRoteiroFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCelProdInicial) && (!txtIdentificadorCelProdInicial.getText().isEmpty()) && (txtIdentificadorCelProdInicial.getLong() != 0)) {
            pesquisarCelProdInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCelProdFinal) && (!txtIdentificadorCelProdFinal.getText().isEmpty()) && (txtIdentificadorCelProdFinal.getLong() != 9999999)) {
            pesquisarCelProdFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorEspecieInicial) && (!txtIdentificadorEspecieInicial.getText().isEmpty()) && (txtIdentificadorEspecieInicial.getLong() != 0)) {
            pesquisarEspecieInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorEspecieFinal) && (!txtIdentificadorEspecieFinal.getText().isEmpty()) && (txtIdentificadorEspecieFinal.getLong() != 9999999)) {
            pesquisarEspecieFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorSubEspecieInicial) && (!txtIdentificadorSubEspecieInicial.getText().isEmpty()) && (txtIdentificadorSubEspecieInicial.getLong() != 0)) {
            pesquisarSubEspecieInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorSubEspecieFinal) && (!txtIdentificadorSubEspecieFinal.getText().isEmpty()) && (txtIdentificadorSubEspecieFinal.getLong() != 9999999)) {
            pesquisarSubEspecieFinal(e.getSource());
        }
    }
    
    //Metodos
    private void initFields() {
        // Hands the Sub OS forecast panel to its checkbox's own visibility control. This is why
        // that checkbox has no branch in actionPerformed and its panel is missing from the hide
        // list below.
        chcFiltrarDataPrevFechamentoSubOS.addComponentToControlVisibility(pnlDataPrevFechamentoSubOS);
        // Panels start hidden to match the unticked checkboxes. Visibility changes only on action
        // events, so a checkbox ticked here in code would leave its panel hidden until the user
        // toggled it.
        pnlDataEmissao.setVisible(false);
        pnlRoteiro.setVisible(false);
        pnlCelProd.setVisible(false);
        // Hides the strip that holds the roteiro checkbox as well. Unlike the other strips, it
        // stays hidden, so the roteiro filter cannot be switched on from this screen.
        pnlFiltrarRoteiro.setVisible(false);
        pnlDataPrevFechamento.setVisible(false);
        pnlDataFechamento.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlDataCadastro.setVisible(false);
        pnlPedido.setVisible(false);
        
        // Loads the starting range bounds. print sends these values to the report when the user
        // never edits the fields. They also keep the roteiro validation failing until real lookups
        // fill the descriptions.
        txtIdentificadorRoteiroInicial.setLong(0L);
        txtIdentificadorRoteiroFinal.setLong(9999999L);
        txtIdentificadorCelProdInicial.setLong(0L);
        txtIdentificadorCelProdFinal.setLong(9999999L);
        txtIdentificadorEspecieInicial.setLong(0L);
        txtIdentificadorEspecieFinal.setLong(9999999L);
        txtIdentificadorSubEspecieInicial.setLong(0L);
        txtIdentificadorSubEspecieFinal.setLong(9999999L);
        
        // All eight description fields are disabled here, however initComponents left them, so
        // they can show only lookup results.
        txtRoteiroInicial.setEnabled(false);
        txtRoteiroFinal.setEnabled(false);
        txtCelProdInicial.setEnabled(false);
        txtCelProdFinal.setEnabled(false);
        txtEspecieInicial.setEnabled(false);
        txtEspecieFinal.setEnabled(false);
        txtSubEspecieInicial.setEnabled(false);
        txtSubEspecieFinal.setEnabled(false);
    }
    
    /**
     * Wires checkboxes and buttons to actionPerformed and identifier fields to focusLost. A
     * component left out here gets no reaction. The Sub OS forecast checkbox relies on its own
     * visibility control, and chcExibirPedidos is read only at print time.
     */
    private void initListeners() {
        chcFiltrarDataEmissao.addActionListener(this);
        chcFiltrarPedido.addActionListener(this);
        btnPesqPedido.addActionListener(this);
        chcFiltrarDataCadastro.addActionListener(this);
        chcFiltrarDataPrevFechamento.addActionListener(this);
        chcFiltrarDataFechamento.addActionListener(this);
        chcFiltrarRoteiro.addActionListener(this);
        chcFiltrarCelProd.addActionListener(this);
        chcFiltrarEspecie.addActionListener(this);
        chcFiltrarSubEspecie.addActionListener(this);
        
        txtIdentificadorRoteiroInicial.addFocusListener(this);
        txtIdentificadorRoteiroFinal.addFocusListener(this);
        txtIdentificadorCelProdInicial.addFocusListener(this);
        txtIdentificadorCelProdFinal.addFocusListener(this);
        txtIdentificadorEspecieInicial.addFocusListener(this);
        txtIdentificadorEspecieFinal.addFocusListener(this);
        txtIdentificadorSubEspecieInicial.addFocusListener(this);
        txtIdentificadorSubEspecieFinal.addFocusListener(this);
        
        btnPesquisarRoteiroInicial.addActionListener(this);
        btnPesquisarRoteiroFinal.addActionListener(this);
        btnPesquisarCelProdInicial.addActionListener(this);
        btnPesquisarCelProdFinal.addActionListener(this);
        btnPesquisarEspecieInicial.addActionListener(this);
        btnPesquisarEspecieFinal.addActionListener(this);
        btnPesquisarSubEspecieInicial.addActionListener(this);
        btnPesquisarSubEspecieFinal.addActionListener(this);
    }
    
    private void initPropriets() {
        // Registering with the print panel is what routes print and isValidBeforePrint calls here.
        // The ACCESS client property is set on this panel for whatever reads it from the
        // component.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10); /*CONFIGURANDO PROPRIEDADE DE ACESSO*/
    }
    
    /**
     * Runs Service.entityFinder on the roteiro DAO, with the event source (button or identifier
     * field) as input. It then copies the found record's description and identifier back into the
     * fields, so the identifier shown afterwards is the record's own. If the call throws, the
     * assignment and both setters are skipped and the previous entity and text stay in place.
     */
    private void pesquisarRoteiroInicial(Object e) {
        try {
            roteiroInicial = (RoteiroProducao) Service.entityFinder(DAOFactory.getInstance().getRoteiroProducaoDAO(), e);
            txtRoteiroInicial.setText(roteiroInicial.getDescricao());
            txtIdentificadorRoteiroInicial.setLong(roteiroInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            // A not-found result is shown as information rather than an error, with the
            // exception's own message, but it is still logged at error level.
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end counterpart of the lookup above. It uses the same DAO but writes only roteiroFinal
     * and the final fields, so either end can change without touching the other.
     */
    private void pesquisarRoteiroFinal(Object e) {
        try {
            roteiroFinal = (RoteiroProducao) Service.entityFinder(DAOFactory.getInstance().getRoteiroProducaoDAO(), e);
            txtRoteiroFinal.setText(roteiroFinal.getDescricao());
            txtIdentificadorRoteiroFinal.setLong(roteiroFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Same lookup flow against the célula produtiva DAO. The description comes from getDescricao,
     * and only the initial-end fields are written.
     */
    private void pesquisarCelProdInicial(Object e) {
        try {
            celProdInicial = (CelulaProdutiva) Service.entityFinder(DAOFactory.getInstance().getDAOCelulaProdutiva(), e);
            txtCelProdInicial.setText(celProdInicial.getDescricao());
            txtIdentificadorCelProdInicial.setLong(celProdInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar celula produtiva inicial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end célula lookup. When it throws, the previously shown célula and identifier remain,
     * so validation still sees the old pair.
     */
    private void pesquisarCelProdFinal(Object e) {
        try {
            celProdFinal = (CelulaProdutiva) Service.entityFinder(DAOFactory.getInstance().getDAOCelulaProdutiva(), e);
            txtCelProdFinal.setText(celProdFinal.getDescricao());
            txtIdentificadorCelProdFinal.setLong(celProdFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar celula produtiva final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * For espécie the display text comes from getNome rather than getDescricao. The rest of the
     * flow matches the roteiro lookup.
     */
    private void pesquisarEspecieInicial(Object e) {
        try {
            especieInicial = (Especie) Service.entityFinder(DAOFactory.getInstance().getEspecieDAO(), e);
            txtEspecieInicial.setText(especieInicial.getNome());
            txtIdentificadorEspecieInicial.setLong(especieInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar especie incial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end espécie lookup. It writes especieFinal and the final fields only when entityFinder
     * returns without throwing.
     */
    private void pesquisarEspecieFinal(Object e) {
        try {
            especieFinal = (Especie) Service.entityFinder(DAOFactory.getInstance().getEspecieDAO(), e);
            txtEspecieFinal.setText(especieFinal.getNome());
            txtIdentificadorEspecieFinal.setLong(especieFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar especie final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Sub-espécie lookup through the sub-espécie DAO, showing getNome. Its ExceptionService catch
     * uses the imported name, but it is the same type the other lookups catch fully qualified.
     */
    private void pesquisarSubEspecieInicial(Object e) {
        try {
            subEspecieInicial = (SubEspecie) Service.entityFinder(DAOFactory.getInstance().getSubEspecieDAO(), e);
            txtSubEspecieInicial.setText(subEspecieInicial.getNome());
            txtIdentificadorSubEspecieInicial.setLong(subEspecieInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar sub especie incial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end sub-espécie lookup. A success overwrites both the description and the identifier;
     * a failure leaves both as they were.
     */
    private void pesquisarSubEspecieFinal(Object e) {
        try {
            subEspecieFinal = (SubEspecie) Service.entityFinder(DAOFactory.getInstance().getSubEspecieDAO(), e);
            txtSubEspecieFinal.setText(subEspecieFinal.getNome());
            txtIdentificadorSubEspecieFinal.setLong(subEspecieFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar sub especie final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Each painel…Visible method sets visibility from the checkbox's current state instead of
     * flipping it. Repeated or out-of-order events therefore cannot leave a panel and its checkbox
     * out of step.
     */
    private void painelDataEmissaoVisible() {
        pnlDataEmissao.setVisible(chcFiltrarDataEmissao.isSelected());
    }
    
    private void painelDataCadastroVisible() {
        pnlDataCadastro.setVisible(chcFiltrarDataCadastro.isSelected());
    }
    
    private void painelDataPrevFechamentoVisible() {
        pnlDataPrevFechamento.setVisible(chcFiltrarDataPrevFechamento.isSelected());
    }
    
    private void painelDataFechamentoVisible() {
        pnlDataFechamento.setVisible(chcFiltrarDataFechamento.isSelected());
    }
    
    private void painelRoteiroVisible() {
        pnlRoteiro.setVisible(chcFiltrarRoteiro.isSelected());
    }
    
    private void painelCelProdVisible() {
        pnlCelProd.setVisible(chcFiltrarCelProd.isSelected());
    }
    
    private void painelEspecieVisible() {
        pnlEspecie.setVisible(chcFiltrarEspecie.isSelected());
    }
    
    /**
     * Hiding the pedido panel keeps txtIdPedido filled. The id is still sent as ID_PEDIDO, next to
     * FILTRAR_PEDIDO for the unticked state.
     */
    private void painelPedidoVisible() {
        pnlPedido.setVisible(chcFiltrarPedido.isSelected());
    }
    
    private void painelSubEspecieVisible() {
        pnlSubEspecie.setVisible(chcFiltrarSubEspecie.isSelected());
    }

    /**
     * Null passes through as null, and any other value is narrowed with intValue. Example:
     * 9999999L becomes 9999999. The range identifiers go through this, while ID_PEDIDO does not.
     */
    private Integer toInteger(Long value) {
        return value != null ? value.intValue() : null;
    }

    /**
     * Opens a finder over the pedido DAO. When findOne yields null, nothing else happens and the
     * current pedido fields stay untouched.
     */
    private void pesquisarPedido() {
        Pedido p = (Pedido) FinderFrame.findOne(DAOFactory.getInstance().getPedidoDAO());
        if (p != null) {
            try {
                // Both initialize calls run before any getter is read. If either throws, none of
                // the three fields change, and the user gets an error dialog after the exception
                // class is logged. The customer unit is initialized through the pedido DAO as
                // well.
                Service.initialize(DAOFactory.getInstance().getPedidoDAO(), p, 1);
                Service.initialize(DAOFactory.getInstance().getPedidoDAO(), p.getUnidadeFatCliente(), 1);
                txtIdPedido.setLong(p.getIdentificador());
                txtnrPedCliente.setText(p.getNrPedidoCliente());
                // The client field shows the customer unit's toString() output, not a specific
                // property of it.
                txtClientePedido.setText(p.getUnidadeFatCliente().toString());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Pedido.");
            }
        }
    }
}
