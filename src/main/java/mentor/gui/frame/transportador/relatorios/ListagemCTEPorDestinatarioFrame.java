/*
 * Builds a Swing form of optional filters for a transport document listing and, on print, packs
 * the entered values into a parameter map for the LISTAGEM_CTE_POR_DESTINATARIO.jasper report,
 * which RelatorioService.exportSQL runs. Each filter pairs a checkbox with a hidden panel:
 * actionPerformed shows or hides the panel, search buttons open a finder, and focusLost on an id
 * field looks the record up by key and writes its id and name back. The text fields are the only
 * shared state, so validation and printing read whatever the last lookup left in them. print and
 * isValidBeforePrint are the PrintReportListener callbacks, and the constructor registers this
 * panel as the listener of printReportPanel1.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * A panel, not a window, that acts as its own action and focus listener. Every checkbox, search
 * button and id field reports to the single actionPerformed or focusLost method, and those methods
 * branch on the event source. A new control therefore needs both a registration in addEvent and a
 * branch in the matching dispatcher.
 */
public class ListagemCTEPorDestinatarioFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Receives the exceptions caught during report export and record lookups, after the user has
     * already been shown an error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order of these calls matters. initPanels clears the tomador id fields, and
     * initClienteTomador then refills them with 0 and 9999999. Listeners are registered only after
     * the fields are filled, so the setup itself fires no lookups.
     */
    public ListagemCTEPorDestinatarioFrame() {
        // Must run first, because every later init step dereferences the components created here
        // and would throw a NullPointerException on an unbuilt field.
        initComponents();
        // Registers this panel with the print component before any field is touched, so the
        // validation and print callbacks are in place when the panel is shown.
        initPropriets();
        // Disables the description fields, which are meant to be filled only by lookups and never
        // typed into.
        initFields();
        initPanels();
        initClienteTomador();
        addEvent();
        // Runs last and touches only radio buttons, which have no listeners, so it fires no
        // handler code here.
        initRadios();
    }

    private ContatoSearchButton btnPesquisarClienteTomadorFinal;
    private ContatoSearchButton btnPesquisarClienteTomadorInicial;
    private ContatoSearchButton btnPesquisarDestinatarioFinal;
    private ContatoSearchButton btnPesquisarDestinatarioInicial;
    private ContatoSearchButton btnPesquisarRemetenteFinal;
    private ContatoSearchButton btnPesquisarRemetenteInicial;
    private ContatoSearchButton btnPesquisarTipoOperacaoFinal;
    private ContatoSearchButton btnPesquisarTipoOperacaoInicial;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataFaturamento;
    private ContatoCheckBox chkFiltrarDestinatario;
    private ContatoCheckBox chkFiltrarRemetente;
    private ContatoCheckBox chkFiltrarTipoOperacao;
    private ContatoCheckBox chkFiltrarTomador;
    /**
     * Supplies the closing-text value that print sends as FECHO, and sits in row 14 of this
     * panel's grid.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the three break radios (Tomador, Remetente, Destinatario), so exactly one stays
     * selected once initRadios has picked Tomador; getQuebra reads it.
     */
    private ContatoButtonGroup gourpQuebra;
    private ContatoButtonGroup groupTipoDoc;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblCodInicial1;
    private ContatoLabel lblDescricaoClienteTomadorFinal;
    private ContatoLabel lblDescricaoClienteTomadorFinal1;
    private ContatoLabel lblDescricaoClienteTomadorInicial;
    private ContatoLabel lblDescricaoClienteTomadorInicial1;
    private ContatoLabel lblIdentificadorClienteTomadorFinal;
    private ContatoLabel lblIdentificadorClienteTomadorFinal1;
    private ContatoLabel lblIdentificadorClienteTomadorInicial;
    private ContatoLabel lblIdentificadorClienteTomadorInicial1;
    private ContatoPanel pnlClienteTomador;
    private ContatoPanel pnlData;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDestinatario;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDestinatario;
    private ContatoPanel pnlFiltrarRemetente;
    private ContatoPanel pnlFiltrarTipoOperacao;
    private ContatoPanel pnlFiltrarTomador;
    private ContatoPanel pnlQuebra;
    private ContatoPanel pnlRemetente;
    private ContatoPanel pnlTipoDocumento;
    private ContatoPanel pnlTipoOperacao;
    /**
     * The print component that triggers this panel's PrintReportListener callbacks; it sits in the
     * last grid row with weighty 1.0 so it takes the spare vertical space.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCte;
    private ContatoRadioButton rdbDestinatario;
    private ContatoRadioButton rdbNfse;
    private ContatoRadioButton rdbRemetente;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbTomador;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoClienteTomadorFinal;
    private ContatoTextField txtDescricaoClienteTomadorInicial;
    private ContatoTextField txtDescricaoDestinatarioFinal;
    private ContatoTextField txtDescricaoDestinatarioInicial;
    private ContatoTextField txtDescricaoRemetenteFinal;
    private ContatoTextField txtDescricaoRemetenteInicial;
    private ContatoTextField txtDescricaoTipoOperacaoFinal;
    private ContatoTextField txtDescricaoTipoOperacaoInicial;
    /**
     * The remetente and destinatario id fields start empty, because initPanels does not clear or
     * default them. They receive 0 after a failed lookup and an entity id after a successful one.
     */
    private ContatoLongTextField txtIdDestinatarioFinal;
    private ContatoLongTextField txtIdDestinatarioInicial;
    private ContatoLongTextField txtIdRemetenteFinal;
    private ContatoLongTextField txtIdRemetenteInicial;
    private ContatoLongTextField txtIdTipoOperacaoFinal;
    private ContatoLongTextField txtIdTipoOperacaoInicial;
    /**
     * The tomador range fields. initClienteTomador gives them 0 and 9999999 at construction and
     * each time the tomador filter is ticked, and print converts their values to Integer.
     */
    private ContatoLongTextField txtIdentificadorClienteTomadorFinal;
    private ContatoLongTextField txtIdentificadorClienteTomadorInicial;

    /**
     * Creates every component, then builds the layout: each optional filter is a checkbox panel
     * followed directly by its hidden detail panel in one column of this panel's GridBagLayout.
     * Components are created before any is added, so the add calls can reference any field.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        // Radios only become exclusive once they are added to these groups further down; the
        // groups do not select anything themselves.
        groupTipoDoc = new ContatoButtonGroup();
        gourpQuebra = new ContatoButtonGroup();
        pnlRemetente = new ContatoPanel();
        txtIdRemetenteInicial = new ContatoLongTextField();
        txtDescricaoRemetenteInicial = new ContatoTextField();
        btnPesquisarRemetenteInicial = new ContatoSearchButton();
        txtIdRemetenteFinal = new ContatoLongTextField();
        txtDescricaoRemetenteFinal = new ContatoTextField();
        btnPesquisarRemetenteFinal = new ContatoSearchButton();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        pnlDestinatario = new ContatoPanel();
        txtIdDestinatarioFinal = new ContatoLongTextField();
        txtDescricaoDestinatarioFinal = new ContatoTextField();
        btnPesquisarDestinatarioFinal = new ContatoSearchButton();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtIdDestinatarioInicial = new ContatoLongTextField();
        contatoLabel8 = new ContatoLabel();
        txtDescricaoDestinatarioInicial = new ContatoTextField();
        btnPesquisarDestinatarioInicial = new ContatoSearchButton();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        txtDataEmissaoInicial = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        chkFiltrarDataFaturamento = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblCodInicial1 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        pnlFiltrarRemetente = new ContatoPanel();
        chkFiltrarRemetente = new ContatoCheckBox();
        pnlFiltrarDestinatario = new ContatoPanel();
        chkFiltrarDestinatario = new ContatoCheckBox();
        pnlTipoOperacao = new ContatoPanel();
        lblIdentificadorClienteTomadorInicial = new ContatoLabel();
        lblDescricaoClienteTomadorInicial = new ContatoLabel();
        lblIdentificadorClienteTomadorFinal = new ContatoLabel();
        lblDescricaoClienteTomadorFinal = new ContatoLabel();
        txtIdTipoOperacaoInicial = new ContatoLongTextField();
        txtIdTipoOperacaoFinal = new ContatoLongTextField();
        txtDescricaoTipoOperacaoInicial = new ContatoTextField();
        txtDescricaoTipoOperacaoFinal = new ContatoTextField();
        btnPesquisarTipoOperacaoInicial = new ContatoSearchButton();
        btnPesquisarTipoOperacaoFinal = new ContatoSearchButton();
        pnlFiltrarTipoOperacao = new ContatoPanel();
        chkFiltrarTipoOperacao = new ContatoCheckBox();
        pnlTipoDocumento = new ContatoPanel();
        rdbCte = new ContatoRadioButton();
        rdbNfse = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlFiltrarTomador = new ContatoPanel();
        chkFiltrarTomador = new ContatoCheckBox();
        pnlClienteTomador = new ContatoPanel();
        lblIdentificadorClienteTomadorInicial1 = new ContatoLabel();
        lblDescricaoClienteTomadorInicial1 = new ContatoLabel();
        lblIdentificadorClienteTomadorFinal1 = new ContatoLabel();
        lblDescricaoClienteTomadorFinal1 = new ContatoLabel();
        txtIdentificadorClienteTomadorInicial = new ContatoLongTextField();
        txtIdentificadorClienteTomadorFinal = new ContatoLongTextField();
        txtDescricaoClienteTomadorInicial = new ContatoTextField();
        txtDescricaoClienteTomadorFinal = new ContatoTextField();
        btnPesquisarClienteTomadorInicial = new ContatoSearchButton();
        btnPesquisarClienteTomadorFinal = new ContatoSearchButton();
        pnlQuebra = new ContatoPanel();
        rdbTomador = new ContatoRadioButton();
        rdbRemetente = new ContatoRadioButton();
        rdbDestinatario = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        // Main column order by gridy: 0 and 1 emission date, 2 and 3 billing date, 4 and 5
        // remetente, 6 and 7 destinatario, 8 and 9 tomador, 10 and 11 operation type, 12 document
        // type, 13 break, 14 closing text, 15 print panel. The creation order differs from this,
        // so changing a gridy moves a section.
        setLayout(new GridBagLayout());

        // The sender panel grid has labels in rows 0 and 2 and the id, description and search
        // button of the initial and final values in rows 1 and 3, columns 0 to 2.
        pnlRemetente.setBorder(BorderFactory.createTitledBorder(null, "Remetente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRemetente.setMinimumSize(new Dimension(470, 100));
        pnlRemetente.setPreferredSize(new Dimension(470, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(txtIdRemetenteInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlRemetente.add(txtDescricaoRemetenteInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlRemetente.add(btnPesquisarRemetenteInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(txtIdRemetenteFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlRemetente.add(txtDescricaoRemetenteFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlRemetente.add(btnPesquisarRemetenteFinal, gridBagConstraints);

        // These labels keep GridBagConstraints.RELATIVE for gridx and gridy, so their cells depend
        // on the order of the preceding add calls. Moving one of these add calls can move the
        // labels.
        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRemetente.add(contatoLabel4, gridBagConstraints);

        // Row 5 places the sender details directly below the "Filtrar por Remetente" checkbox
        // panel in row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        add(pnlRemetente, gridBagConstraints);

        // Same three-column grid as the sender panel, but its components are added in a different
        // order, which matters for the two RELATIVE-positioned labels below.
        pnlDestinatario.setBorder(BorderFactory.createTitledBorder(null, "Destinat\u00e1rio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDestinatario.setMinimumSize(new Dimension(470, 100));
        pnlDestinatario.setPreferredSize(new Dimension(470, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(txtIdDestinatarioFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDestinatario.add(txtDescricaoDestinatarioFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDestinatario.add(btnPesquisarDestinatarioFinal, gridBagConstraints);

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(contatoLabel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(txtIdDestinatarioInicial, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDestinatario.add(contatoLabel8, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDestinatario.add(txtDescricaoDestinatarioInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDestinatario.add(btnPesquisarDestinatarioInicial, gridBagConstraints);

        // Row 7 places the recipient details under the "Filtrar por Destinatário" checkbox panel
        // in row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        add(pnlDestinatario, gridBagConstraints);

        // The emission-date checkbox panel opens the form at row 0 with an 8-pixel top inset. Its
        // detail panel pnlDataEmissao follows in row 1.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(470, 30));

        chkFiltrarDataEmissao.setText("Filtrar por Data de Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        // Top of the form. The checkbox has weightx 1.0 inside its 470x30 box, so it takes that
        // panel's free width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // Two columns hold the labels in row 0 and the dates in row 1, and the final column is
        // shifted 15 pixels right. initPanels hides this panel until the checkbox is ticked.
        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new Dimension(470, 60));
        pnlDataEmissao.setPreferredSize(new Dimension(470, 60));

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEmissao.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataEmissao.add(lblCodFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        // Row 1 of the form, directly under its checkbox panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDataEmissao, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new Dimension(470, 30));
        contatoPanel1.setPreferredSize(new Dimension(470, 30));

        chkFiltrarDataFaturamento.setText("Filtrar por Data de Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(chkFiltrarDataFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Faturamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(470, 60));
        pnlData.setPreferredSize(new Dimension(470, 60));

        lblCodInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(lblCodInicial1, gridBagConstraints);

        lblCodFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlData.add(lblCodFinal1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlData, gridBagConstraints);

        // The sender checkbox is placed through insets rather than weightx: 29 pixels left and 312
        // right within a fixed 470x30 box.
        pnlFiltrarRemetente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRemetente.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarRemetente.setPreferredSize(new Dimension(470, 30));

        chkFiltrarRemetente.setText("Filtrar por Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A large right inset with no weight pins the checkbox toward the left; changing the text
        // length may need these numbers adjusted to keep it inside the 470-pixel width.
        gridBagConstraints.insets = new Insets(3, 29, 4, 312);
        pnlFiltrarRemetente.add(chkFiltrarRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlFiltrarRemetente, gridBagConstraints);

        // This checkbox panel alone uses a GroupLayout. It is set after the border and sizes, so
        // those calls still apply to the panel while the layout replaces its layout manager.
        pnlFiltrarDestinatario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDestinatario.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarDestinatario.setPreferredSize(new Dimension(470, 30));

        chkFiltrarDestinatario.setText("Filtrar por Destinat\u00e1rio");

        // GroupLayout requires the host container in its constructor and as the target of
        // setLayout; adding the checkbox through addComponent attaches it to the panel.
        GroupLayout pnlFiltrarDestinatarioLayout = new GroupLayout(pnlFiltrarDestinatario);
        pnlFiltrarDestinatario.setLayout(pnlFiltrarDestinatarioLayout);
        // Horizontally, a flexible gap of 0 precedes the checkbox and a gap preferring 276 pixels
        // follows it, inside a group at least 458 wide. The checkbox therefore sits left of the
        // middle at its preferred width.
        pnlFiltrarDestinatarioLayout.setHorizontalGroup(
            pnlFiltrarDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 458, Short.MAX_VALUE)
            .addGroup(pnlFiltrarDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlFiltrarDestinatarioLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(chkFiltrarDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 276, Short.MAX_VALUE)))
        );
        // Vertically, equal flexible gaps on both sides centre the checkbox inside a group with a
        // 24-pixel minimum height.
        pnlFiltrarDestinatarioLayout.setVerticalGroup(
            pnlFiltrarDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
            .addGroup(pnlFiltrarDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlFiltrarDestinatarioLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(chkFiltrarDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlFiltrarDestinatario, gridBagConstraints);

        // The operation-type panel reuses the tomador-style label fields
        // (lblIdentificadorClienteTomador...) for its own labels. Ids sit in column 0,
        // descriptions in column 1 and search buttons in column 2, on rows 1 and 3.
        pnlTipoOperacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Operacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoOperacao.setMinimumSize(new Dimension(470, 100));
        pnlTipoOperacao.setPreferredSize(new Dimension(470, 100));

        lblIdentificadorClienteTomadorInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoOperacao.add(lblIdentificadorClienteTomadorInicial, gridBagConstraints);

        lblDescricaoClienteTomadorInicial.setText("Descric\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(lblDescricaoClienteTomadorInicial, gridBagConstraints);

        lblIdentificadorClienteTomadorFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTipoOperacao.add(lblIdentificadorClienteTomadorFinal, gridBagConstraints);

        lblDescricaoClienteTomadorFinal.setText("Descric\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTipoOperacao.add(lblDescricaoClienteTomadorFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoOperacao.add(txtIdTipoOperacaoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoOperacao.add(txtIdTipoOperacaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(txtDescricaoTipoOperacaoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(txtDescricaoTipoOperacaoFinal, gridBagConstraints);

        // A fixed preferred size keeps both search buttons 110x20 regardless of their content.
        btnPesquisarTipoOperacaoInicial.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(btnPesquisarTipoOperacaoInicial, gridBagConstraints);

        btnPesquisarTipoOperacaoFinal.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(btnPesquisarTipoOperacaoFinal, gridBagConstraints);

        // Row 11 places the operation-type details under its checkbox panel in row 10.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlTipoOperacao, gridBagConstraints);

        pnlFiltrarTipoOperacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoOperacao.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarTipoOperacao.setPreferredSize(new Dimension(470, 30));

        chkFiltrarTipoOperacao.setText("Filtrar por Tipo de Operacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 6, 0, 251);
        pnlFiltrarTipoOperacao.add(chkFiltrarTipoOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlFiltrarTipoOperacao, gridBagConstraints);

        // Document type has no checkbox and is always visible. Its radios sit side by side in row
        // 0, spaced 10 pixels apart.
        pnlTipoDocumento.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Documeto", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoDocumento.setMinimumSize(new Dimension(470, 50));
        pnlTipoDocumento.setPreferredSize(new Dimension(470, 50));

        groupTipoDoc.add(rdbCte);
        rdbCte.setText("CT-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTipoDocumento.add(rdbCte, gridBagConstraints);

        groupTipoDoc.add(rdbNfse);
        rdbNfse.setText("NF-se");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlTipoDocumento.add(rdbNfse, gridBagConstraints);

        groupTipoDoc.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlTipoDocumento.add(rdbTodos, gridBagConstraints);

        // Row 12, after all optional filter sections.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlTipoDocumento, gridBagConstraints);

        pnlFiltrarTomador.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarTomador.setPreferredSize(new Dimension(470, 30));

        chkFiltrarTomador.setText("Filtrar por Cliente Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 6, 0, 251);
        pnlFiltrarTomador.add(chkFiltrarTomador, gridBagConstraints);

        // Row 8, with the hidden tomador details following in row 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlFiltrarTomador, gridBagConstraints);

        // Same grid as the operation-type panel: ids in column 0, read-only descriptions in column
        // 1 and 110x20 search buttons in column 2, on rows 1 and 3.
        pnlClienteTomador.setBorder(BorderFactory.createTitledBorder(null, "Cliente Tomador", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlClienteTomador.setMinimumSize(new Dimension(470, 100));
        pnlClienteTomador.setPreferredSize(new Dimension(470, 100));

        lblIdentificadorClienteTomadorInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlClienteTomador.add(lblIdentificadorClienteTomadorInicial1, gridBagConstraints);

        lblDescricaoClienteTomadorInicial1.setText("Descric\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(lblDescricaoClienteTomadorInicial1, gridBagConstraints);

        lblIdentificadorClienteTomadorFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlClienteTomador.add(lblIdentificadorClienteTomadorFinal1, gridBagConstraints);

        lblDescricaoClienteTomadorFinal1.setText("Descric\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlClienteTomador.add(lblDescricaoClienteTomadorFinal1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlClienteTomador.add(txtIdentificadorClienteTomadorInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlClienteTomador.add(txtIdentificadorClienteTomadorFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtDescricaoClienteTomadorInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtDescricaoClienteTomadorFinal, gridBagConstraints);

        btnPesquisarClienteTomadorInicial.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(btnPesquisarClienteTomadorInicial, gridBagConstraints);

        btnPesquisarClienteTomadorFinal.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlClienteTomador.add(btnPesquisarClienteTomadorFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlClienteTomador, gridBagConstraints);

        // The break panel chooses the grouping sent as QUEBRA. Its three radios sit in one row,
        // spaced 10 pixels apart.
        pnlQuebra.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Quebra", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlQuebra.setMinimumSize(new Dimension(470, 40));
        pnlQuebra.setPreferredSize(new Dimension(470, 40));

        // Grouping the three radios lets getQuebra rely on at most one being selected, with
        // Tomador set by initRadios.
        gourpQuebra.add(rdbTomador);
        rdbTomador.setText("Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlQuebra.add(rdbTomador, gridBagConstraints);

        gourpQuebra.add(rdbRemetente);
        rdbRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlQuebra.add(rdbRemetente, gridBagConstraints);

        gourpQuebra.add(rdbDestinatario);
        rdbDestinatario.setText("Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlQuebra.add(rdbDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlQuebra, gridBagConstraints);

        // The closing-text component stretches across the column width and has a 20-pixel gap
        // above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // weighty 1.0 gives all spare vertical space to the last row, so the filter rows above
        // keep their preferred heights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Builds the report parameters straight from the current field values and exports them. The
     * report path is the listing directory from CoreReportUtil plus the fixed .jasper name, and op
     * is passed both as the OPCAO parameter and to exportSQL.
     */
    @Override
    public void print(String name, int op) {
        try {
            // A raw HashMap from parameter names to values. The key names must match the report's
            // parameters, because exportSQL receives nothing else describing the filters.
            HashMap parametros = new HashMap();
            // The date flags are converted with intValue, so the report receives an int flag
            // alongside both dates. The dates are sent even when the flag is off.
            parametros.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag().intValue());
            parametros.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
            parametros.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
            parametros.put("FILTRAR_DATA_FATURAMENTO", chkFiltrarDataFaturamento.isSelectedFlag().intValue());
            parametros.put("DATA_FATURAMENTO_INICIAL", txtDataInicial.getCurrentDate());
            parametros.put("DATA_FATURAMENTO_FINAL", txtDataFinal.getCurrentDate());
            // The sender and recipient values go in as returned by isSelectedFlag and getLong. A
            // cleared field gives 0 or null, which the report receives as is.
            parametros.put("FILTRAR_REMETENTE", chkFiltrarRemetente.isSelectedFlag());
            parametros.put("REMETENTE_INICIAL", txtIdRemetenteInicial.getLong());
            parametros.put("REMETENTE_FINAL", txtIdRemetenteFinal.getLong());
            parametros.put("FILTRAR_DESTINATARIO", chkFiltrarDestinatario.isSelectedFlag());
            parametros.put("DESTINATARIO_INICIAL", txtIdDestinatarioInicial.getLong());
            parametros.put("DESTINATARIO_FINAL", txtIdDestinatarioFinal.getLong());
            parametros.put("FILTRAR_TOMADOR", chkFiltrarTomador.isSelectedFlag().intValue());
            // An empty id is passed as null; validation rejects it when FILTRAR_TOMADOR is set. The
            // values come from the defaults in initClienteTomador or from a later lookup.
            parametros.put("TOMADOR_INICIAL", txtIdentificadorClienteTomadorInicial.getLong() == null ? null : txtIdentificadorClienteTomadorInicial.getLong().intValue());
            parametros.put("TOMADOR_FINAL", txtIdentificadorClienteTomadorFinal.getLong() == null ? null : txtIdentificadorClienteTomadorFinal.getLong().intValue());
            // QUEBRA is 0 for Tomador, 1 for Destinatario and 2 for Remetente, which is the
            // fallback branch of getQuebra.
            parametros.put("QUEBRA", getQuebra());
            parametros.put("TIPO_DOCUMENTO", getTipoDocumento());
            parametros.put("OPCAO", op);
            // The closing text is read at print time, so edits made in that component just before
            // printing are included.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Any ExceptionService from the path lookup or the export lands in the catch below. No
            // partial result is returned: the user sees a generic error and the cause is logged.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CTE_POR_DESTINATARIO.jasper", parametros, op);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks each ticked filter in turn and stops at the first failure, showing a message and
     * moving focus to the field at fault. Unticked filters are not checked, and the
     * operation-type, document-type and break choices are never validated. Returns true only when
     * every ticked filter passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in a fixed order: null initial, then null final, then order. The order
        // check can therefore dereference both dates without a null test.
        if (chkFiltrarDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de emissão inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de emissão final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            } else if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data de emissão inicial não pode ser maior que o Data de emissão final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
        }

        // Same three checks as the emission dates, applied to the billing-date fields.
        if (chkFiltrarDataFaturamento.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de faturamento inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de faturamento final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data de faturamento inicial não pode ser maior que o Data de faturamento final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // The sender ids are not defaulted when the filter is ticked, so an untouched field fails
        // the null check. A failed lookup leaves 0, which passes.
        if (chkFiltrarRemetente.isSelected()) {
            // Comparing with null is only a presence check. A value of 0 from
            // clearRemetenteInicial counts as entered.
            if (txtIdRemetenteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Remetente inicial.");
                txtIdRemetenteInicial.requestFocus();
                return false;
            } else if (txtIdRemetenteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Remetente final.");
                txtIdRemetenteFinal.requestFocus();
                return false;
            } else if ((txtIdRemetenteInicial.getLong() > txtIdRemetenteFinal.getLong())) {
                DialogsHelper.showError("Remetente inicial não pode ser maior que o Remetente final.");
                txtIdRemetenteInicial.requestFocus();
                return false;
            }
        }

        // Same rules as the sender range, applied to the recipient ids.
        if (chkFiltrarDestinatario.isSelected()) {
            if (txtIdDestinatarioInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Destinatário inicial.");
                txtIdDestinatarioInicial.requestFocus();
                return false;
            } else if (txtIdDestinatarioFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Destinatário final.");
                txtIdDestinatarioFinal.requestFocus();
                return false;
            } else if ((txtIdDestinatarioInicial.getLong() > txtIdDestinatarioFinal.getLong())) {
                DialogsHelper.showError("Destinatário inicial não pode ser maior que o Destinatáio final.");
                txtIdDestinatarioInicial.requestFocus();
                return false;
            }
        }

        // The tomador fields hold 0 and 9999999 as soon as the filter is ticked, so these checks
        // fail only if the user empties a field or enters a reversed range.
        if (chkFiltrarTomador.isSelected()) {
            if (txtIdentificadorClienteTomadorInicial.getLong() == null) {
                DialogsHelper.showError("Cliente Tomador Inicial é um campo obrigatório!");
                txtIdentificadorClienteTomadorInicial.requestFocus();
                return false;
            } else if (txtIdentificadorClienteTomadorFinal.getLong() == null) {
                DialogsHelper.showError("Cliente Tomador Final é um campo obrigatório!");
                txtIdentificadorClienteTomadorFinal.requestFocus();
                return false;
            } else if (txtIdentificadorClienteTomadorInicial.getLong() > txtIdentificadorClienteTomadorFinal.getLong()) {
                DialogsHelper.showError("Cliente Tomador Final não pode ser menor do que o Cliente Tomador Inicial!");
                txtIdentificadorClienteTomadorInicial.requestFocus();
                return false;
            }
        }

        // Reached only when every ticked filter passed, or none was ticked.
        return true;
    }

    /**
     * Hides every optional detail panel so the form opens with only the checkboxes and the
     * always-visible sections. Dates, operation-type ids and tomador ids are cleared. Remetente
     * and destinatario ids are left as created, since nothing has written to them yet.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        txtDataInicial.clear();
        txtDataFinal.clear();

        pnlDataEmissao.setVisible(false);
        txtDataEmissaoInicial.clear();
        txtDataEmissaoFinal.clear();

        // The sender and recipient panels are only hidden here; their id fields are not cleared.
        pnlRemetente.setVisible(false);

        pnlDestinatario.setVisible(false);

        pnlTipoOperacao.setVisible(false);
        txtIdTipoOperacaoInicial.clear();
        txtIdTipoOperacaoFinal.clear();

        pnlClienteTomador.setVisible(false);
        // These clears are overwritten at once by initClienteTomador in the constructor, which
        // follows this method.
        txtIdentificadorClienteTomadorInicial.clear();
        txtIdentificadorClienteTomadorFinal.clear();
    }

    /**
     * Sets a client property, then wires the two helper components. setListener(this) is what
     * makes printReportPanel1 call back into print and isValidBeforePrint.
     */
    private void initPropriets() {
        putClientProperty("ACCESS", -10);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
    }

    /**
     * Single dispatcher for every checkbox and search button registered in addEvent, matched by
     * identity of the event source. Search buttons pass null to the find methods, which selects
     * the interactive finder branch instead of a primary-key lookup.
     */
    @Override
    public void actionPerformed(ActionEvent evento) {
        // Checkbox branches only show or hide panels, and some reset values. A source not listed
        // here, such as a radio button, is ignored.
        if (evento.getSource().equals(chkFiltrarDataEmissao)) {
            enabledDisableDataEmissao();
        } else if (evento.getSource().equals(chkFiltrarDataFaturamento)) {
            enabledDisableDataFaturamento();
        } else if (evento.getSource().equals(chkFiltrarRemetente)) {
            enabledDisableRemetente();
        } else if (evento.getSource().equals(chkFiltrarDestinatario)) {
            enabledDisableDestinatario();
        } else if (evento.getSource().equals(btnPesquisarRemetenteInicial)) {
            // null tells the find method to open the finder dialog rather than look up an id typed
            // in the field.
            findRemetenteInicial(null);
        } else if (evento.getSource().equals(btnPesquisarRemetenteFinal)) {
            findRemetenteFinal(null);
        } else if (evento.getSource().equals(btnPesquisarDestinatarioInicial)) {
            findDestinatarioInicial(null);
        } else if (evento.getSource().equals(btnPesquisarDestinatarioFinal)) {
            findDestinatarioFinal(null);
        } else if (evento.getSource().equals(chkFiltrarTomador)) {
            enabledDisableClienteTomador();
        } else if (evento.getSource().equals(btnPesquisarClienteTomadorInicial)) {
            findClienteInicial(null);
        } else if (evento.getSource().equals(btnPesquisarClienteTomadorFinal)) {
            findClienteFinal(null);
        } else if (evento.getSource().equals(chkFiltrarTipoOperacao)) {
            enabledDisableTipoOperacao();
        } else if (evento.getSource().equals(btnPesquisarTipoOperacaoInicial)) {
            findTipoOperacaoInicial(null);
        } else if (evento.getSource().equals(btnPesquisarTipoOperacaoFinal)) {
            findTipoOperacaoFinal(null);
        }
    }

    /**
     * Only toggles visibility. The sender ids keep their values when hidden, and print still sends
     * them, with FILTRAR_REMETENTE reflecting the checkbox.
     */
    public void enabledDisableRemetente() {
        if (chkFiltrarRemetente.isSelected()) {
            pnlRemetente.setVisible(true);
        } else {
            pnlRemetente.setVisible(false);
        }
    }

    public void enabledDisableDestinatario() {
        if (chkFiltrarDestinatario.isSelected()) {
            pnlDestinatario.setVisible(true);
        } else {
            pnlDestinatario.setVisible(false);
        }
    }

    /**
     * Ticking clears both dates, so re-ticking discards dates entered earlier. Unticking only
     * hides the panel, and print still sends the hidden dates with the flag off.
     */
    public void enabledDisableDataEmissao() {
        if (chkFiltrarDataEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
            // After this clear, validation blocks printing until both dates are filled in again.
            txtDataEmissaoInicial.clear();
            txtDataEmissaoFinal.clear();
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }

    /**
     * Same show-and-clear behaviour as the emission dates, for the billing-date panel.
     */
    public void enabledDisableDataFaturamento() {
        if (chkFiltrarDataFaturamento.isSelected()) {
            pnlData.setVisible(true);
            txtDataInicial.clear();
            txtDataFinal.clear();
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * Resolves the initial sender and writes it to the screen. null opens the finder; a positive
     * id is looked up by primary key. Zero or a negative id skips both, so the sender stays null
     * and the fields are reset to id 0 with an empty description. For example, typing -3 and
     * leaving the field turns it into 0.
     */
    private void findRemetenteInicial(Long first) {
        try {
            PessoaTransporte remetente = null;
            // Because focusLost passes the field's getLong, leaving an empty field, which gives
            // null, opens the finder just as the search button does.
            if (first == null) {
                remetente = (PessoaTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
            } else if ((first != null) && (first > 0)) {
                remetente = (PessoaTransporte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), first);
            }
            // Also reached with null when the finder returns nothing or the id does not exist, so
            // every unresolved case ends in clearRemetenteInicial.
            remetenteInicialToScreen(remetente);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o remetente!");
            clearRemetenteInicial();
        }
    }

    /**
     * A found sender fills the id with its identificador and the description with the person's
     * name. null resets both fields through clearRemetenteInicial.
     */
    private void remetenteInicialToScreen(PessoaTransporte remetente) throws ExceptionService {
        if (remetente != null) {
            txtIdRemetenteInicial.setLong(remetente.getIdentificador());
            // Reads the name through getPessoa, so the sender must carry an associated person for
            // this line to work.
            txtDescricaoRemetenteInicial.setText(remetente.getPessoa().getNome());
        } else {
            clearRemetenteInicial();
        }
    }

    /**
     * Sets 0 rather than clearing the id. A reset field therefore passes the null check in
     * isValidBeforePrint and sends 0 to the report.
     */
    private void clearRemetenteInicial() {
        txtIdRemetenteInicial.setLong(0l);
        txtDescricaoRemetenteInicial.clear();
    }

    /**
     * Same resolution rules as findRemetenteInicial, applied to the final sender fields: null
     * opens the finder, a positive id triggers a key lookup, and anything else resets to 0.
     */
    private void findRemetenteFinal(Long last) {
        try {
            PessoaTransporte remetente = null;
            if (last == null) {
                remetente = (PessoaTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
            } else if ((last != null) && (last > 0)) {
                remetente = (PessoaTransporte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), last);
            }
            remetenteFinalToScreen(remetente);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o remetente!");
            clearRemetenteFinal();
        }
    }

    private void remetenteFinalToScreen(PessoaTransporte remetente) throws ExceptionService {
        if (remetente != null) {
            txtIdRemetenteFinal.setLong(remetente.getIdentificador());
            txtDescricaoRemetenteFinal.setText(remetente.getPessoa().getNome());
        } else {
            clearRemetenteFinal();
        }
    }

    private void clearRemetenteFinal() {
        txtIdRemetenteFinal.setLong(0l);
        txtDescricaoRemetenteFinal.clear();
    }

    /**
     * Same resolution rules as the sender lookups, for the initial recipient, using the same
     * PessoaTransporte DAO.
     */
    private void findDestinatarioInicial(Long first) {
        try {
            PessoaTransporte destinatario = null;
            if (first == null) {
                destinatario = (PessoaTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
            } else if ((first != null) && (first > 0)) {
                destinatario = (PessoaTransporte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), first);
            }
            destinatarioInicialToScreen(destinatario);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o destinatario!");
            clearDestinatarioInicial();
        }
    }

    private void destinatarioInicialToScreen(PessoaTransporte destinatario) throws ExceptionService {
        if (destinatario != null) {
            txtIdDestinatarioInicial.setLong(destinatario.getIdentificador());
            txtDescricaoDestinatarioInicial.setText(destinatario.getPessoa().getNome());
        } else {
            clearDestinatarioInicial();
        }
    }

    private void clearDestinatarioInicial() {
        txtIdDestinatarioInicial.setLong(0l);
        txtDescricaoDestinatarioInicial.clear();
    }

    /**
     * Final-recipient counterpart: an unresolved, non-positive or failing lookup leaves id 0 and
     * an empty description.
     */
    private void findDestinatarioFinal(Long last) {
        try {
            PessoaTransporte destinatario = null;
            if (last == null) {
                destinatario = (PessoaTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
            } else if ((last != null) && (last > 0)) {
                destinatario = (PessoaTransporte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), last);
            }
            destinatarioFinalToScreen(destinatario);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o destinatario!");
            clearDestinatarioFinal();
        }
    }

    private void destinatarioFinalToScreen(PessoaTransporte destinatario) throws ExceptionService {
        if (destinatario != null) {
            txtIdDestinatarioFinal.setLong(destinatario.getIdentificador());
            txtDescricaoDestinatarioFinal.setText(destinatario.getPessoa().getNome());
        } else {
            clearDestinatarioFinal();
        }
    }

    private void clearDestinatarioFinal() {
        txtIdDestinatarioFinal.setLong(0l);
        txtDescricaoDestinatarioFinal.clear();
    }

    /**
     * The description fields are display-only and filled by lookups. Disabling them keeps the id
     * fields as the single source of values read by validation and printing.
     */
    private void initFields() {
        txtDescricaoRemetenteInicial.setEnabled(false);
        txtDescricaoRemetenteFinal.setEnabled(false);
        txtDescricaoDestinatarioInicial.setEnabled(false);
        txtDescricaoDestinatarioFinal.setEnabled(false);
        txtDescricaoClienteTomadorInicial.setEnabled(false);
        txtDescricaoClienteTomadorFinal.setEnabled(false);
        txtDescricaoTipoOperacaoInicial.setEnabled(false);
        txtDescricaoTipoOperacaoFinal.setEnabled(false);

    }

    /**
     * Ticking shows the panel and resets the range to its defaults, so values entered before an
     * untick are lost on the next tick. Unticking only hides the panel.
     */
    private void enabledDisableClienteTomador() {
        if (chkFiltrarTomador.isSelected()) {
            pnlClienteTomador.setVisible(true);
            // Overwrites any ids previously looked up, so a lookup made before unticking does not
            // survive re-ticking.
            initClienteTomador();
        } else {
            pnlClienteTomador.setVisible(false);
        }
    }

    /**
     * The defaults, 0 to 9999999, make the tomador range open on both ends when the filter is
     * first ticked.
     */
    private void initClienteTomador() {
        txtIdentificadorClienteTomadorInicial.setLong(0l);
        txtIdentificadorClienteTomadorFinal.setLong(9999999l);
        txtDescricaoClienteTomadorInicial.setText("Cliente Tomador inexistente");
        txtDescricaoClienteTomadorFinal.setText("Cliente Tomador inexistente");
    }

    /**
     * Unlike the sender lookups, any non-null id, including 0 or a negative number, goes to a
     * primary-key lookup. FinderFrame.findOne runs outside the try block because only the key
     * lookup is caught here.
     */
    private void findClienteInicial(Long Inicial) {
        // null comes from the search button or from leaving the field empty, and opens the finder
        // dialog.
        if (Inicial == null) {
            Cliente cliente = (Cliente) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCliente());
            clienteTomadorInicialToScreen(cliente);
        } else if (Inicial != null) {
            try {
                Cliente cliente = (Cliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCliente(), Inicial);
                clienteTomadorInicialToScreen(cliente);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Cliente Tomador!");
            }
        }
    }

    /**
     * When no client is found, only the description changes and the typed id stays. A nonexistent
     * id such as 42 therefore remains 42, passes validation and reaches the report.
     */
    private void clienteTomadorInicialToScreen(Cliente cliente) {
        // This differs from the sender handling, which resets the id to 0. Code that relies on the
        // tomador id being resolved must check the description instead.
        if (cliente == null) {
            txtDescricaoClienteTomadorInicial.setText("Cliente inexistente.");
        } else if (cliente != null) {
            txtIdentificadorClienteTomadorInicial.setLong(cliente.getIdentificador());
            txtDescricaoClienteTomadorInicial.setText(cliente.getPessoa().getNome());
        }
    }

    /**
     * Final-tomador counterpart of findClienteInicial: null opens the finder, any other value is
     * looked up by key, and errors are logged and shown.
     */
    private void findClienteFinal(Long Final) {
        if (Final == null) {
            Cliente cliente = (Cliente) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCliente());
            clienteTomadorFinalToScreen(cliente);
        } else if (Final != null) {
            try {
                Cliente cliente = (Cliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCliente(), Final);
                clienteTomadorFinalToScreen(cliente);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Cliente Tomador!");
            }
        }
    }

    /**
     * Same rule as the initial side: a missing client replaces only the description text and keeps
     * the typed final id.
     */
    private void clienteTomadorFinalToScreen(Cliente cliente) {
        if (cliente == null) {
            txtDescricaoClienteTomadorFinal.setText("Cliente inexistente.");
        } else if (cliente != null) {
            txtIdentificadorClienteTomadorFinal.setLong(cliente.getIdentificador());
            txtDescricaoClienteTomadorFinal.setText(cliente.getPessoa().getNome());
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Runs a lookup with the current value of whichever id field lost focus, as registered in
     * addEvent. An empty field yields null and so opens a finder dialog, and a resolved entity
     * rewrites the id and description.
     */
    @Override
    public void focusLost(FocusEvent evento) {
        if (evento.getSource().equals(txtIdRemetenteInicial)) {
            findRemetenteInicial(txtIdRemetenteInicial.getLong());
        } else if (evento.getSource().equals(txtIdRemetenteFinal)) {
            findRemetenteFinal(txtIdRemetenteFinal.getLong());
        } else if (evento.getSource().equals(txtIdDestinatarioInicial)) {
            findDestinatarioInicial(txtIdDestinatarioInicial.getLong());
        } else if (evento.getSource().equals(txtIdDestinatarioFinal)) {
            findDestinatarioFinal(txtIdDestinatarioFinal.getLong());
        } else if (evento.getSource().equals(txtIdentificadorClienteTomadorInicial)) {
            findClienteInicial(txtIdentificadorClienteTomadorInicial.getLong());
        } else if (evento.getSource().equals(txtIdentificadorClienteTomadorFinal)) {
            findClienteFinal(txtIdentificadorClienteTomadorFinal.getLong());
        } else if (evento.getSource().equals(txtIdTipoOperacaoInicial)) {
            findTipoOperacaoInicial(txtIdTipoOperacaoInicial.getLong());
        } else if (evento.getSource().equals(txtIdTipoOperacaoFinal)) {
            findTipoOperacaoFinal(txtIdTipoOperacaoFinal.getLong());
        }
    }

    /**
     * Registers listeners only after the constructor has filled the fields. Focus listeners go on
     * the eight id fields, action listeners on the five filter checkboxes and eight search
     * buttons. Radios get no listener because they are read only at print time.
     */
    private void addEvent() {
        // Each id field listens for focus changes, so leaving the field triggers the lookup in
        // focusLost.
        txtIdRemetenteInicial.addFocusListener(this);
        txtIdRemetenteFinal.addFocusListener(this);
        txtIdDestinatarioInicial.addFocusListener(this);
        txtIdDestinatarioFinal.addFocusListener(this);
        txtIdentificadorClienteTomadorInicial.addFocusListener(this);
        txtIdentificadorClienteTomadorFinal.addFocusListener(this);
        txtIdTipoOperacaoInicial.addFocusListener(this);
        txtIdTipoOperacaoFinal.addFocusListener(this);
        // The date checkboxes have no search buttons; their listeners only toggle and clear the
        // date panels.
        chkFiltrarDataEmissao.addActionListener(this);
        chkFiltrarDataFaturamento.addActionListener(this);
        chkFiltrarRemetente.addActionListener(this);
        chkFiltrarDestinatario.addActionListener(this);
        btnPesquisarRemetenteInicial.addActionListener(this);
        btnPesquisarRemetenteFinal.addActionListener(this);
        btnPesquisarDestinatarioInicial.addActionListener(this);
        btnPesquisarDestinatarioFinal.addActionListener(this);
        chkFiltrarTomador.addActionListener(this);
        btnPesquisarClienteTomadorInicial.addActionListener(this);
        btnPesquisarClienteTomadorFinal.addActionListener(this);
        chkFiltrarTipoOperacao.addActionListener(this);
        btnPesquisarTipoOperacaoInicial.addActionListener(this);
        btnPesquisarTipoOperacaoFinal.addActionListener(this);
    }

    /**
     * Ticking shows the panel and resets both ids to 0 and 9999999, discarding earlier lookups.
     * Unticking only hides the panel.
     */
    private void enabledDisableTipoOperacao() {
        if (chkFiltrarTipoOperacao.isSelected()) {
            pnlTipoOperacao.setVisible(true);
            initTipoOperacao();
        } else {
            pnlTipoOperacao.setVisible(false);
        }
    }

    /**
     * Puts the operation-type range back to its defaults, 0 to 9999999, with placeholder
     * descriptions. It resets both ends, including when called from the initial-side lookup.
     */
    private void initTipoOperacao() {
        txtIdTipoOperacaoInicial.setLong(0l);
        txtIdTipoOperacaoFinal.setLong(9999999l);
        txtDescricaoTipoOperacaoInicial.setText("Tipo Operacao inexistente");
        txtDescricaoTipoOperacaoFinal.setText("Tipo Operacao inexistente");
    }

    /**
     * Like the tomador lookups: null opens the finder, and any other value, including 0, is looked
     * up by primary key. The result or null goes to tipoOperacaoInicialToScreen.
     */
    private void findTipoOperacaoInicial(Long first) {
        if (first == null) {
            TipoOperacao tipo = (TipoOperacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoOperacao());
            tipoOperacaoInicialToScreen(tipo);
        } else if (first != null) {
            try {
                TipoOperacao tipo = (TipoOperacao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoOperacao(), first);
                tipoOperacaoInicialToScreen(tipo);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Cliente Tomador!");
            }
        }
    }

    /**
     * A found type writes its identificador and description. null calls initTipoOperacao, which
     * also resets the final id to 9999999, so an unresolved initial value discards a final value
     * chosen earlier.
     */
    private void tipoOperacaoInicialToScreen(TipoOperacao tipo) {
        if (tipo == null) {
            // For example, with a final id of 15 already chosen, an unknown initial id sets the
            // initial field to 0 and the final field back to 9999999.
            initTipoOperacao();
        } else {
            txtIdTipoOperacaoInicial.setLong(tipo.getIdentificador());
            txtDescricaoTipoOperacaoInicial.setText(tipo.getDescricao());
        }
    }

    /**
     * Final-side counterpart of findTipoOperacaoInicial. Its null handling resets only the final
     * fields, through tipoOperacaoFinalToScreen.
     */
    private void findTipoOperacaoFinal(Long last) {
        if (last == null) {
            TipoOperacao tipo = (TipoOperacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoOperacao());
            tipoOperacaoFinalToScreen(tipo);
        } else if (last != null) {
            try {
                TipoOperacao tipo = (TipoOperacao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoOperacao(), last);
                tipoOperacaoFinalToScreen(tipo);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Cliente Tomador!");
            }
        }
    }

    /**
     * Unlike the initial side, a missing type restores only the final default of 9999999 and its
     * placeholder text, leaving the initial fields untouched.
     */
    private void tipoOperacaoFinalToScreen(TipoOperacao tipo) {
        if (tipo == null) {
            txtIdTipoOperacaoFinal.setLong(9999999l);
            txtDescricaoTipoOperacaoFinal.setText("Tipo Operacao inexistente");
        } else {
            txtIdTipoOperacaoFinal.setLong(tipo.getIdentificador());
            txtDescricaoTipoOperacaoFinal.setText(tipo.getDescricao());
        }
    }

    /**
     * Sets the defaults so getTipoDocumento returns 0 and getQuebra returns 0 before the user
     * picks anything.
     */
    private void initRadios() {
        rdbCte.setSelected(true);
        rdbTomador.setSelected(true);
    }

    /**
     * Maps the break radios to the report code: Tomador gives 0, Destinatario gives 1, and any
     * other state, which is Remetente once a radio is selected, gives 2.
     */
    private Integer getQuebra() {
        if (rdbTomador.isSelected()) {
            return 0;
        } else if (rdbDestinatario.isSelected()) {
            return 1;
        } else {
            return 2;
        }
    }

    private Integer getTipoDocumento() {
        if (rdbCte.isSelected()) {
            return 0;
        } else if (rdbNfse.isSelected()) {
            return 1;
        } else {
            return 2;
        }

    }
}
