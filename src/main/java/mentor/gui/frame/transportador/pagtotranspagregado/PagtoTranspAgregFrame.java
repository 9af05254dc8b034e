/*
 * Screen for building, saving and deleting one group of payments to aggregated transporters over a
 * date range. The user sets dates, a payment form, operation types, event payment forms and search
 * flags; then either searches every transporter at once or picks one in a finder. Both paths send
 * those filters in a CoreRequestContext to the payment service, and each PagtoTranspAgregado it
 * returns becomes a row in the transporter table. Selecting a row fills the detail tabs from that
 * row's own lists. Removing detail rows or editing events changes those lists and asks the service
 * to recalculate the row, after which the grand totals are summed again. afterShow must succeed
 * before the screen is used, because it loads the payment forms and checks the transport billing
 * options; screenToCurrentObject links each child to its parent before saving.
 */
package mentor.gui.frame.transportador.pagtotranspagregado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CteGlobalizadoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.CteNfPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagEventoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.FreteCombPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemAdPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemConsumoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;
import com.touchcomp.basementor.model.vo.ItemPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PreRpsPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.RpsPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame;
import mentor.gui.frame.fiscal.nfeservico.PreRpsTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame;
import mentor.gui.frame.transportador.adiantamentotranspagregado.AdiantamentoTranspAgregadoFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.fretecombtranspagreg.FreteCombTranspAgregFrame;
import mentor.gui.frame.transportador.pagtotranspagregado.model.CteGlobalizadoPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.CteGlobalizadoPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.CtePgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.CtePgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.FormaPagtoEventoPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.FormaPagtoEventoPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.FreteCombPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.FreteCombPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.ItemAdPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.ItemAdPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.ItemConsPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.ItemConsPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.PreRpsPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.PreRpsPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.RpsPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.RpsPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.TipoOpPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.TipoOpPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.TranspAgregPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.TranspAgregPgtoAgregTableModel;
import mentor.gui.frame.transportador.pagtotranspagregado.relatorios.IndividualPagtoTranspAgregadoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Implements ActionListener so one actionPerformed can route the buttons registered in initEvents
 * and the two event-toolbar buttons registered in initFields. ContatoNew and ContatoEdit bring in
 * the newAction and editAction hooks, and OptionMenuClass adds the extra search offered by
 * getOptions and processOption.
 */
public class PagtoTranspAgregFrame extends BasePanel implements ActionListener, ContatoNew, ContatoEdit, OptionMenuClass {

    /**
     * Single logger for the class; each caught ExceptionService and FrameDependenceException below
     * is logged through it before a dialog is shown.
     */
    private static final TLogger logger = TLogger.get(PagtoTranspAgregFrame.class);

    /**
     * Holds the update timestamp of the loaded group, because the screen has no field for it.
     * currentObjectToScreen stores it and screenToCurrentObject writes it back, so a save keeps
     * the value it was loaded with.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Mirrors the combo's selection. The combo's item listener and currentObjectToScreen set it,
     * clearScreen resets it, and the two searches, the recalculation and screenToCurrentObject
     * read it instead of the combo.
     */
    private FormaPagamento formaPagamento;
    private Object owner;

    /**
     * Construction order matters: initComponents creates every component the later steps use, each
     * initTable call swaps the designer's placeholder model for a typed model and column model,
     * and initFields runs last because it adds listeners to the events panel's toolbar.
     */
    public PagtoTranspAgregFrame() {
        initComponents();
        initEvents();
        // Besides setting the model, this registers the selection listener that reloads the detail
        // tabs each time the transporter row selection changes.
        initTableTranspAgregado();
        initTableTipoOperacao();
        initTableFormaPagamentoEvento();
        initTableCTe();
        initTableCTeGlobalizado();
        initTableRps();
        initTablePreRps();
        initTableFreteCombinado();
        initTableConsumo();
        initTableAdiantamentos();
        // Makes the per-tab total fields read-only, hooks this class to the events toolbar's
        // confirm and delete buttons, and marks the display buttons with setDontController.
        initFields();

    }

    /**
     * Only these six buttons go through this class's actionPerformed. The other buttons were given
     * anonymous listeners in initComponents, and the events toolbar is hooked up in initFields.
     */
    private void initEvents() {
        btnRemoverTipoOperacao.addActionListener(this);
        btnRemoverFormaPagamentoEvento.addActionListener(this);
        btnAddTranspAgreg.addActionListener(this);
        btnRemoverConsumo.addActionListener(this);
        btnGerarFatura.addActionListener(this);
        btnRemoverTransportador.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component first and lays them out afterwards; the many table, total-field
        // and button fields named here are the ones the rest of the class reads and writes.
        pnlDatas = new contato.swing.ContatoPanel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataPagto = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        lblFormaPagamento = new contato.swing.ContatoLabel();
        cmbFormaPagamento = new contato.swing.ContatoComboBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlTipoOperacao = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTipoOperacao = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnRemoverTipoOperacao = new contato.swing.ContatoButton();
        pnlFormaPagamentoEvento = new contato.swing.ContatoPanel();
        btnRemoverFormaPagamentoEvento = new contato.swing.ContatoButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblFormaPagamentoEvento = new contato.swing.ContatoTable();
        pnlTranspAgregado = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblTranspAgr = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        pnlCTe = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblCTe = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel15 = new contato.swing.ContatoLabel();
        txtTotalNaoSelecionadosCte = new contato.swing.ContatoDoubleTextField();
        contatoLabel16 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosCte = new contato.swing.ContatoDoubleTextField();
        btnRemoverCteSelecionados = new contato.swing.ContatoDeleteButton();
        contatoLabel22 = new contato.swing.ContatoLabel();
        txtTotalCte = new contato.swing.ContatoDoubleTextField();
        btnExibirCtes = new contato.swing.ContatoButton();
        pnlCteGlobalizado = new contato.swing.ContatoPanel();
        jScrollPane10 = new javax.swing.JScrollPane();
        tblCTeGlobalizado = new contato.swing.ContatoTable();
        contatoPanel12 = new contato.swing.ContatoPanel();
        contatoLabel34 = new contato.swing.ContatoLabel();
        txtTotalNaoSelecionadosCteGlobalizado = new contato.swing.ContatoDoubleTextField();
        contatoLabel35 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosCteGlobalizado = new contato.swing.ContatoDoubleTextField();
        btnRemoverCteGlobalizadoSelecionados = new contato.swing.ContatoDeleteButton();
        contatoLabel36 = new contato.swing.ContatoLabel();
        txtTotalCteGlobalizado = new contato.swing.ContatoDoubleTextField();
        btnExibirCtes1 = new contato.swing.ContatoButton();
        pnlPreRps = new contato.swing.ContatoPanel();
        jScrollPane8 = new javax.swing.JScrollPane();
        tblPreRps = new contato.swing.ContatoTable();
        contatoPanel10 = new contato.swing.ContatoPanel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosPreRps = new contato.swing.ContatoDoubleTextField();
        txtTotalNaoSelecionadosPreRps = new contato.swing.ContatoDoubleTextField();
        contatoLabel23 = new contato.swing.ContatoLabel();
        btnRemoverPreRpsSelecionados = new contato.swing.ContatoDeleteButton();
        contatoLabel24 = new contato.swing.ContatoLabel();
        txtTotalPreRps = new contato.swing.ContatoDoubleTextField();
        btnExibirPreRps = new contato.swing.ContatoButton();
        pnlRps = new contato.swing.ContatoPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        tblRps = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosRps = new contato.swing.ContatoDoubleTextField();
        txtTotalNaoSelecionadosRps = new contato.swing.ContatoDoubleTextField();
        contatoLabel12 = new contato.swing.ContatoLabel();
        btnRemoverRpsSelecionados = new contato.swing.ContatoDeleteButton();
        contatoLabel21 = new contato.swing.ContatoLabel();
        txtTotalRps = new contato.swing.ContatoDoubleTextField();
        btnExibirRps = new contato.swing.ContatoButton();
        pnlFreteCombinado = new contato.swing.ContatoPanel();
        jScrollPane9 = new javax.swing.JScrollPane();
        tblFreteCombinado = new contato.swing.ContatoTable();
        contatoPanel11 = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosFreteComb = new contato.swing.ContatoDoubleTextField();
        txtTotalNaoSelecionadosFreteComb = new contato.swing.ContatoDoubleTextField();
        contatoLabel32 = new contato.swing.ContatoLabel();
        btnRemoverFreteCombSelecionados = new contato.swing.ContatoDeleteButton();
        contatoLabel33 = new contato.swing.ContatoLabel();
        txtTotalFreteCombinado = new contato.swing.ContatoDoubleTextField();
        btnExibirFreteCombinado = new contato.swing.ContatoButton();
        pnlEventosTranspAgr = new contato.swing.ContatoPanel();
        pnlEventos = new mentor.gui.frame.transportador.pagtotranspagregado.EventoPagtoTranspAgrFrame();
        pnlConsumo = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblConsumo = new contato.swing.ContatoTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosConsumo = new contato.swing.ContatoDoubleTextField();
        txtTotalNaoSelecionadosConsumo = new contato.swing.ContatoDoubleTextField();
        contatoLabel14 = new contato.swing.ContatoLabel();
        btnRemoverConsumo = new contato.swing.ContatoButton();
        txtTotalConsumo = new contato.swing.ContatoDoubleTextField();
        contatoLabel20 = new contato.swing.ContatoLabel();
        pnlAdiantamentos = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblAdiantamentos = new contato.swing.ContatoTable();
        contatoPanel9 = new contato.swing.ContatoPanel();
        contatoLabel17 = new contato.swing.ContatoLabel();
        txtTotalAdiantamentos = new contato.swing.ContatoDoubleTextField();
        txtTotalNaoSelecionadosAdiantamentos = new contato.swing.ContatoDoubleTextField();
        contatoLabel18 = new contato.swing.ContatoLabel();
        btnRemoverAdiantamentos = new contato.swing.ContatoButton();
        contatoLabel19 = new contato.swing.ContatoLabel();
        txtTotalSelecionadosAdiantamentos = new contato.swing.ContatoDoubleTextField();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnGerarFatura = new contato.swing.ContatoButton();
        btnAddTranspAgreg = new contato.swing.ContatoButton();
        btnRemoverTransportador = new contato.swing.ContatoDeleteButton();
        pnlTotalizadores = new contato.swing.ContatoPanel();
        contatoLabel25 = new contato.swing.ContatoLabel();
        contatoLabel26 = new contato.swing.ContatoLabel();
        txtTotalGeralLiquido = new contato.swing.ContatoDoubleTextField();
        txtTotalGeralDescontos = new contato.swing.ContatoDoubleTextField();
        txtTotalGeralProventos = new contato.swing.ContatoDoubleTextField();
        contatoLabel27 = new contato.swing.ContatoLabel();
        contatoLabel28 = new contato.swing.ContatoLabel();
        txtTotalGeralConsumos = new contato.swing.ContatoDoubleTextField();
        contatoLabel29 = new contato.swing.ContatoLabel();
        txtTotalGeralAdiantMes = new contato.swing.ContatoDoubleTextField();
        contatoLabel30 = new contato.swing.ContatoLabel();
        txtTotalGeralTitulos = new contato.swing.ContatoDoubleTextField();
        contatoLabel31 = new contato.swing.ContatoLabel();
        txtTotalGeralAdiantamentos = new contato.swing.ContatoDoubleTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        chkCte = new contato.swing.ContatoCheckBox();
        chkPreRps = new contato.swing.ContatoCheckBox();
        chkRps = new contato.swing.ContatoCheckBox();
        chkFreteCombinado = new contato.swing.ContatoCheckBox();
        chkConsumo = new contato.swing.ContatoCheckBox();
        chkAdiantamentos = new contato.swing.ContatoCheckBox();
        chkCteGlobalizado = new contato.swing.ContatoCheckBox();

        // The panel uses GridBagLayout. Identifier, registration date and company sit in row 1,
        // the date panel in row 2, the payment-form label and combo in rows 3 and 4, the search
        // box at column 4 across rows 3 and 4, and the main tabs in row 5.
        setLayout(new java.awt.GridBagLayout());

        // The date panel holds the start, end and payment date fields, and its labels are added
        // with default constraints. isValidContinue and isValidBeforeSave read these three fields.
        pnlDatas.setMinimumSize(new java.awt.Dimension(300, 42));
        pnlDatas.setPreferredSize(new java.awt.Dimension(300, 42));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Only the payment-date cell has weight in the date panel, so any extra width or height
        // goes to it and the three fields stay packed to the left.
        pnlDatas.add(txtDataPagto, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlDatas, gridBagConstraints);

        lblFormaPagamento.setText("Forma de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblFormaPagamento, gridBagConstraints);

        // Keeps formaPagamento in step with the combo on each item event; this handler is the only
        // place the field follows the user's choice.
        cmbFormaPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFormaPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The combo spans five columns; its items are set in afterShow from every registered
        // payment form.
        add(cmbFormaPagamento, gridBagConstraints);

        // Fixed minimum and preferred size keep the outer tabs 871 by 900 pixels whatever the
        // content.
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(871, 900));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(871, 900));

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 278));

        // Placeholder model from the designer; initTableTipoOperacao replaces it with the typed
        // model before the screen is shown, and the same happens for each other table built in
        // this method.
        tblTipoOperacao.setModel(new javax.swing.table.DefaultTableModel(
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
        tblTipoOperacao.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane1.setViewportView(tblTipoOperacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoOperacao.add(jScrollPane1, gridBagConstraints);

        // The delete button of the operation type tab is wired in initEvents and is also one of
        // the controls bloquearCampos disables while transporters are listed.
        btnRemoverTipoOperacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTipoOperacao.setText("Excluir");
        btnRemoverTipoOperacao.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverTipoOperacao.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel2.add(btnRemoverTipoOperacao, new java.awt.GridBagConstraints());

        pnlTipoOperacao.add(contatoPanel2, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Tipo Operação", pnlTipoOperacao);

        // Removes the selected event payment forms through actionPerformed; unlike the operation
        // type button it is not locked by bloquearCampos.
        btnRemoverFormaPagamentoEvento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverFormaPagamentoEvento.setText("Excluir");
        btnRemoverFormaPagamentoEvento.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverFormaPagamentoEvento.setPreferredSize(new java.awt.Dimension(110, 20));
        java.awt.GridBagConstraints gridBagConstraints_22 = new java.awt.GridBagConstraints();
        gridBagConstraints_22.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFormaPagamentoEvento.add(btnRemoverFormaPagamentoEvento, gridBagConstraints_22);

        tblFormaPagamentoEvento.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblFormaPagamentoEvento);

        java.awt.GridBagConstraints gridBagConstraints_23 = new java.awt.GridBagConstraints();
        gridBagConstraints_23.gridx = 0;
        gridBagConstraints_23.gridy = 1;
        gridBagConstraints_23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_23.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_23.weightx = 1.0;
        gridBagConstraints_23.weighty = 1.0;
        gridBagConstraints_23.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlFormaPagamentoEvento.add(jScrollPane6, gridBagConstraints_23);

        contatoTabbedPane1.addTab("Forma de Pagamento Evento", pnlFormaPagamentoEvento);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        // The transporter table shows one PagtoTranspAgregado per row; its selection decides which
        // payment the detail tabs and all remove and display buttons act on.
        tblTranspAgr.setModel(new javax.swing.table.DefaultTableModel(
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
        tblTranspAgr.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane2.setViewportView(tblTranspAgr);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlTranspAgregado.add(jScrollPane2, gridBagConstraints);

        pnlTranspAgregado.add(contatoPanel3, new java.awt.GridBagConstraints());

        jScrollPane3.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 200));

        // The CTe tab lists the CteNfPagtoTranspAgregado rows of the selected payment; it is
        // filled only by the "Exibir CTes" button and emptied by the remove and clear helpers.
        tblCTe.setModel(new javax.swing.table.DefaultTableModel(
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
        tblCTe.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane3.setViewportView(tblCTe);

        java.awt.GridBagConstraints gridBagConstraints_24 = new java.awt.GridBagConstraints();
        gridBagConstraints_24.gridx = 0;
        gridBagConstraints_24.gridy = 2;
        gridBagConstraints_24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_24.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_24.weightx = 1.0;
        gridBagConstraints_24.weighty = 1.0;
        pnlCTe.add(jScrollPane3, gridBagConstraints_24);

        // Each detail tab has the same footer: total of all rows, total of selected rows and total
        // of the rest, all kept up to date by that table's selection listener.
        contatoLabel15.setText("Total Não Selecionados Cte");
        java.awt.GridBagConstraints gridBagConstraints_25 = new java.awt.GridBagConstraints();
        gridBagConstraints_25.gridx = 2;
        gridBagConstraints_25.gridy = 4;
        gridBagConstraints_25.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel15, gridBagConstraints_25);

        txtTotalNaoSelecionadosCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosCte.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_26 = new java.awt.GridBagConstraints();
        gridBagConstraints_26.gridx = 2;
        gridBagConstraints_26.gridy = 5;
        gridBagConstraints_26.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(txtTotalNaoSelecionadosCte, gridBagConstraints_26);

        contatoLabel16.setText("Total Selecionados Cte");
        java.awt.GridBagConstraints gridBagConstraints_27 = new java.awt.GridBagConstraints();
        gridBagConstraints_27.gridx = 1;
        gridBagConstraints_27.gridy = 4;
        gridBagConstraints_27.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel16, gridBagConstraints_27);

        txtTotalSelecionadosCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosCte.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_28 = new java.awt.GridBagConstraints();
        gridBagConstraints_28.gridx = 1;
        gridBagConstraints_28.gridy = 5;
        gridBagConstraints_28.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(txtTotalSelecionadosCte, gridBagConstraints_28);

        // Removes the selected CTe rows from the selected payment's list and triggers a
        // recalculation by the service.
        btnRemoverCteSelecionados.setText("Remover Selecionados");
        btnRemoverCteSelecionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCteSelecionadosActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_29 = new java.awt.GridBagConstraints();
        gridBagConstraints_29.gridx = 0;
        gridBagConstraints_29.gridy = 6;
        gridBagConstraints_29.gridwidth = 3;
        gridBagConstraints_29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_29.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(btnRemoverCteSelecionados, gridBagConstraints_29);

        contatoLabel22.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_30 = new java.awt.GridBagConstraints();
        gridBagConstraints_30.gridx = 0;
        gridBagConstraints_30.gridy = 4;
        gridBagConstraints_30.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel22, gridBagConstraints_30);

        txtTotalCte.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalCte.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_31 = new java.awt.GridBagConstraints();
        gridBagConstraints_31.gridx = 0;
        gridBagConstraints_31.gridy = 5;
        gridBagConstraints_31.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(txtTotalCte, gridBagConstraints_31);

        java.awt.GridBagConstraints gridBagConstraints_32 = new java.awt.GridBagConstraints();
        gridBagConstraints_32.gridx = 0;
        gridBagConstraints_32.gridy = 1;
        pnlCTe.add(contatoPanel7, gridBagConstraints_32);

        // The detail tables for CTe, globalized CTe, Pre-RPS, RPS and combined freight are not
        // filled when a transporter is selected; each has a display button like this one that
        // loads the list on demand.
        btnExibirCtes.setText("Exibir CTes");
        btnExibirCtes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirCtesActionPerformed(evt);
            }
        });
        pnlCTe.add(btnExibirCtes, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("CTe", pnlCTe);

        jScrollPane10.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane10.setPreferredSize(new java.awt.Dimension(452, 200));

        tblCTeGlobalizado.setModel(new javax.swing.table.DefaultTableModel(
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
        tblCTeGlobalizado.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane10.setViewportView(tblCTeGlobalizado);

        java.awt.GridBagConstraints gridBagConstraints_33 = new java.awt.GridBagConstraints();
        gridBagConstraints_33.gridx = 0;
        gridBagConstraints_33.gridy = 2;
        gridBagConstraints_33.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_33.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_33.weightx = 1.0;
        gridBagConstraints_33.weighty = 1.0;
        pnlCteGlobalizado.add(jScrollPane10, gridBagConstraints_33);

        contatoLabel34.setText("Total Não Selecionados CteGlobalizado");
        java.awt.GridBagConstraints gridBagConstraints_34 = new java.awt.GridBagConstraints();
        gridBagConstraints_34.gridx = 2;
        gridBagConstraints_34.gridy = 4;
        gridBagConstraints_34.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel12.add(contatoLabel34, gridBagConstraints_34);

        txtTotalNaoSelecionadosCteGlobalizado.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosCteGlobalizado.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_35 = new java.awt.GridBagConstraints();
        gridBagConstraints_35.gridx = 2;
        gridBagConstraints_35.gridy = 5;
        gridBagConstraints_35.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel12.add(txtTotalNaoSelecionadosCteGlobalizado, gridBagConstraints_35);

        contatoLabel35.setText("Total Selecionados Cte Globalizado");
        java.awt.GridBagConstraints gridBagConstraints_36 = new java.awt.GridBagConstraints();
        gridBagConstraints_36.gridx = 1;
        gridBagConstraints_36.gridy = 4;
        gridBagConstraints_36.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel12.add(contatoLabel35, gridBagConstraints_36);

        txtTotalSelecionadosCteGlobalizado.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosCteGlobalizado.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_37 = new java.awt.GridBagConstraints();
        gridBagConstraints_37.gridx = 1;
        gridBagConstraints_37.gridy = 5;
        gridBagConstraints_37.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel12.add(txtTotalSelecionadosCteGlobalizado, gridBagConstraints_37);

        // Same remove-and-recalculate flow as the CTe tab, applied to the selected payment's
        // globalized CTe list.
        btnRemoverCteGlobalizadoSelecionados.setText("Remover Selecionados");
        btnRemoverCteGlobalizadoSelecionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCteGlobalizadoSelecionadosActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_38 = new java.awt.GridBagConstraints();
        gridBagConstraints_38.gridx = 0;
        gridBagConstraints_38.gridy = 6;
        gridBagConstraints_38.gridwidth = 3;
        gridBagConstraints_38.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_38.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(btnRemoverCteGlobalizadoSelecionados, gridBagConstraints_38);

        contatoLabel36.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_39 = new java.awt.GridBagConstraints();
        gridBagConstraints_39.gridx = 0;
        gridBagConstraints_39.gridy = 4;
        gridBagConstraints_39.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel12.add(contatoLabel36, gridBagConstraints_39);

        txtTotalCteGlobalizado.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalCteGlobalizado.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_40 = new java.awt.GridBagConstraints();
        gridBagConstraints_40.gridx = 0;
        gridBagConstraints_40.gridy = 5;
        gridBagConstraints_40.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel12.add(txtTotalCteGlobalizado, gridBagConstraints_40);

        java.awt.GridBagConstraints gridBagConstraints_41 = new java.awt.GridBagConstraints();
        gridBagConstraints_41.gridx = 0;
        gridBagConstraints_41.gridy = 1;
        pnlCteGlobalizado.add(contatoPanel12, gridBagConstraints_41);

        // The field name ends in 1 but this button shows globalized CTes; its handler calls
        // btnExibirCtesGlobalizadoActionPerformed.
        btnExibirCtes1.setText("Exibir CTes Globalizado");
        btnExibirCtes1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirCtes1ActionPerformed(evt);
            }
        });
        pnlCteGlobalizado.add(btnExibirCtes1, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("CTe Globalizado", pnlCteGlobalizado);

        jScrollPane8.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane8.setPreferredSize(new java.awt.Dimension(452, 200));

        tblPreRps.setModel(new javax.swing.table.DefaultTableModel(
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
        tblPreRps.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane8.setViewportView(tblPreRps);

        java.awt.GridBagConstraints gridBagConstraints_42 = new java.awt.GridBagConstraints();
        gridBagConstraints_42.gridx = 0;
        gridBagConstraints_42.gridy = 3;
        gridBagConstraints_42.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_42.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_42.weightx = 1.0;
        gridBagConstraints_42.weighty = 1.0;
        pnlPreRps.add(jScrollPane8, gridBagConstraints_42);

        // The label text says Rps although this footer belongs to the Pre-RPS tab; the fields
        // beside it are the Pre-RPS totals.
        contatoLabel6.setText("Total Selecionados Rps");
        java.awt.GridBagConstraints gridBagConstraints_43 = new java.awt.GridBagConstraints();
        gridBagConstraints_43.gridx = 2;
        gridBagConstraints_43.gridy = 4;
        gridBagConstraints_43.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel10.add(contatoLabel6, gridBagConstraints_43);

        txtTotalSelecionadosPreRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosPreRps.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_44 = new java.awt.GridBagConstraints();
        gridBagConstraints_44.gridx = 2;
        gridBagConstraints_44.gridy = 5;
        gridBagConstraints_44.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel10.add(txtTotalSelecionadosPreRps, gridBagConstraints_44);

        txtTotalNaoSelecionadosPreRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosPreRps.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_45 = new java.awt.GridBagConstraints();
        gridBagConstraints_45.gridx = 3;
        gridBagConstraints_45.gridy = 5;
        gridBagConstraints_45.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel10.add(txtTotalNaoSelecionadosPreRps, gridBagConstraints_45);

        contatoLabel23.setText("Total Não Selecionados Rps");
        java.awt.GridBagConstraints gridBagConstraints_46 = new java.awt.GridBagConstraints();
        gridBagConstraints_46.gridx = 3;
        gridBagConstraints_46.gridy = 4;
        gridBagConstraints_46.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel10.add(contatoLabel23, gridBagConstraints_46);

        // Removes the selected Pre-RPS rows from the selected payment and recalculates.
        btnRemoverPreRpsSelecionados.setText("Remover Selecionados");
        btnRemoverPreRpsSelecionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverPreRpsSelecionadosActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_47 = new java.awt.GridBagConstraints();
        gridBagConstraints_47.gridx = 1;
        gridBagConstraints_47.gridy = 6;
        gridBagConstraints_47.gridwidth = 3;
        gridBagConstraints_47.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_47.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(btnRemoverPreRpsSelecionados, gridBagConstraints_47);

        contatoLabel24.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_48 = new java.awt.GridBagConstraints();
        gridBagConstraints_48.gridx = 1;
        gridBagConstraints_48.gridy = 4;
        gridBagConstraints_48.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel10.add(contatoLabel24, gridBagConstraints_48);

        txtTotalPreRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalPreRps.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_49 = new java.awt.GridBagConstraints();
        gridBagConstraints_49.gridx = 1;
        gridBagConstraints_49.gridy = 5;
        gridBagConstraints_49.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel10.add(txtTotalPreRps, gridBagConstraints_49);

        java.awt.GridBagConstraints gridBagConstraints_50 = new java.awt.GridBagConstraints();
        gridBagConstraints_50.gridx = 0;
        gridBagConstraints_50.gridy = 2;
        pnlPreRps.add(contatoPanel10, gridBagConstraints_50);

        // Loads the selected payment's Pre-RPS list into this tab; nothing happens if no
        // transporter row is selected.
        btnExibirPreRps.setText("Exibir Pre-Rps");
        btnExibirPreRps.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirPreRpsActionPerformed(evt);
            }
        });
        pnlPreRps.add(btnExibirPreRps, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("Pre-RPS", pnlPreRps);

        jScrollPane7.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane7.setPreferredSize(new java.awt.Dimension(452, 200));

        tblRps.setModel(new javax.swing.table.DefaultTableModel(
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
        tblRps.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane7.setViewportView(tblRps);

        java.awt.GridBagConstraints gridBagConstraints_51 = new java.awt.GridBagConstraints();
        gridBagConstraints_51.gridx = 0;
        gridBagConstraints_51.gridy = 4;
        gridBagConstraints_51.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_51.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_51.weightx = 1.0;
        gridBagConstraints_51.weighty = 1.0;
        pnlRps.add(jScrollPane7, gridBagConstraints_51);

        contatoLabel5.setText("Total Selecionados Rps");
        java.awt.GridBagConstraints gridBagConstraints_52 = new java.awt.GridBagConstraints();
        gridBagConstraints_52.gridx = 2;
        gridBagConstraints_52.gridy = 4;
        gridBagConstraints_52.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel6.add(contatoLabel5, gridBagConstraints_52);

        txtTotalSelecionadosRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosRps.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_53 = new java.awt.GridBagConstraints();
        gridBagConstraints_53.gridx = 2;
        gridBagConstraints_53.gridy = 5;
        gridBagConstraints_53.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel6.add(txtTotalSelecionadosRps, gridBagConstraints_53);

        txtTotalNaoSelecionadosRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosRps.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_54 = new java.awt.GridBagConstraints();
        gridBagConstraints_54.gridx = 3;
        gridBagConstraints_54.gridy = 5;
        gridBagConstraints_54.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel6.add(txtTotalNaoSelecionadosRps, gridBagConstraints_54);

        contatoLabel12.setText("Total Não Selecionados Rps");
        java.awt.GridBagConstraints gridBagConstraints_55 = new java.awt.GridBagConstraints();
        gridBagConstraints_55.gridx = 3;
        gridBagConstraints_55.gridy = 4;
        gridBagConstraints_55.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel6.add(contatoLabel12, gridBagConstraints_55);

        // Removes the selected RPS rows from the selected payment and recalculates.
        btnRemoverRpsSelecionados.setText("Remover Selecionados");
        btnRemoverRpsSelecionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverRpsSelecionadosActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_56 = new java.awt.GridBagConstraints();
        gridBagConstraints_56.gridx = 1;
        gridBagConstraints_56.gridy = 6;
        gridBagConstraints_56.gridwidth = 3;
        gridBagConstraints_56.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_56.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(btnRemoverRpsSelecionados, gridBagConstraints_56);

        contatoLabel21.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_57 = new java.awt.GridBagConstraints();
        gridBagConstraints_57.gridx = 1;
        gridBagConstraints_57.gridy = 4;
        gridBagConstraints_57.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel6.add(contatoLabel21, gridBagConstraints_57);

        txtTotalRps.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalRps.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_58 = new java.awt.GridBagConstraints();
        gridBagConstraints_58.gridx = 1;
        gridBagConstraints_58.gridy = 5;
        gridBagConstraints_58.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel6.add(txtTotalRps, gridBagConstraints_58);

        java.awt.GridBagConstraints gridBagConstraints_59 = new java.awt.GridBagConstraints();
        gridBagConstraints_59.gridx = 0;
        gridBagConstraints_59.gridy = 3;
        pnlRps.add(contatoPanel6, gridBagConstraints_59);

        btnExibirRps.setText("Exibir Rps");
        btnExibirRps.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirRpsActionPerformed(evt);
            }
        });
        pnlRps.add(btnExibirRps, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("RPS", pnlRps);

        jScrollPane9.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane9.setPreferredSize(new java.awt.Dimension(452, 200));

        tblFreteCombinado.setModel(new javax.swing.table.DefaultTableModel(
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
        tblFreteCombinado.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane9.setViewportView(tblFreteCombinado);

        java.awt.GridBagConstraints gridBagConstraints_60 = new java.awt.GridBagConstraints();
        gridBagConstraints_60.gridx = 0;
        gridBagConstraints_60.gridy = 2;
        gridBagConstraints_60.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_60.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_60.weightx = 1.0;
        gridBagConstraints_60.weighty = 1.0;
        pnlFreteCombinado.add(jScrollPane9, gridBagConstraints_60);

        contatoLabel7.setText("Total Selecionados");
        java.awt.GridBagConstraints gridBagConstraints_61 = new java.awt.GridBagConstraints();
        gridBagConstraints_61.gridx = 2;
        gridBagConstraints_61.gridy = 4;
        gridBagConstraints_61.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel7, gridBagConstraints_61);

        txtTotalSelecionadosFreteComb.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosFreteComb.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_62 = new java.awt.GridBagConstraints();
        gridBagConstraints_62.gridx = 2;
        gridBagConstraints_62.gridy = 5;
        gridBagConstraints_62.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalSelecionadosFreteComb, gridBagConstraints_62);

        txtTotalNaoSelecionadosFreteComb.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosFreteComb.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_63 = new java.awt.GridBagConstraints();
        gridBagConstraints_63.gridx = 3;
        gridBagConstraints_63.gridy = 5;
        gridBagConstraints_63.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalNaoSelecionadosFreteComb, gridBagConstraints_63);

        contatoLabel32.setText("Total Não Selecionados");
        java.awt.GridBagConstraints gridBagConstraints_64 = new java.awt.GridBagConstraints();
        gridBagConstraints_64.gridx = 3;
        gridBagConstraints_64.gridy = 4;
        gridBagConstraints_64.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel32, gridBagConstraints_64);

        // Removes the selected combined-freight rows from the selected payment and recalculates.
        btnRemoverFreteCombSelecionados.setText("Remover Selecionados");
        btnRemoverFreteCombSelecionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverFreteCombSelecionadosActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_65 = new java.awt.GridBagConstraints();
        gridBagConstraints_65.gridx = 1;
        gridBagConstraints_65.gridy = 6;
        gridBagConstraints_65.gridwidth = 3;
        gridBagConstraints_65.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_65.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(btnRemoverFreteCombSelecionados, gridBagConstraints_65);

        contatoLabel33.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_66 = new java.awt.GridBagConstraints();
        gridBagConstraints_66.gridx = 1;
        gridBagConstraints_66.gridy = 4;
        gridBagConstraints_66.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel33, gridBagConstraints_66);

        txtTotalFreteCombinado.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalFreteCombinado.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_67 = new java.awt.GridBagConstraints();
        gridBagConstraints_67.gridx = 1;
        gridBagConstraints_67.gridy = 5;
        gridBagConstraints_67.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalFreteCombinado, gridBagConstraints_67);

        java.awt.GridBagConstraints gridBagConstraints_68 = new java.awt.GridBagConstraints();
        gridBagConstraints_68.gridx = 0;
        gridBagConstraints_68.gridy = 1;
        pnlFreteCombinado.add(contatoPanel11, gridBagConstraints_68);

        btnExibirFreteCombinado.setText("Exibir Frete Combinado");
        btnExibirFreteCombinado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirFreteCombinadoActionPerformed(evt);
            }
        });
        pnlFreteCombinado.add(btnExibirFreteCombinado, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("Frete Combinado", pnlFreteCombinado);

        java.awt.GridBagConstraints gridBagConstraints_69 = new java.awt.GridBagConstraints();
        gridBagConstraints_69.gridx = 0;
        gridBagConstraints_69.gridy = 0;
        gridBagConstraints_69.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_69.weightx = 1.0;
        gridBagConstraints_69.weighty = 1.0;
        // The events tab embeds EventoPagtoTranspAgrFrame. Its list is the selected payment's
        // ItemPagtoTranspAgregado list, set by exibirDadosTranpAgregado and copied back by the
        // no-argument recalcularPagtoTransAgregado.
        pnlEventosTranspAgr.add(pnlEventos, gridBagConstraints_69);

        contatoTabbedPane2.addTab("Eventos", pnlEventosTranspAgr);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(452, 200));

        tblConsumo.setModel(new javax.swing.table.DefaultTableModel(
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
        tblConsumo.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane4.setViewportView(tblConsumo);

        java.awt.GridBagConstraints gridBagConstraints_70 = new java.awt.GridBagConstraints();
        gridBagConstraints_70.gridx = 0;
        gridBagConstraints_70.gridy = 1;
        gridBagConstraints_70.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_70.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_70.weightx = 1.0;
        gridBagConstraints_70.weighty = 1.0;
        pnlConsumo.add(jScrollPane4, gridBagConstraints_70);

        contatoLabel13.setText("Total Selecionados");
        java.awt.GridBagConstraints gridBagConstraints_71 = new java.awt.GridBagConstraints();
        gridBagConstraints_71.gridx = 2;
        gridBagConstraints_71.gridy = 4;
        gridBagConstraints_71.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel8.add(contatoLabel13, gridBagConstraints_71);

        txtTotalSelecionadosConsumo.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosConsumo.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_72 = new java.awt.GridBagConstraints();
        gridBagConstraints_72.gridx = 2;
        gridBagConstraints_72.gridy = 5;
        gridBagConstraints_72.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel8.add(txtTotalSelecionadosConsumo, gridBagConstraints_72);

        txtTotalNaoSelecionadosConsumo.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosConsumo.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_73 = new java.awt.GridBagConstraints();
        gridBagConstraints_73.gridx = 3;
        gridBagConstraints_73.gridy = 5;
        gridBagConstraints_73.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel8.add(txtTotalNaoSelecionadosConsumo, gridBagConstraints_73);

        contatoLabel14.setText("Total Não Selecionados");
        java.awt.GridBagConstraints gridBagConstraints_74 = new java.awt.GridBagConstraints();
        gridBagConstraints_74.gridx = 3;
        gridBagConstraints_74.gridy = 4;
        gridBagConstraints_74.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel8.add(contatoLabel14, gridBagConstraints_74);

        // Remove buttons for consumption and advances use their anonymous listeners below;
        // initEvents also adds this class to btnRemoverConsumo, but actionPerformed has no branch
        // for it.
        btnRemoverConsumo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverConsumo.setText("Remover Selecionados");
        btnRemoverConsumo.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverConsumo.setPreferredSize(new java.awt.Dimension(110, 20));
        btnRemoverConsumo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverConsumoActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_75 = new java.awt.GridBagConstraints();
        gridBagConstraints_75.gridx = 1;
        gridBagConstraints_75.gridy = 6;
        gridBagConstraints_75.gridwidth = 3;
        gridBagConstraints_75.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_75.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(btnRemoverConsumo, gridBagConstraints_75);

        txtTotalConsumo.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalConsumo.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_76 = new java.awt.GridBagConstraints();
        gridBagConstraints_76.gridx = 1;
        gridBagConstraints_76.gridy = 5;
        gridBagConstraints_76.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel8.add(txtTotalConsumo, gridBagConstraints_76);

        contatoLabel20.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_77 = new java.awt.GridBagConstraints();
        gridBagConstraints_77.gridx = 1;
        gridBagConstraints_77.gridy = 4;
        gridBagConstraints_77.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel8.add(contatoLabel20, gridBagConstraints_77);

        pnlConsumo.add(contatoPanel8, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("Consumo", pnlConsumo);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(452, 200));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(452, 200));

        tblAdiantamentos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblAdiantamentos.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane5.setViewportView(tblAdiantamentos);

        java.awt.GridBagConstraints gridBagConstraints_78 = new java.awt.GridBagConstraints();
        gridBagConstraints_78.gridx = 0;
        gridBagConstraints_78.gridy = 1;
        gridBagConstraints_78.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_78.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints_78.weightx = 1.0;
        gridBagConstraints_78.weighty = 1.0;
        pnlAdiantamentos.add(jScrollPane5, gridBagConstraints_78);

        contatoLabel17.setText("Total");
        java.awt.GridBagConstraints gridBagConstraints_79 = new java.awt.GridBagConstraints();
        gridBagConstraints_79.gridx = 1;
        gridBagConstraints_79.gridy = 4;
        gridBagConstraints_79.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(contatoLabel17, gridBagConstraints_79);

        txtTotalAdiantamentos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalAdiantamentos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_80 = new java.awt.GridBagConstraints();
        gridBagConstraints_80.gridx = 1;
        gridBagConstraints_80.gridy = 5;
        gridBagConstraints_80.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(txtTotalAdiantamentos, gridBagConstraints_80);

        txtTotalNaoSelecionadosAdiantamentos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalNaoSelecionadosAdiantamentos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_81 = new java.awt.GridBagConstraints();
        gridBagConstraints_81.gridx = 3;
        gridBagConstraints_81.gridy = 5;
        gridBagConstraints_81.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(txtTotalNaoSelecionadosAdiantamentos, gridBagConstraints_81);

        contatoLabel18.setText("Total Não Selecionados");
        java.awt.GridBagConstraints gridBagConstraints_82 = new java.awt.GridBagConstraints();
        gridBagConstraints_82.gridx = 3;
        gridBagConstraints_82.gridy = 4;
        gridBagConstraints_82.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(contatoLabel18, gridBagConstraints_82);

        // Removes the selected advance rows from the selected payment and recalculates.
        btnRemoverAdiantamentos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAdiantamentos.setText("Remover Selecionados");
        btnRemoverAdiantamentos.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverAdiantamentos.setPreferredSize(new java.awt.Dimension(110, 20));
        btnRemoverAdiantamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverAdiantamentosActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints_83 = new java.awt.GridBagConstraints();
        gridBagConstraints_83.gridx = 1;
        gridBagConstraints_83.gridy = 6;
        gridBagConstraints_83.gridwidth = 3;
        gridBagConstraints_83.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_83.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(btnRemoverAdiantamentos, gridBagConstraints_83);

        contatoLabel19.setText("Total Selecionados");
        java.awt.GridBagConstraints gridBagConstraints_84 = new java.awt.GridBagConstraints();
        gridBagConstraints_84.gridx = 2;
        gridBagConstraints_84.gridy = 4;
        gridBagConstraints_84.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(contatoLabel19, gridBagConstraints_84);

        txtTotalSelecionadosAdiantamentos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalSelecionadosAdiantamentos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_85 = new java.awt.GridBagConstraints();
        gridBagConstraints_85.gridx = 2;
        gridBagConstraints_85.gridy = 5;
        gridBagConstraints_85.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel9.add(txtTotalSelecionadosAdiantamentos, gridBagConstraints_85);

        pnlAdiantamentos.add(contatoPanel9, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("Adiantamentos", pnlAdiantamentos);

        // The detail tabs sit in row 3 of the transporter panel, under the action buttons in row
        // 0, the table in row 1 and the grand totals in row 2.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlTranspAgregado.add(contatoTabbedPane2, gridBagConstraints);

        // This button's label says it searches automatically; actionPerformed sends it to
        // filtrarDados, which asks the service for every transporter matching the filters.
        btnGerarFatura.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnGerarFatura.setText("Pesquisar Automaticamente");
        btnGerarFatura.setMinimumSize(new java.awt.Dimension(200, 20));
        btnGerarFatura.setPreferredSize(new java.awt.Dimension(200, 20));
        java.awt.GridBagConstraints gridBagConstraints_3 = new java.awt.GridBagConstraints();
        gridBagConstraints_3.gridx = 0;
        gridBagConstraints_3.gridy = 1;
        gridBagConstraints_3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnGerarFatura, gridBagConstraints_3);

        // Runs adicionarTranspAgregado, which lets the user choose one transporter in a finder and
        // asks the service for that transporter only.
        btnAddTranspAgreg.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddTranspAgreg.setText("Adicionar Manualmente");
        btnAddTranspAgreg.setMinimumSize(new java.awt.Dimension(200, 20));
        btnAddTranspAgreg.setPreferredSize(new java.awt.Dimension(200, 20));
        java.awt.GridBagConstraints gridBagConstraints_10 = new java.awt.GridBagConstraints();
        gridBagConstraints_10.gridx = 1;
        gridBagConstraints_10.gridy = 1;
        gridBagConstraints_10.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnAddTranspAgreg, gridBagConstraints_10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Runs excluirTranspAgregado through actionPerformed, deleting the selected transporter
        // rows.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(btnRemoverTransportador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTranspAgregado.add(contatoPanel5, gridBagConstraints);

        // The grand-total fields below are filled only by calcularTotalizadoresTransAgreg, which
        // sums the transporter rows.
        contatoLabel25.setText("Total Descontos");
        java.awt.GridBagConstraints gridBagConstraints_91 = new java.awt.GridBagConstraints();
        gridBagConstraints_91.gridx = 1;
        gridBagConstraints_91.gridy = 4;
        gridBagConstraints_91.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel25, gridBagConstraints_91);

        contatoLabel26.setText("Total Liquido");
        java.awt.GridBagConstraints gridBagConstraints_92 = new java.awt.GridBagConstraints();
        gridBagConstraints_92.gridx = 4;
        gridBagConstraints_92.gridy = 4;
        gridBagConstraints_92.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel26, gridBagConstraints_92);

        txtTotalGeralLiquido.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralLiquido.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_93 = new java.awt.GridBagConstraints();
        gridBagConstraints_93.gridx = 4;
        gridBagConstraints_93.gridy = 5;
        gridBagConstraints_93.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralLiquido, gridBagConstraints_93);

        txtTotalGeralDescontos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralDescontos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_94 = new java.awt.GridBagConstraints();
        gridBagConstraints_94.gridx = 1;
        gridBagConstraints_94.gridy = 5;
        gridBagConstraints_94.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralDescontos, gridBagConstraints_94);

        txtTotalGeralProventos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralProventos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_95 = new java.awt.GridBagConstraints();
        gridBagConstraints_95.gridx = 0;
        gridBagConstraints_95.gridy = 5;
        gridBagConstraints_95.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralProventos, gridBagConstraints_95);

        contatoLabel27.setText("Total Proventos");
        java.awt.GridBagConstraints gridBagConstraints_96 = new java.awt.GridBagConstraints();
        gridBagConstraints_96.gridx = 0;
        gridBagConstraints_96.gridy = 4;
        gridBagConstraints_96.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel27, gridBagConstraints_96);

        contatoLabel28.setText("Total Consumos");
        java.awt.GridBagConstraints gridBagConstraints_97 = new java.awt.GridBagConstraints();
        gridBagConstraints_97.gridx = 3;
        gridBagConstraints_97.gridy = 4;
        gridBagConstraints_97.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel28, gridBagConstraints_97);

        txtTotalGeralConsumos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralConsumos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_98 = new java.awt.GridBagConstraints();
        gridBagConstraints_98.gridx = 3;
        gridBagConstraints_98.gridy = 5;
        gridBagConstraints_98.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralConsumos, gridBagConstraints_98);

        contatoLabel29.setText("Total Adiant. Mes");
        java.awt.GridBagConstraints gridBagConstraints_99 = new java.awt.GridBagConstraints();
        gridBagConstraints_99.gridx = 5;
        gridBagConstraints_99.gridy = 4;
        gridBagConstraints_99.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel29, gridBagConstraints_99);

        txtTotalGeralAdiantMes.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralAdiantMes.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_100 = new java.awt.GridBagConstraints();
        gridBagConstraints_100.gridx = 5;
        gridBagConstraints_100.gridy = 5;
        gridBagConstraints_100.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralAdiantMes, gridBagConstraints_100);

        contatoLabel30.setText("Total Títulos");
        java.awt.GridBagConstraints gridBagConstraints_101 = new java.awt.GridBagConstraints();
        gridBagConstraints_101.gridx = 6;
        gridBagConstraints_101.gridy = 4;
        gridBagConstraints_101.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel30, gridBagConstraints_101);

        txtTotalGeralTitulos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralTitulos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_102 = new java.awt.GridBagConstraints();
        gridBagConstraints_102.gridx = 6;
        gridBagConstraints_102.gridy = 5;
        gridBagConstraints_102.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralTitulos, gridBagConstraints_102);

        contatoLabel31.setText("Total Adiantamentos");
        java.awt.GridBagConstraints gridBagConstraints_103 = new java.awt.GridBagConstraints();
        gridBagConstraints_103.gridx = 2;
        gridBagConstraints_103.gridy = 4;
        gridBagConstraints_103.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel31, gridBagConstraints_103);

        txtTotalGeralAdiantamentos.setMinimumSize(new java.awt.Dimension(110, 18));
        txtTotalGeralAdiantamentos.setPreferredSize(new java.awt.Dimension(110, 18));
        java.awt.GridBagConstraints gridBagConstraints_104 = new java.awt.GridBagConstraints();
        gridBagConstraints_104.gridx = 2;
        gridBagConstraints_104.gridy = 5;
        gridBagConstraints_104.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalGeralAdiantamentos, gridBagConstraints_104);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlTranspAgregado.add(pnlTotalizadores, gridBagConstraints);

        contatoTabbedPane1.addTab("Transportador Agregado", pnlTranspAgregado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is shown but never typed; it comes from the loaded group and
        // screenToCurrentObject copies it back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Registration date is read-only; clearScreen sets it to the current moment and
        // currentObjectToScreen to the stored date.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 64, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Shows the logged company for display only; screenToCurrentObject takes the company from
        // StaticObjects, not from this field.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // The "Pesquisa" box holds the seven flags sent to the service as pesquisa* attributes and
        // saved on the group; newAction checks all of them except RPS.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Pesquisa"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(600, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(600, 50));

        chkCte.setText("CTe");
        contatoPanel1.add(chkCte, new java.awt.GridBagConstraints());

        chkPreRps.setText("Pre-RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkPreRps, gridBagConstraints);

        chkRps.setText("RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkRps, gridBagConstraints);

        chkFreteCombinado.setText("Frete Combinado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkFreteCombinado, gridBagConstraints);

        chkConsumo.setText("Consumo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkConsumo, gridBagConstraints);

        chkAdiantamentos.setText("Adiantamentos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkAdiantamentos, gridBagConstraints);

        // Added last but placed at column 1, so it appears between CTe (column 0) and Pre-RPS
        // (column 2).
        chkCteGlobalizado.setText("CTe Globalizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkCteGlobalizado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The designer-generated handlers from here down only forward to the no-argument methods of
     * the same name, which hold the logic.
     */
    private void cmbFormaPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFormaPagamentoItemStateChanged
        cmbFormaPagamentoItemStateChanged();
    }//GEN-LAST:event_cmbFormaPagamentoItemStateChanged

    private void btnRemoverCteSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverCteSelecionadosActionPerformed
        btnRemoverCteSelecionadosActionPerformed();
    }//GEN-LAST:event_btnRemoverCteSelecionadosActionPerformed

    private void btnRemoverRpsSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverRpsSelecionadosActionPerformed
        btnRemoverRpsSelecionadosActionPerformed();
    }//GEN-LAST:event_btnRemoverRpsSelecionadosActionPerformed

    private void btnRemoverConsumoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverConsumoActionPerformed
        btnRemoverConsumoActionPerformed();
    }//GEN-LAST:event_btnRemoverConsumoActionPerformed

    private void btnRemoverAdiantamentosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverAdiantamentosActionPerformed
        btnRemoverAdiantamentosActionPerformed();
    }//GEN-LAST:event_btnRemoverAdiantamentosActionPerformed

    private void btnRemoverPreRpsSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverPreRpsSelecionadosActionPerformed
        btnRemoverPreRpsSelecionadosActionPerformed();
    }//GEN-LAST:event_btnRemoverPreRpsSelecionadosActionPerformed

    private void btnRemoverFreteCombSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverFreteCombSelecionadosActionPerformed
        btnRemoverFreteCombSelecionadosActionPerformed();
    }//GEN-LAST:event_btnRemoverFreteCombSelecionadosActionPerformed

    private void btnExibirCtesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirCtesActionPerformed
        btnExibirCtesActionPerformed();
    }//GEN-LAST:event_btnExibirCtesActionPerformed

    private void btnExibirPreRpsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirPreRpsActionPerformed
        btnExibirPreRpsActionPerformed();
    }//GEN-LAST:event_btnExibirPreRpsActionPerformed

    private void btnExibirRpsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirRpsActionPerformed
        btnExibirRpsActionPerformed();
    }//GEN-LAST:event_btnExibirRpsActionPerformed

    private void btnExibirFreteCombinadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirFreteCombinadoActionPerformed
        btnExibirFreteCombinadoActionPerformed();
    }//GEN-LAST:event_btnExibirFreteCombinadoActionPerformed

    /**
     * Routes the globalized CTe display button to its handler despite the generic generated name.
     */
    private void btnExibirCtes1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirCtes1ActionPerformed
        btnExibirCtesGlobalizadoActionPerformed();
    }//GEN-LAST:event_btnExibirCtes1ActionPerformed

    private void btnRemoverCteGlobalizadoSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverCteGlobalizadoSelecionadosActionPerformed
        btnRemoverCteGlobalizadoSelecionadosActionPerformed();
    }//GEN-LAST:event_btnRemoverCteGlobalizadoSelecionadosActionPerformed

    /**
     * Copies a loaded group into the screen. getEmpresa and each getPesquisa* value must be
     * non-null, or toString or shortValue throws.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GrupoPagtoTranspAgregado vo = ((GrupoPagtoTranspAgregado) currentObject);
            // A new, unsaved group has no identifier; the field is left as it is rather than set
            // to null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataPagto.setCurrentDate(vo.getDataPagto());
            // Set before the combo is told to select it, so the field holds the stored form even
            // if the combo's listener does not fire for it.
            formaPagamento = vo.getFormaPagamento();
            cmbFormaPagamento.setSelectedItem(formaPagamento);
            tblTipoOperacao.addRows(vo.getTipoOperacaoPagtoTranspAgregado(), false);
            tblFormaPagamentoEvento.addRows(vo.getFormaPagEventoPagtoTranspAgregado(), false);
            tblTranspAgr.addRows(vo.getPagtoTranspAgregado(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            // Grand totals are derived from the transporter rows just loaded, not read from the
            // group.
            calcularTotalizadoresTransAgreg();
            // A flag equal to 1 checks its box; any other value leaves the box unchanged rather
            // than unchecking it.
            if (vo.getPesquisaCte().shortValue() == 1) {
                chkCte.setSelected(true);
            }
            if (vo.getPesquisaCteGlobalizado().shortValue() == 1) {
                chkCteGlobalizado.setSelected(true);
            }
            if (vo.getPesquisaPreRps().shortValue() == 1) {
                chkPreRps.setSelected(true);
            }
            if (vo.getPesquisaRps().shortValue() == 1) {
                chkRps.setSelected(true);
            }
            if (vo.getPesquisaFreteCombinado().shortValue() == 1) {
                chkFreteCombinado.setSelected(true);
            }
            if (vo.getPesquisaConsumo().shortValue() == 1) {
                chkConsumo.setSelected(true);
            }
            if (vo.getPesquisaAdiantamentos().shortValue() == 1) {
                chkAdiantamentos.setSelected(true);
            }
        }
    }

    /**
     * Builds a fresh group from the screen on each call and replaces currentObject with it;
     * nothing from the previous object is reused except what the screen holds.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoPagtoTranspAgregado vo = new GrupoPagtoTranspAgregado();
        // Only a positive identifier is copied, so a 0 or empty field leaves the new group without
        // one.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataPagto(txtDataPagto.getCurrentDate());
        vo.setFormaPagamento(formaPagamento);
        // These helpers set each child's back reference to the new group and return the tables'
        // own lists, so the group holds the same objects shown on screen.
        vo.setTipoOperacaoPagtoTranspAgregado(getTipoOperacaoPagto(vo));
        vo.setFormaPagEventoPagtoTranspAgregado(getFormaPagamentoEventoPagto(vo));
        vo.setPagtoTranspAgregado(getPagamentoTranspAgreg(vo));
        // isSelectedFlag gives the stored form of each checkbox, which currentObjectToScreen later
        // compares to 1.
        vo.setPesquisaCte(chkCte.isSelectedFlag());
        vo.setPesquisaCteGlobalizado(chkCteGlobalizado.isSelectedFlag());
        vo.setPesquisaPreRps(chkPreRps.isSelectedFlag());
        vo.setPesquisaRps(chkRps.isSelectedFlag());
        vo.setPesquisaFreteCombinado(chkFreteCombinado.isSelectedFlag());
        vo.setPesquisaConsumo(chkConsumo.isSelectedFlag());
        vo.setPesquisaAdiantamentos(chkAdiantamentos.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // The base panel saves, finds and navigates groups through this DAO.
        return DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, the first filter the searches check.
        txtDataInicial.requestFocus();
    }

    /**
     * Resets the screen for a blank group: current date, logged company, empty combo, empty
     * transporter, operation type, advance, consumption and CTe tables, and an empty events list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        cmbFormaPagamento.clear();
        tblTranspAgr.clearTable();
        tblTipoOperacao.clearTable();
        tblAdiantamentos.clearTable();
        tblConsumo.clearTable();
        tblCTe.clearTable();
        tblCTeGlobalizado.clearTable();
        pnlEventos.setList(new ArrayList<>());
        // Cleared after the combo so no form from the previous group survives into the next search
        // or save.
        formaPagamento = null;

    }

    /**
     * Runs before the screen opens; a FrameDependenceException thrown here stops the screen from
     * being shown and carries the message, with a link for the billing options checks.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects;
        try {
            objects = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaPagamento());
            // An empty list of payment forms stops the screen, since the combo and the event
            // payment forms need at least one.
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre as Formas de Pagamento de CTe");
            }
            cmbFormaPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar a Forma de Pagamento!" + ex.getMessage());
        }
        // The options object is checked for null here once; the later checks call it again and
        // assume it exists.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null || StaticObjects.getOpcoesFaturamentoTransp().getCarteiraCobrancaAdTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre a Carteira de Cobrança de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        // Each check below needs one account, cost center, portfolio or document type for advances
        // or payments; the first one missing stops the screen with a link to the options frame.
        if (StaticObjects.getOpcoesFaturamentoTransp().getCentroCustoAdTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Centro de Custos de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaAdTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Plano de Contas de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaGerencialAdTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Plano de Contas Gerencial de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoDocAdTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Tipo de Documento Financeiro de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getCarteiraCobrancaPgtoTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre a Carteira de Cobrança de Pagamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getCentroCustPagtoTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Centro de Custos de Pagamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaGerencialPagtoTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Plano de Contas Gerencial de Pagamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoDocPagtoTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Tipo de Documento Financeiro de Pagamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }
    }

    /**
     * Routes the buttons registered with this listener by comparing the event source with each
     * one.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarFatura)) {
            filtrarDados();
        } else if (e.getSource().equals(btnRemoverTipoOperacao)) {
            deletarTipoOperacao();
        } else if (e.getSource().equals(btnRemoverFormaPagamentoEvento)) {
            deletarFormaPagamentoEvento();
        } else if (e.getSource().equals(btnAddTranspAgreg)) {
            adicionarTranspAgregado();
        } else if (e.getSource().equals(btnRemoverTransportador)) {
            excluirTranspAgregado();
        } else if (e.getSource().equals(pnlEventos.getContatoToolbarItens().getBtnConfirm())) {
            // this listener is notified before the tool bar's own: recalculate once it has stored the item
            SwingUtilities.invokeLater(this::recalcularPagtoTransAgregado);
        } else if (e.getSource().equals(pnlEventos.getContatoToolbarItens().getBtnDelete())) {
            // Deletion is deferred the same way, so the recalculation sees the list after the
            // removed event is gone.
            SwingUtilities.invokeLater(this::recalcularPagtoTransAgregado);
        }
    }

    /**
     * Returns false when a date is missing, showing no message, and shows an error only when the
     * start is after the end. Equal dates pass because after is strict, for example start and end
     * on the same day.
     */
    public boolean validarDatas() {
        if (txtDataInicial.getCurrentDate() == null) {
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Validates on the calling thread, then runs the search in the wait thread so the user sees a
     * progress dialog.
     */
    private void filtrarDados() {
        if (!isValidContinue()) {
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // Order matters: old details are cleared, the search appends transporter rows,
                    // the filters are locked because rows now exist, and the grand totals are
                    // summed over the new rows.
                    clearDadosTranspAgregado();
                    findTransportadorAgregado();
                    bloquearCampos();
                    calcularTotalizadoresTransAgreg();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao processar os dados.\n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Lists the operation types that are active and belong to the logged company, and wraps each
     * one as a group child row, to be linked to the group on save.
     */
    private void findTipoOperacao() throws ExceptionService {
        BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
        criteria.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
        criteria.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
        List dados = Service.executeSearch(criteria);
        List lista = new ArrayList();
        // Each wrapper is new and has no group yet; getTipoOperacaoPagto sets the group when the
        // screen is saved.
        for (Object o : dados) {
            TipoOperacao tipoOperacao = (TipoOperacao) o;
            TipoOperacaoPagtoTranspAgregado t = new TipoOperacaoPagtoTranspAgregado();
            t.setTipoOperacao(tipoOperacao);
            lista.add(t);
        }
        tblTipoOperacao.addRows(lista, false);
    }

    /**
     * Offers every registered payment form as an event payment form, wrapping each in a new child
     * row.
     */
    private void findFormaPagamentoEvento() throws ExceptionService {
        List dados = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaPagamento());
        List lista = new ArrayList();
        for (Object o : dados) {
            FormaPagamento formaPagamento = (FormaPagamento) o;
            FormaPagEventoPagtoTranspAgregado f = new FormaPagEventoPagtoTranspAgregado();
            f.setFormaPagamento(formaPagamento);
            lista.add(f);
        }
        tblFormaPagamentoEvento.addRows(lista, false);
    }

    /**
     * Sends the filters under the attribute names the service reads; the service method
     * findTransportadorAgregadoAutomatico returns one payment per matching transporter.
     */
    private void findTransportadorAgregado() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        r.setAttribute("dataPagto", txtDataPagto.getCurrentDate());
        r.setAttribute("formaPagamento", formaPagamento);
        r.setAttribute("tipoOperacao", tblTipoOperacao.getObjects());
        r.setAttribute("formaPagamentoEvento", tblFormaPagamentoEvento.getObjects());
        r.setAttribute("pesquisaCte", chkCte.isSelectedFlag());
        r.setAttribute("pesquisaPreRps", chkPreRps.isSelectedFlag());
        r.setAttribute("pesquisaRps", chkRps.isSelectedFlag());
        r.setAttribute("pesquisaFreteCombinado", chkFreteCombinado.isSelectedFlag());
        r.setAttribute("pesquisaConsumo", chkConsumo.isSelectedFlag());
        r.setAttribute("pesquisaAdiantamentos", chkAdiantamentos.isSelectedFlag());
        r.setAttribute("pesquisaCteGlobalizado", chkCteGlobalizado.isSelectedFlag());
        List<PagtoTranspAgregado> dados = (List) ServiceFactory.getPagtoTranspAgregadoService().execute(r, "findTransportadorAgregadoAutomatico");
        // With no result, the detail tabs and events panel are emptied; the transporter table
        // keeps any rows it already had.
        if (dados == null || dados.isEmpty()) {
            tblCTe.clearTable();
            tblCTeGlobalizado.clearTable();
            tblConsumo.clearTable();
            tblAdiantamentos.clearTable();
            pnlEventos.setList(new ArrayList<>());
            pnlEventos.clearScreen();
        } else {
            // Rows are appended with addRow; a payment with no CTe, advance, consumption, event,
            // RPS, freight, globalized CTe or Pre-RPS is left out.
            for (Object o : dados) {
                PagtoTranspAgregado p = (PagtoTranspAgregado) o;
                if (isValidToAddTransAgreg(p)) {
                    tblTranspAgr.addRow(p);
                }
            }
        }
    }

    /**
     * Removes the selected operation type rows; the button is disabled by bloquearCampos while
     * transporters are listed.
     */
    private void deletarTipoOperacao() {
        tblTipoOperacao.deleteSelectedRowsFromStandardTableModel();
    }

    private void deletarFormaPagamentoEvento() {
        tblFormaPagamentoEvento.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds one transporter chosen by the user. Validation and the finder run on the calling
     * thread, and the service call runs in the wait thread.
     */
    private void adicionarTranspAgregado() {
        if (!isValidContinue()) {
            return;
        }
        // A cancelled finder returns null and the method ends without a message.
        TransportadorAgregado t = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        if (t == null) {
            return;
        }
        // The same transporter cannot appear twice; existeTransAgregTbl compares transporters with
        // equals.
        if (existeTransAgregTbl(t)) {
            DialogsHelper.showError("Transportador agregado já foi adicionado.");
            return;
        }
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("dataPagto", txtDataPagto.getCurrentDate());
                    r.setAttribute("formaPagamento", formaPagamento);
                    // Same attributes as the automatic search plus transpAgregado, so the service
                    // computes a single payment for that transporter.
                    r.setAttribute("transpAgregado", t);
                    r.setAttribute("tipoOperacao", tblTipoOperacao.getObjects());
                    r.setAttribute("formaPagamentoEvento", tblFormaPagamentoEvento.getObjects());
                    r.setAttribute("pesquisaCte", chkCte.isSelectedFlag());
                    r.setAttribute("pesquisaPreRps", chkPreRps.isSelectedFlag());
                    r.setAttribute("pesquisaRps", chkRps.isSelectedFlag());
                    r.setAttribute("pesquisaFreteCombinado", chkFreteCombinado.isSelectedFlag());
                    r.setAttribute("pesquisaConsumo", chkConsumo.isSelectedFlag());
                    r.setAttribute("pesquisaAdiantamentos", chkAdiantamentos.isSelectedFlag());
                    r.setAttribute("pesquisaCteGlobalizado", chkCteGlobalizado.isSelectedFlag());
                    PagtoTranspAgregado p = (PagtoTranspAgregado) ServiceFactory.getPagtoTranspAgregadoService().execute(r, "findTransportadorAgregadoManual");
                    // A payment with nothing to pay or deduct is not added and the user is told
                    // the transporter has no movements in the period.
                    if (isValidToAddTransAgreg(p)) {
                        tblTranspAgr.addRow(p);
                    } else {
                        DialogsHelper.showError("Transportador agregado não possui movimentações no período informado.");
                    }
                    // Runs even when nothing was added, so locks and totals always match the
                    // table.
                    bloquearCampos();
                    calcularTotalizadoresTransAgreg();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao processar os dados. \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando transportador");
    }

    /**
     * Checks the group built by screenToCurrentObject, in screen order, stopping at the first
     * failure with a message and focus on the matching field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        GrupoPagtoTranspAgregado vo = ((GrupoPagtoTranspAgregado) currentObject);
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPagto());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Pagamento!");
            txtDataPagto.requestFocus();
            return false;
        }
        // Only when getCurrentState() returns 2 must the payment date be today or later; both
        // dates are cut to the day, so a payment date earlier today still passes.
        if (getCurrentState() == 2 && DateUtil.dataSemHora(vo.getDataPagto()).before(DateUtil.dataSemHora(new Date()))) {
            DialogsHelper.showError("Data Pagamento não pode ser anterior que a data atual.");
            txtDataPagto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFormaPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Forma de Pagamento!");
            cmbFormaPagamento.requestFocus();
            return false;
        }
        // At least one operation type, one event payment form and one transporter are needed to
        // save.
        if (vo.getTipoOperacaoPagtoTranspAgregado() == null || vo.getTipoOperacaoPagtoTranspAgregado().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Tipo de Operação!");
            tblTipoOperacao.requestFocus();
            return false;
        }

        if (vo.getFormaPagEventoPagtoTranspAgregado() == null || vo.getFormaPagEventoPagtoTranspAgregado().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Forma de Pagamento Evento!");
            tblFormaPagamentoEvento.requestFocus();
            return false;
        }

        if (vo.getPagtoTranspAgregado() == null || vo.getPagtoTranspAgregado().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Transportador Agregado!");
            tblTranspAgr.requestFocus();
            return false;
        } else {
            // Each transporter must still have some movement; after removals a row can end up
            // empty, and the message names that transporter's person so it can be deleted.
            for (PagtoTranspAgregado p : vo.getPagtoTranspAgregado()) {
                if (!isValidToAddTransAgreg(p)) {
                    DialogsHelper.showError("Transportador Agregado não possui nenhuma movimentação. Exclua-o antes de continuar.\n" + p.getTransportadorAgregado().getPessoa().getNome());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Prepares a new group: clears the payment form, checks all search flags except RPS, and fills
     * the operation type and event payment form tables.
     */
    @Override
    public void newAction() throws ExceptionService {
        cmbFormaPagamento.clear();
        chkCte.setSelected(true);
        chkPreRps.setSelected(true);
        chkCteGlobalizado.setSelected(true);
        chkFreteCombinado.setSelected(true);
        chkConsumo.setSelected(true);
        chkAdiantamentos.setSelected(true);
        findTipoOperacao();
        findFormaPagamentoEvento();
    }

    /**
     * Refuses to edit if any payment title or advance title already has a settlement, according to
     * the title service's existeBaixaTitulo.
     */
    @Override
    public void editAction() throws ExceptionService {
        GrupoPagtoTranspAgregado g = (GrupoPagtoTranspAgregado) currentObject;
        for (PagtoTranspAgregado p : g.getPagtoTranspAgregado()) {
            if (p.getTitulo() != null) {
                // A failed check returns false from existeDependenciasTitulos, so an error in the
                // service lets the edit go ahead.
                if (existeDependenciasTitulos(p.getTitulo())) {
                    throw new ExceptionService("Não é possível alterar o pagamento. O título do pagamento " + p.getTitulo().getIdentificador() + " já foi movimentado.");
                }
            }
            // The advance and its title are both optional; only a present title is checked.
            if (p.getAdiantamentoTranspAgregado() != null) {
                if (p.getAdiantamentoTranspAgregado().getTitulo() != null) {
                    if (existeDependenciasTitulos(p.getAdiantamentoTranspAgregado().getTitulo())) {
                        throw new ExceptionService("Não é possível alterar o pagamento. O título de adiantamento " + p.getAdiantamentoTranspAgregado().getTitulo().getIdentificador() + " já foi movimentado.");
                    }
                }
            }
        }
    }

    /**
     * Empties the CTe, globalized CTe, consumption and advance tables and the events list before a
     * new automatic search; RPS, Pre-RPS and freight tables are not touched here.
     */
    private void clearDadosTranspAgregado() {
        tblCTe.clear();
        tblCTeGlobalizado.clear();
        tblConsumo.clear();
        tblAdiantamentos.clearTable();
        pnlEventos.setList(new ArrayList<>());
        // Moves the events panel to its first position after its list has been replaced.
        pnlEventos.first();
    }

    /**
     * Saves the whole group through the service's saveUpdatePagamentos and replaces currentObject
     * with what the service returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoPagtoTranspAgregado vo = ((GrupoPagtoTranspAgregado) currentObject);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoPagtoTranspAgregado", vo);
        currentObject = ServiceFactory.getPagtoTranspAgregadoService().execute(r, "saveUpdatePagamentos");
    }

    /**
     * Deletes through the service's deletarPagamentos and clears currentObject afterwards.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        GrupoPagtoTranspAgregado vo = ((GrupoPagtoTranspAgregado) currentObject);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoPagtoTranspAgregado", vo);
        ServiceFactory.getPagtoTranspAgregadoService().execute(r, "deletarPagamentos");
        currentObject = null;
    }

    /**
     * Runs on every item event, selection or deselection, and reads the combo's current selection,
     * which may be null after clear.
     */
    private void cmbFormaPagamentoItemStateChanged() {
        formaPagamento = (FormaPagamento) cmbFormaPagamento.getSelectedItem();
    }

    /**
     * Loads the selected payment's consumption, advances and events into their tabs inside the
     * wait thread; the other detail tabs wait for their display buttons.
     */
    private void exibirDadosTranpAgregado() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                PagtoTranspAgregado vo = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
                if (vo != null) {
                    // The tables show the payment's own lists, so removing rows through the remove
                    // buttons changes the payment itself.
                    tblConsumo.addRows(vo.getItemConsumoPagtoTranspAgregado(), false);
                    tblAdiantamentos.addRows(vo.getItemAdPagtoTranspAgregado(), false);
                    pnlEventos.setList(vo.getItemPagtoTranspAgregado());
                    pnlEventos.first();

                } else {
                    // No selection, as after a delete, empties all detail tabs and the events
                    // panel.
                    limparCampos();
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Carregando dados do agregado selecionado...");
    }

    /**
     * Deletes the selected transporters, unlocks the filters if the table is now empty, clears the
     * detail tabs and sums the totals again.
     */
    private void excluirTranspAgregado() {
        tblTranspAgr.deleteSelectedRowsFromStandardTableModel();
        bloquearCampos();
        limparCampos();
        calcularTotalizadoresTransAgreg();
    }

    /**
     * Sums each value over all transporter rows and shows the results. Example: two rows with net
     * values 100.0 and 250.5 give a net total of 350.5.
     */
    private void calcularTotalizadoresTransAgreg() {
        double valorAdiantamentos = 0d;
        double valorConsumo = 0d;
        double valorProventos = 0d;
        double valorDescontos = 0d;
        double valorLiquido = 0d;
        double valorAdiantamentosMes = 0d;
        double valorTitulos = 0d;
        for (Object o : tblTranspAgr.getObjects()) {
            PagtoTranspAgregado p = (PagtoTranspAgregado) o;
            valorAdiantamentos += p.getValorAdiantamentos();
            valorAdiantamentosMes += p.getValorAdiantamentoMes();
            valorConsumo += p.getValorConsumo();
            valorDescontos += p.getValorDescontos();
            valorProventos += p.getValorProventos();
            valorLiquido += p.getValorLiquido();
            // A payment without a title adds nothing to the titles total, so that total can be
            // lower than the net total.
            if (p.getTitulo() != null) {
                valorTitulos += p.getTitulo().getValor();
            }
        }

        txtTotalGeralAdiantMes.setDouble(valorAdiantamentosMes);
        txtTotalGeralAdiantamentos.setDouble(valorAdiantamentos);
        txtTotalGeralConsumos.setDouble(valorConsumo);
        txtTotalGeralDescontos.setDouble(valorDescontos);
        txtTotalGeralLiquido.setDouble(valorLiquido);
        txtTotalGeralProventos.setDouble(valorProventos);
        txtTotalGeralTitulos.setDouble(valorTitulos);
    }

    /**
     * The filters are editable only while the transporter table is empty. Example: one row gives b
     * false, disabling the dates, the payment form and the operation type delete button, so the
     * filters stay as they were when the rows were found.
     */
    private void bloquearCampos() {
        boolean b = tblTranspAgr.getObjects().isEmpty();
        txtDataInicial.setEnabled(b);
        txtDataPagto.setEnabled(b);
        txtDataFinal.setEnabled(b);
        btnRemoverTipoOperacao.setEnabled(b);
        cmbFormaPagamento.setEnabled(b);
    }

    /**
     * Operation type table; its rows are TipoOperacaoPagtoTranspAgregado wrappers from
     * findTipoOperacao or from a loaded group.
     */
    private void initTableTipoOperacao() {
        tblTipoOperacao.setModel(new TipoOpPgtoAgregTableModel(null));
        tblTipoOperacao.setColumnModel(new TipoOpPgtoAgregColumnModel());
        tblTipoOperacao.setDontController();
    }

    /**
     * Event payment form table; its objects are sent as formaPagamentoEvento to each search and
     * recalculation.
     */
    private void initTableFormaPagamentoEvento() {
        tblFormaPagamentoEvento.setModel(new FormaPagtoEventoPgtoAgregTableModel(null));
        tblFormaPagamentoEvento.setColumnModel(new FormaPagtoEventoPgtoAgregColumnModel());
        tblFormaPagamentoEvento.setDontController();
    }

    private void initTableTranspAgregado() {
        tblTranspAgr.setModel(new TranspAgregPgtoAgregTableModel(new ArrayList()));
        tblTranspAgr.setColumnModel(new TranspAgregPgtoAgregColumnModel());
        tblTranspAgr.setDontController();

        // The listener does not check getValueIsAdjusting, so one click can fire more than one
        // background load of the details.
        tblTranspAgr.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                exibirDadosTranpAgregado();
            }
        });
    }

    private void initTableCTe() {
        tblCTe.setModel(new CtePgtoAgregTableModel(new ArrayList()));
        tblCTe.setColumnModel(new CtePgtoAgregColumnModel());
        tblCTe.setReadWrite();
        // Recomputes the tab footer on each selection change. Example: rows worth 100, 40 and 60
        // with the 40 row selected give total 200, selected 40 and not selected 160.
        tblCTe.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblCTe.getSelectedObjects()) {
                    CteNfPagtoTranspAgregado c = (CteNfPagtoTranspAgregado) o;
                    // A CTe's value is its amount to receive from getCteVlrImpostos, so each row
                    // needs its CTe and tax values.
                    vlrSelecionados += c.getCte().getCteVlrImpostos().getVrReceber();
                }

                for (Object o : tblCTe.getObjects()) {
                    CteNfPagtoTranspAgregado c = (CteNfPagtoTranspAgregado) o;
                    vlrTotal += c.getCte().getCteVlrImpostos().getVrReceber();
                }
                txtTotalNaoSelecionadosCte.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosCte.setDouble(vlrSelecionados);
                txtTotalCte.setDouble(vlrTotal);
            }
        });

        tblCTe.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The popup opens only for a right click while a row is selected, since the action
                // opens the selected row's CTe.
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblCTe.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            // Built anew on each click, with one item that opens the source CTe.
            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Cte Origem");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showCteOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblCTe, e.getX(), e.getY());
            }

        });
    }

    private void initTableCTeGlobalizado() {
        tblCTeGlobalizado.setModel(new CteGlobalizadoPgtoAgregTableModel(new ArrayList()));
        tblCTeGlobalizado.setColumnModel(new CteGlobalizadoPgtoAgregColumnModel());
        tblCTeGlobalizado.setReadWrite();
        // Recomputes the globalized CTe footer; each row's value is the sum of its
        // previous-document items.
        tblCTeGlobalizado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblCTeGlobalizado.getSelectedObjects()) {
                    CteGlobalizadoPagtoTranspAgregado c = (CteGlobalizadoPagtoTranspAgregado) o;
                    Double valor = 0d;
                    // Example: a row whose document has items of 10 and 15 counts as 25 toward the
                    // selected and total sums.
                    for (ItemCteDocAnt i : c.getDocAntTransporteCTe().getItemCteDocAnt()) {
                        valor = valor + i.getValor();
                    }

                    vlrSelecionados += valor;
                }

                for (Object o : tblCTeGlobalizado.getObjects()) {
                    CteGlobalizadoPagtoTranspAgregado c = (CteGlobalizadoPagtoTranspAgregado) o;
                    Double valor = 0d;
                    for (ItemCteDocAnt i : c.getDocAntTransporteCTe().getItemCteDocAnt()) {
                        valor = valor + i.getValor();
                    }

                    vlrTotal += valor;
                }
                txtTotalNaoSelecionadosCteGlobalizado.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosCteGlobalizado.setDouble(vlrSelecionados);
                txtTotalCteGlobalizado.setDouble(vlrTotal);
            }
        });

        // Right click with a selected row offers to open the globalized CTe it came from.
        tblCTeGlobalizado.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblCTeGlobalizado.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Cte Globalizado Origem");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showCteGlobalizadoOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblCTeGlobalizado, e.getX(), e.getY());
            }

        });
    }

    /**
     * Opens the CTe reached through the row's previous document and its issuer in a modal dialog
     * sized by MainFrame, with its components set by manageComponentsState.
     */
    private void showCteGlobalizadoOriginal() {
        try {
            CteGlobalizadoPagtoTranspAgregado i = (CteGlobalizadoPagtoTranspAgregado) tblCTeGlobalizado.getSelectedObject();
            CteFrame c = new CteFrame();
            // afterShow runs before the object is set, as when the frame is opened normally; its
            // FrameDependenceException is caught below and shown instead of the dialog.
            c.afterShow();
            c.setCurrentObject(i.getDocAntTransporteCTe().getEmissorDocAntCTe().getCte());
            c.initializeObject(i.getDocAntTransporteCTe().getEmissorDocAntCTe().getCte());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            // The dialog is modal, so this call returns only after the user closes it.
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Opens the selected row's CTe in its own frame inside a modal dialog, following the same
     * sequence as the globalized CTe view.
     */
    private void showCteOriginal() {
        try {
            CteNfPagtoTranspAgregado i = (CteNfPagtoTranspAgregado) tblCTe.getSelectedObject();
            CteFrame c = new CteFrame();
            c.afterShow();
            c.setCurrentObject(i.getCte());
            c.initializeObject(i.getCte());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTableConsumo() {
        tblConsumo.setModel(new ItemConsPgtoAgregTableModel(null));
        tblConsumo.setColumnModel(new ItemConsPgtoAgregColumnModel());
        tblConsumo.setDontController();
        // Consumption footer totals use each consumption item's total value.
        tblConsumo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblConsumo.getSelectedObjects()) {
                    ItemConsumoPagtoTranspAgregado c = (ItemConsumoPagtoTranspAgregado) o;
                    vlrSelecionados += c.getItemConsumoAtivo().getValorTotal();
                }

                for (Object o : tblConsumo.getObjects()) {
                    ItemConsumoPagtoTranspAgregado c = (ItemConsumoPagtoTranspAgregado) o;
                    vlrTotal += c.getItemConsumoAtivo().getValorTotal();
                }
                txtTotalNaoSelecionadosConsumo.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosConsumo.setDouble(vlrSelecionados);
                txtTotalConsumo.setDouble(vlrTotal);
            }
        });
        // Right click with a selected row offers to open the consumption record.
        tblConsumo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblConsumo.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Consumo");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showConsumo();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblConsumo, e.getX(), e.getY());
            }

        });
    }

    /**
     * Opens the ConsumoAtivo that owns the selected item in a modal dialog.
     */
    private void showConsumo() {
        try {
            ItemConsumoPagtoTranspAgregado i = (ItemConsumoPagtoTranspAgregado) tblConsumo.getSelectedObject();
            ConsumoAtivoFrame c = new ConsumoAtivoFrame();
            c.afterShow();
            c.setCurrentObject(i.getItemConsumoAtivo().getConsumoAtivo());
            c.initializeObject(i.getItemConsumoAtivo().getConsumoAtivo());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTableAdiantamentos() {
        tblAdiantamentos.setModel(new ItemAdPgtoAgregTableModel(null));
        tblAdiantamentos.setColumnModel(new ItemAdPgtoAgregColumnModel());
        tblAdiantamentos.setDontController();
        // Advance footer totals use the value of each advance item's title, so each item needs a
        // title.
        tblAdiantamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblAdiantamentos.getSelectedObjects()) {
                    ItemAdPagtoTranspAgregado c = (ItemAdPagtoTranspAgregado) o;
                    vlrSelecionados += c.getItemAdTranspAgregado().getTitulo().getValor();
                }

                for (Object o : tblAdiantamentos.getObjects()) {
                    ItemAdPagtoTranspAgregado c = (ItemAdPagtoTranspAgregado) o;
                    vlrTotal += c.getItemAdTranspAgregado().getTitulo().getValor();
                }
                txtTotalNaoSelecionadosAdiantamentos.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosAdiantamentos.setDouble(vlrSelecionados);
                txtTotalAdiantamentos.setDouble(vlrTotal);
            }
        });

        // Right click with a selected row offers to open the advance.
        tblAdiantamentos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblAdiantamentos.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Adiantamento");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showAdiantamento();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblAdiantamentos, e.getX(), e.getY());
            }

        });
    }

    /**
     * Opens the AdiantamentoTranspAgregado that owns the selected advance item in a modal dialog.
     */
    private void showAdiantamento() {
        try {
            ItemAdPagtoTranspAgregado i = (ItemAdPagtoTranspAgregado) tblAdiantamentos.getSelectedObject();
            AdiantamentoTranspAgregadoFrame c = new AdiantamentoTranspAgregadoFrame();
            c.afterShow();
            c.setCurrentObject(i.getItemAdTranspAgregado().getAdiantamentoTranspAgregado());
            c.initializeObject(i.getItemAdTranspAgregado().getAdiantamentoTranspAgregado());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Opens the shared reports frame with the individual payment report under the tab
     * "Individual".
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new IndividualPagtoTranspAgregadoFrame());
        r.setVisible(true);
    }

    private void initTableRps() {
        tblRps.setModel(new RpsPgtoAgregTableModel(new ArrayList()));
        tblRps.setColumnModel(new RpsPgtoAgregColumnModel());
        tblRps.setAutoKeyEventListener(true);
        tblRps.setReadWrite();
        // RPS footer totals use each RPS's net service-invoice value.
        tblRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblRps.getSelectedObjects()) {
                    RpsPagtoTranspAgregado c = (RpsPagtoTranspAgregado) o;
                    vlrSelecionados += c.getRps().getValorLiquidoNfse();
                }

                for (Object o : tblRps.getObjects()) {
                    RpsPagtoTranspAgregado c = (RpsPagtoTranspAgregado) o;
                    vlrTotal += c.getRps().getValorLiquidoNfse();
                }
                txtTotalNaoSelecionadosRps.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosRps.setDouble(vlrSelecionados);
                txtTotalRps.setDouble(vlrTotal);
            }
        });

        // Right click with a selected row offers to open the RPS.
        tblRps.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblRps.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Rps");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showRpsOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblRps, e.getX(), e.getY());
            }

        });
    }

    /**
     * Opens the selected row's RPS in an RpsFrame inside a modal dialog.
     */
    private void showRpsOriginal() {
        try {
            RpsPagtoTranspAgregado i = (RpsPagtoTranspAgregado) tblRps.getSelectedObject();
            RpsFrame c = new RpsFrame();
            c.afterShow();
            c.setCurrentObject(i.getRps());
            c.initializeObject(i.getRps());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTablePreRps() {
        tblPreRps.setModel(new PreRpsPgtoAgregTableModel(new ArrayList()));
        tblPreRps.setColumnModel(new PreRpsPgtoAgregColumnModel());
        tblPreRps.setAutoKeyEventListener(true);
        tblPreRps.setReadWrite();
        // Pre-RPS footer totals use each Pre-RPS's freight value.
        tblPreRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblPreRps.getSelectedObjects()) {
                    PreRpsPagtoTranspAgregado c = (PreRpsPagtoTranspAgregado) o;
                    vlrSelecionados += c.getPreRps().getValorFrete();
                }

                for (Object o : tblPreRps.getObjects()) {
                    PreRpsPagtoTranspAgregado c = (PreRpsPagtoTranspAgregado) o;
                    vlrTotal += c.getPreRps().getValorFrete();
                }
                txtTotalNaoSelecionadosPreRps.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosPreRps.setDouble(vlrSelecionados);
                txtTotalPreRps.setDouble(vlrTotal);
            }
        });

        // Right click with a selected row offers to open the Pre-RPS.
        tblPreRps.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblPreRps.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Pre-Rps");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showPreRpsOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblPreRps, e.getX(), e.getY());
            }

        });
    }

    /**
     * Opens the selected row's Pre-RPS in a PreRpsTransporteFrame inside a modal dialog.
     */
    private void showPreRpsOriginal() {
        try {
            PreRpsPagtoTranspAgregado i = (PreRpsPagtoTranspAgregado) tblPreRps.getSelectedObject();
            PreRpsTransporteFrame c = new PreRpsTransporteFrame();
            c.afterShow();
            c.setCurrentObject(i.getPreRps());
            c.initializeObject(i.getPreRps());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTableFreteCombinado() {
        tblFreteCombinado.setModel(new FreteCombPgtoAgregTableModel(new ArrayList()));
        tblFreteCombinado.setColumnModel(new FreteCombPgtoAgregColumnModel());
        tblFreteCombinado.setAutoKeyEventListener(true);
        tblFreteCombinado.setReadWrite();
        // Combined freight footer totals use the freight value of each linked combined-freight
        // record.
        tblFreteCombinado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0d;
                double vlrSelecionados = 0d;
                for (Object o : tblFreteCombinado.getSelectedObjects()) {
                    FreteCombPagtoTranspAgregado c = (FreteCombPagtoTranspAgregado) o;
                    vlrSelecionados += c.getFreteComTranspAgreg().getValorFrete();
                }

                for (Object o : tblFreteCombinado.getObjects()) {
                    FreteCombPagtoTranspAgregado c = (FreteCombPagtoTranspAgregado) o;
                    vlrTotal += c.getFreteComTranspAgreg().getValorFrete();
                }
                txtTotalNaoSelecionadosFreteComb.setDouble(vlrTotal - vlrSelecionados);
                txtTotalSelecionadosFreteComb.setDouble(vlrSelecionados);
                txtTotalFreteCombinado.setDouble(vlrTotal);
            }
        });
        // Right click with a selected row offers to open the combined-freight record.
        tblFreteCombinado.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if ((e.getButton() == MouseEvent.BUTTON3) && (tblFreteCombinado.getSelectedObject() != null)) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem itemVisualizar = new JMenuItem("Visualizar Frete Combinado");
                itemVisualizar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showFreteCombinadoOriginal();
                    }
                });
                popup.add(itemVisualizar);
                popup.show(tblFreteCombinado, e.getX(), e.getY());
            }

        });
    }

    /**
     * Opens the selected row's combined-freight record in its own frame inside a modal dialog.
     */
    private void showFreteCombinadoOriginal() {
        try {
            FreteCombPagtoTranspAgregado i = (FreteCombPagtoTranspAgregado) tblFreteCombinado.getSelectedObject();
            FreteCombTranspAgregFrame c = new FreteCombTranspAgregFrame();
            c.afterShow();
            c.setCurrentObject(i.getFreteComTranspAgreg());
            c.initializeObject(i.getFreteComTranspAgreg());
            c.currentObjectToScreen();
            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Links each payment to the group and each child list to its payment, so the saved objects
     * point to their parents, then returns the table's own list.
     */
    private List<PagtoTranspAgregado> getPagamentoTranspAgreg(GrupoPagtoTranspAgregado vo) {
        for (Object o : tblTranspAgr.getObjects()) {
            PagtoTranspAgregado p = (PagtoTranspAgregado) o;
            p.setGrupoPagtoTranspAgregado(vo);
            // Each child list may be null; a null list is skipped rather than treated as an error.
            if (p.getCteNfPagtoTranspAgregado() != null) {
                for (CteNfPagtoTranspAgregado c : p.getCteNfPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getCteGlobalizadoPagtoTranspAgregado() != null) {
                for (CteGlobalizadoPagtoTranspAgregado c : p.getCteGlobalizadoPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getItemAdPagtoTranspAgregado() != null) {
                for (ItemAdPagtoTranspAgregado c : p.getItemAdPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getItemConsumoPagtoTranspAgregado() != null) {
                for (ItemConsumoPagtoTranspAgregado c : p.getItemConsumoPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getItemPagtoTranspAgregado() != null) {
                for (ItemPagtoTranspAgregado c : p.getItemPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getRpsPagtoTranspAgregado() != null) {
                for (RpsPagtoTranspAgregado c : p.getRpsPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getPreRpsPagtoTranspAgregado() != null) {
                for (PreRpsPagtoTranspAgregado c : p.getPreRpsPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }

            if (p.getFreteCombPagtoTranspAgregado() != null) {
                for (FreteCombPagtoTranspAgregado c : p.getFreteCombPagtoTranspAgregado()) {
                    c.setPagtoTranspAgregado(p);
                }
            }
        }
        return tblTranspAgr.getObjects();
    }

    /**
     * Removes the selected CTe rows from the selected payment's list, uses equals to match them,
     * shows what remains and recalculates the payment.
     */
    private void btnRemoverCteSelecionadosActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getCteNfPagtoTranspAgregado().removeAll(tblCTe.getSelectedObjects());
            tblCTe.addRows(p.getCteNfPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Same removal and recalculation for the globalized CTe list; the list must be non-null when a
     * payment is selected.
     */
    private void btnRemoverCteGlobalizadoSelecionadosActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getCteGlobalizadoPagtoTranspAgregado().removeAll(tblCTeGlobalizado.getSelectedObjects());
            tblCTeGlobalizado.addRows(p.getCteGlobalizadoPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Sends the payment and the current filters to the service's
     * recalcularValoresPagTransAgregado. The result is not read; the tabs and grand totals are
     * refreshed afterwards from the payment itself.
     */
    private void recalcularPagtoTransAgregado(PagtoTranspAgregado p) {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("pagtoTransAgregado", p);
            c.setAttribute("formaPagamentoEvento", tblFormaPagamentoEvento.getObjects());
            // Unlike the searches, no date range, payment form or operation types are sent, only
            // the event payment forms, payment date and search flags.
            c.setAttribute("dataPagto", txtDataPagto.getCurrentDate());
            c.setAttribute("pesquisaCte", chkCte.isSelectedFlag());
            c.setAttribute("pesquisaPreRps", chkPreRps.isSelectedFlag());
            c.setAttribute("pesquisaRps", chkRps.isSelectedFlag());
            c.setAttribute("pesquisaFreteCombinado", chkFreteCombinado.isSelectedFlag());
            c.setAttribute("pesquisaConsumo", chkConsumo.isSelectedFlag());
            c.setAttribute("pesquisaAdiantamentos", chkAdiantamentos.isSelectedFlag());
            c.setAttribute("pesquisaCteGlobalizado", chkCteGlobalizado.isSelectedFlag());
            ServiceFactory.getPagtoTranspAgregadoService().execute(c, "recalcularValoresPagTransAgregado");
            // Runs on the calling thread and then starts the background reload of consumption,
            // advances and events for the selected row.
            exibirDadosTranpAgregado();
            calcularTotalizadoresTransAgreg();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores de pagamento para o transportador agregado.");
        }
    }

    /**
     * Removes the selected RPS rows from the selected payment and recalculates.
     */
    private void btnRemoverRpsSelecionadosActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getRpsPagtoTranspAgregado().removeAll(tblRps.getSelectedObjects());
            tblRps.addRows(p.getRpsPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Removes the selected consumption rows from the selected payment and recalculates.
     */
    private void btnRemoverConsumoActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getItemConsumoPagtoTranspAgregado().removeAll(tblConsumo.getSelectedObjects());
            tblConsumo.addRows(p.getItemConsumoPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Removes the selected advance rows from the selected payment and recalculates.
     */
    private void btnRemoverAdiantamentosActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getItemAdPagtoTranspAgregado().removeAll(tblAdiantamentos.getSelectedObjects());
            tblAdiantamentos.addRows(p.getItemAdPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * The footer totals are derived by the selection listeners, so they are made read-only here.
     */
    private void initFields() {
        txtTotalNaoSelecionadosCte.setReadOnly();
        txtTotalCte.setReadOnly();
        txtTotalSelecionadosCte.setReadOnly();
        txtTotalNaoSelecionadosPreRps.setReadOnly();
        txtTotalNaoSelecionadosRps.setReadOnly();
        txtTotalSelecionadosRps.setReadOnly();
        txtTotalSelecionadosPreRps.setReadOnly();
        txtTotalPreRps.setReadOnly();
        txtTotalRps.setReadOnly();
        txtTotalNaoSelecionadosAdiantamentos.setReadOnly();
        txtTotalSelecionadosAdiantamentos.setReadOnly();
        txtTotalAdiantamentos.setReadOnly();
        txtTotalNaoSelecionadosConsumo.setReadOnly();
        txtTotalSelecionadosConsumo.setReadOnly();
        txtTotalConsumo.setReadOnly();
        txtTotalNaoSelecionadosFreteComb.setReadOnly();
        txtTotalSelecionadosFreteComb.setReadOnly();
        txtTotalFreteCombinado.setReadOnly();
        // Sets the "ACCESS" client property of the grand-total panel to 0.
        pnlTotalizadores.putClientProperty("ACCESS", 0);
        // Registering here, after the events panel exists, is what lets actionPerformed react to
        // event confirm and delete.
        pnlEventos.getContatoToolbarItens().getBtnConfirm().addActionListener(this);
        pnlEventos.getContatoToolbarItens().getBtnDelete().addActionListener(this);
        // setDontController is called on the five display buttons, the globalized CTe one
        // included.
        btnExibirCtes.setDontController();
        btnExibirCtes1.setDontController();
        btnExibirPreRps.setDontController();
        btnExibirRps.setDontController();
        btnExibirFreteCombinado.setDontController();
    }

    /**
     * Empties every detail tab and resets the events panel's list, current object and fields.
     */
    private void limparCampos() {
        tblAdiantamentos.clear();
        tblCTe.clear();
        tblCTeGlobalizado.clear();
        tblConsumo.clear();
        tblRps.clear();
        tblPreRps.clear();
        tblFreteCombinado.clear();
        pnlEventos.setList(new ArrayList<>());
        pnlEventos.setCurrentObject(null);
        pnlEventos.clearScreen();
    }

    /**
     * Sets the group on each operation type row and returns the table's list for the group to
     * hold.
     */
    private List<TipoOperacaoPagtoTranspAgregado> getTipoOperacaoPagto(GrupoPagtoTranspAgregado vo) {
        for (Object o : tblTipoOperacao.getObjects()) {
            TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) o;
            t.setGrupoPagtoTranspAgregado(vo);
        }
        return tblTipoOperacao.getObjects();
    }

    /**
     * Sets the group on each event payment form row and returns the table's list for the group to
     * hold.
     */
    private List<FormaPagEventoPagtoTranspAgregado> getFormaPagamentoEventoPagto(GrupoPagtoTranspAgregado vo) {
        for (Object o : tblFormaPagamentoEvento.getObjects()) {
            FormaPagEventoPagtoTranspAgregado f = (FormaPagEventoPagtoTranspAgregado) o;
            f.setGrupoPagtoTranspAgregado(vo);
        }
        return tblFormaPagamentoEvento.getObjects();
    }

    /**
     * Checks needed before any search: both dates, end not before start, a payment date not
     * earlier than today, a payment form and at least one operation type. Equal start and end
     * pass.
     */
    private boolean isValidContinue() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data final deve ser maior ou igual a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataPagto.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Pagamento.");
            txtDataPagto.requestFocus();
            return false;
        }

        // Both dates are cut to the day, so a payment date earlier today still passes; yesterday
        // fails.
        if (DateUtil.dataSemHora(txtDataPagto.getCurrentDate()).before(DateUtil.dataSemHora(new Date()))) {
            DialogsHelper.showError("Data Pagamento não pode ser anterior que a data atual.");
            txtDataPagto.requestFocus();
            return false;
        }

        // Reads the combo directly, not formaPagamento, for the payment form check.
        if (cmbFormaPagamento.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione uma forma de pagamento.");
            cmbFormaPagamento.requestFocus();
            return false;
        }

        if (tblTipoOperacao.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um tipo de operação.");
            return false;
        }
        return true;
    }

    /**
     * A transporter payment is kept only if at least one of these lists is non-empty: CTe,
     * advances, consumption, events, RPS, combined freight, globalized CTe or Pre-RPS. The first
     * six lists must be non-null, or this throws. A null globalized CTe or Pre-RPS list counts as
     * empty.
     */
    private boolean isValidToAddTransAgreg(PagtoTranspAgregado p) {
        if ((p.getCteNfPagtoTranspAgregado().size() > 0)
                || (p.getItemAdPagtoTranspAgregado().size() > 0)
                || (p.getItemConsumoPagtoTranspAgregado().size() > 0)
                || (p.getItemPagtoTranspAgregado().size() > 0)
                || (p.getRpsPagtoTranspAgregado().size() > 0)
                || (p.getFreteCombPagtoTranspAgregado().size() > 0)
                || (p.getCteGlobalizadoPagtoTranspAgregado() != null && p.getCteGlobalizadoPagtoTranspAgregado().size() > 0)
                || (p.getPreRpsPagtoTranspAgregado() != null && p.getPreRpsPagtoTranspAgregado().size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * True when any listed payment's transporter equals the given one; each row must have a
     * transporter or equals is called on null.
     */
    private boolean existeTransAgregTbl(TransportadorAgregado t) {
        for (Object o : tblTranspAgr.getObjects()) {
            PagtoTranspAgregado p = (PagtoTranspAgregado) o;
            if (p.getTransportadorAgregado().equals(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the selected Pre-RPS rows from the selected payment and recalculates.
     */
    private void btnRemoverPreRpsSelecionadosActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getPreRpsPagtoTranspAgregado().removeAll(tblPreRps.getSelectedObjects());
            tblPreRps.addRows(p.getPreRpsPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Offers one extra menu option, id 1, which processOption sends to the search by payment
     * number.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Outras opções de pesquisa"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 are ignored.
        if (option.getIdOption() == 1) {
            pesquisarPorNrPagamento();
        }
    }

    /**
     * Lets the user find payments, collects their groups without repeats in finding order, and
     * loads them into the base panel's navigation list.
     */
    private void pesquisarPorNrPagamento() {
        List aux = finderLista(DAOFactory.getInstance().getPagtoTranspAgregadoDAO());
        List p = new ArrayList();
        for (Object o : aux) {
            PagtoTranspAgregado a = (PagtoTranspAgregado) o;
            // contains uses equals, so two payments of the same group add that group once.
            if (!p.contains(a.getGrupoPagtoTranspAgregado())) {
                p.add(a.getGrupoPagtoTranspAgregado());
            }
        }

        // An empty result, including a cancelled finder, only shows a message and leaves the
        // current list as it was.
        if (!p.isEmpty()) {
            setList(p);
            first();
        } else {
            DialogsHelper.showError("Nenhum pagamento encontrado com o nr informado.");
        }
    }

    /**
     * Empties the consumption, advance, CTe, globalized CTe, RPS and Pre-RPS tables and resets the
     * events panel's list and current object.
     */
    private void clearDadosAgregado() {
        tblConsumo.clear();
        tblAdiantamentos.clear();
        tblCTe.clear();
        tblCTeGlobalizado.clear();
        tblRps.clear();
        tblPreRps.clear();
        pnlEventos.setList(new ArrayList<>());
        pnlEventos.setCurrentObject(null);

    }

    /**
     * Copies the events panel's list into the selected payment before recalculating, so events
     * added or deleted in the panel count in the new values.
     */
    private void recalcularPagtoTransAgregado() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.setItemPagtoTranspAgregado(pnlEventos.getList());
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Removes the selected combined-freight rows from the selected payment and recalculates.
     */
    private void btnRemoverFreteCombSelecionadosActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            p.getFreteCombPagtoTranspAgregado().removeAll(tblFreteCombinado.getSelectedObjects());
            tblFreteCombinado.addRows(p.getFreteCombPagtoTranspAgregado(), false);
            recalcularPagtoTransAgregado(p);
        }
    }

    /**
     * Loads the selected payment's CTe list into the CTe tab, which fires its footer totals on the
     * next selection.
     */
    private void btnExibirCtesActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            tblCTe.addRows(p.getCteNfPagtoTranspAgregado(), false);
        }
    }

    /**
     * Loads the selected payment's globalized CTe list into its tab.
     */
    private void btnExibirCtesGlobalizadoActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            tblCTeGlobalizado.addRows(p.getCteGlobalizadoPagtoTranspAgregado(), false);
        }
    }

    /**
     * Loads the selected payment's Pre-RPS list into its tab.
     */
    private void btnExibirPreRpsActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            tblPreRps.addRows(p.getPreRpsPagtoTranspAgregado(), false);
        }
    }

    /**
     * Loads the selected payment's RPS list into its tab.
     */
    private void btnExibirRpsActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            tblRps.addRows(p.getRpsPagtoTranspAgregado(), false);
        }
    }

    /**
     * Loads the selected payment's combined-freight list into its tab.
     */
    private void btnExibirFreteCombinadoActionPerformed() {
        PagtoTranspAgregado p = (PagtoTranspAgregado) tblTranspAgr.getSelectedObject();
        if (p != null) {
            tblFreteCombinado.addRows(p.getFreteCombPagtoTranspAgregado(), false);
        }
    }

    /**
     * Asks the title service whether the title already has a settlement; on a service error it
     * shows a notice and returns false.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean b = (boolean) ServiceFactory.getServiceTitulo().execute(r, "existeBaixaTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencias aos titulos.");
            return false;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAddTranspAgreg;
    /**
     * Display button of the CTe tab; like the other display buttons it only loads rows for the
     * selected transporter.
     */
    private contato.swing.ContatoButton btnExibirCtes;
    /**
     * Display button of the globalized CTe tab.
     */
    private contato.swing.ContatoButton btnExibirCtes1;
    private contato.swing.ContatoButton btnExibirFreteCombinado;
    private contato.swing.ContatoButton btnExibirPreRps;
    private contato.swing.ContatoButton btnExibirRps;
    /**
     * Automatic search button, routed to filtrarDados through actionPerformed.
     */
    private contato.swing.ContatoButton btnGerarFatura;
    private contato.swing.ContatoButton btnRemoverAdiantamentos;
    private contato.swing.ContatoButton btnRemoverConsumo;
    private contato.swing.ContatoDeleteButton btnRemoverCteGlobalizadoSelecionados;
    private contato.swing.ContatoDeleteButton btnRemoverCteSelecionados;
    private contato.swing.ContatoButton btnRemoverFormaPagamentoEvento;
    private contato.swing.ContatoDeleteButton btnRemoverFreteCombSelecionados;
    private contato.swing.ContatoDeleteButton btnRemoverPreRpsSelecionados;
    private contato.swing.ContatoDeleteButton btnRemoverRpsSelecionados;
    private contato.swing.ContatoButton btnRemoverTipoOperacao;
    /**
     * Deletes the selected transporter rows through excluirTranspAgregado.
     */
    private contato.swing.ContatoDeleteButton btnRemoverTransportador;
    /**
     * Search flag for advances; its isSelectedFlag value is sent as pesquisaAdiantamentos and
     * saved on the group.
     */
    private contato.swing.ContatoCheckBox chkAdiantamentos;
    private contato.swing.ContatoCheckBox chkConsumo;
    /**
     * Search flag for CTe, sent as pesquisaCte.
     */
    private contato.swing.ContatoCheckBox chkCte;
    /**
     * Search flag for globalized CTe, sent as pesquisaCteGlobalizado.
     */
    private contato.swing.ContatoCheckBox chkCteGlobalizado;
    private contato.swing.ContatoCheckBox chkFreteCombinado;
    private contato.swing.ContatoCheckBox chkPreRps;
    /**
     * Search flag for RPS; newAction does not check it, unlike the other six.
     */
    private contato.swing.ContatoCheckBox chkRps;
    /**
     * Payment form combo; its items come from afterShow and its selection is mirrored into
     * formaPagamento.
     */
    private contato.swing.ContatoComboBox cmbFormaPagamento;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel17;
    private contato.swing.ContatoLabel contatoLabel18;
    private contato.swing.ContatoLabel contatoLabel19;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel20;
    private contato.swing.ContatoLabel contatoLabel21;
    private contato.swing.ContatoLabel contatoLabel22;
    private contato.swing.ContatoLabel contatoLabel23;
    private contato.swing.ContatoLabel contatoLabel24;
    private contato.swing.ContatoLabel contatoLabel25;
    private contato.swing.ContatoLabel contatoLabel26;
    private contato.swing.ContatoLabel contatoLabel27;
    private contato.swing.ContatoLabel contatoLabel28;
    private contato.swing.ContatoLabel contatoLabel29;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel30;
    private contato.swing.ContatoLabel contatoLabel31;
    private contato.swing.ContatoLabel contatoLabel32;
    private contato.swing.ContatoLabel contatoLabel33;
    private contato.swing.ContatoLabel contatoLabel34;
    private contato.swing.ContatoLabel contatoLabel35;
    private contato.swing.ContatoLabel contatoLabel36;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane10;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private contato.swing.ContatoLabel lblFormaPagamento;
    private contato.swing.ContatoPanel pnlAdiantamentos;
    private contato.swing.ContatoPanel pnlCTe;
    private contato.swing.ContatoPanel pnlConsumo;
    private contato.swing.ContatoPanel pnlCteGlobalizado;
    private contato.swing.ContatoPanel pnlDatas;
    /**
     * Events panel whose list is the selected payment's event items; its confirm and delete
     * buttons trigger a deferred recalculation.
     */
    private mentor.gui.frame.transportador.pagtotranspagregado.EventoPagtoTranspAgrFrame pnlEventos;
    private contato.swing.ContatoPanel pnlEventosTranspAgr;
    private contato.swing.ContatoPanel pnlFormaPagamentoEvento;
    private contato.swing.ContatoPanel pnlFreteCombinado;
    private contato.swing.ContatoPanel pnlPreRps;
    private contato.swing.ContatoPanel pnlRps;
    private contato.swing.ContatoPanel pnlTipoOperacao;
    /**
     * Grand-total panel, filled only by calcularTotalizadoresTransAgreg.
     */
    private contato.swing.ContatoPanel pnlTotalizadores;
    private contato.swing.ContatoPanel pnlTranspAgregado;
    private contato.swing.ContatoTable tblAdiantamentos;
    private contato.swing.ContatoTable tblCTe;
    private contato.swing.ContatoTable tblCTeGlobalizado;
    private contato.swing.ContatoTable tblConsumo;
    private contato.swing.ContatoTable tblFormaPagamentoEvento;
    private contato.swing.ContatoTable tblFreteCombinado;
    private contato.swing.ContatoTable tblPreRps;
    /**
     * RPS table, filled only by its display button and emptied by limparCampos and
     * clearDadosAgregado.
     */
    private contato.swing.ContatoTable tblRps;
    /**
     * Operation type table; it must have at least one row before any search or save.
     */
    private contato.swing.ContatoTable tblTipoOperacao;
    /**
     * Transporter table, the source of the grand totals, of the selected payment used by all
     * detail actions and of the list saved with the group.
     */
    private contato.swing.ContatoTable tblTranspAgr;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * Payment date field; searches and saves require it not to be earlier than today, except that
     * save checks this only when getCurrentState() returns 2.
     */
    private contato.swing.ContatoDateTextField txtDataPagto;
    private contato.swing.ContatoTextField txtEmpresa;
    /**
     * Identifier field, read-only and filled only from a loaded group.
     */
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtTotalAdiantamentos;
    private contato.swing.ContatoDoubleTextField txtTotalConsumo;
    private contato.swing.ContatoDoubleTextField txtTotalCte;
    private contato.swing.ContatoDoubleTextField txtTotalCteGlobalizado;
    private contato.swing.ContatoDoubleTextField txtTotalFreteCombinado;
    private contato.swing.ContatoDoubleTextField txtTotalGeralAdiantMes;
    private contato.swing.ContatoDoubleTextField txtTotalGeralAdiantamentos;
    private contato.swing.ContatoDoubleTextField txtTotalGeralConsumos;
    private contato.swing.ContatoDoubleTextField txtTotalGeralDescontos;
    /**
     * Net grand total, the sum of each transporter's net value.
     */
    private contato.swing.ContatoDoubleTextField txtTotalGeralLiquido;
    private contato.swing.ContatoDoubleTextField txtTotalGeralProventos;
    /**
     * Titles grand total, summed only over payments that have a title.
     */
    private contato.swing.ContatoDoubleTextField txtTotalGeralTitulos;
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosAdiantamentos;
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosConsumo;
    /**
     * Total of the CTe rows that are not selected, computed as total minus selected.
     */
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosCte;
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosCteGlobalizado;
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosFreteComb;
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosPreRps;
    private contato.swing.ContatoDoubleTextField txtTotalNaoSelecionadosRps;
    private contato.swing.ContatoDoubleTextField txtTotalPreRps;
    private contato.swing.ContatoDoubleTextField txtTotalRps;
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosAdiantamentos;
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosConsumo;
    /**
     * Total of the selected CTe rows, recomputed on each selection change.
     */
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosCte;
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosCteGlobalizado;
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosFreteComb;
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosPreRps;
    /**
     * Total of the selected RPS rows, recomputed on each selection change.
     */
    private contato.swing.ContatoDoubleTextField txtTotalSelecionadosRps;
    // End of variables declaration//GEN-END:variables
}
