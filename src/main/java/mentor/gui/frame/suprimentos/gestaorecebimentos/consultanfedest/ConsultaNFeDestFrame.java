/*
 * Edits a ConsultaNFeDest record, a query of NF-e addressed to the company. The record is shown as
 * a header with NSU numbers, status and reason, plus tabs for authorized, cancelled, event and
 * carrier notes. currentObjectToScreen spreads the record over fields, tables and sub-panels.
 * screenToCurrentObject builds a fresh record back from them and points every child list at it.
 * Confirming fetches the last NSU, saves, and calls the SEFAZ distribution service, whose reply
 * becomes the current record. Picking a manifest type on an authorized note creates or updates its
 * recipient-manifest event, and the link action sends up to 20 pending events to the event-lot
 * screen.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeCanc;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeEventos;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestTransportes;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarNavigator;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model.EvtNFeManifestoDestinatarioColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model.EvtNFeManifestoDestinatarioTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.eventosdestinados.ConsultaNFeDestEventosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.notasdestinadasautorizadas.ConsultaNFeDestAutFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.notasdestinadascanceladas.ConsultaNFeDestCancFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.notasdestinadastransportes.ConsultaNFeDestTransportesFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.model.AuxRetornoSefaz;

/**
 * Main panel of the query. It gets currentObject, the DAO hook and the action cycle from
 * BasePanel, and offers one link to other screens through LinkedClass.
 */
public class ConsultaNFeDestFrame extends BasePanel implements LinkedClass {

    /**
     * Receives the authorized-note list on load and is reset on clear, but the rows the user edits
     * and that get saved come from tblNotas instead.
     */
    private ConsultaNFeDestAutFrame pnlConsultaNFeDestAutFrame;
    private ConsultaNFeDestCancFrame pnlConsultaNFeDestCancFrame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarNavigator contatoToolbarNavigator2;
    private ContatoButtonGroup groupIndicadorEmissor;
    private ContatoButtonGroup groupIndicadorNFe;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private ContatoLabel lblEventosAutorizados;
    private ContatoLabel lblEventosNaoAutorizados;
    private ContatoPanel pnlEventos;
    private ContatoPanel pnlIndicadorEmissor;
    private ContatoPanel pnlIndicadorNfeConsultada;
    private ContatoPanel pnlNotasCanceladas;
    private ConsultaNFeDestTransportesFrame pnlConsultaNFeDestTransportesFrame;
    private ConsultaNFeDestEventosFrame pnlConsultaNFeDestEventosFrame;
    private ContatoToolbarNavigator contatoToolbarNavigator3;
    private ContatoToolbarNavigator contatoToolbarNavigator4;
    private ContatoPanel pnlNotasTransportes;
    /**
     * The three radios in groupIndicadorNFe stand for indicadorNFe 0, 1 and 2, both when loading a
     * record and when building one from the screen.
     */
    private ContatoRadioButton rdbSomenteNFeCienciaOperacao;
    private ContatoRadioButton rdbSomenteNFeManifesto;
    private ContatoRadioButton rdbTodasNFe;
    /**
     * Radios of groupIndicadorEmissor. Loading reads the emissor indicator into them, while
     * screenToCurrentObject writes a fixed value regardless of which one is selected.
     */
    private ContatoRadioButton rdbTodosEmitenteForaCnpjBase;
    private ContatoRadioButton rdbTodosEmitentes;
    private ContatoScrollPane scrollNFCanceladas;
    private ContatoScrollPane scrollNFEventos;
    private ContatoScrollPane scrollNFTransportes;
    /**
     * Shows the manifest events of the note selected in tblNotas and is refilled by the selection
     * listener installed in initTable.
     */
    private ContatoTable tblEventos;
    /**
     * Authorized notes of the loaded record; its model is the source of the list that
     * getNFeAutorizadas attaches to the record being saved.
     */
    private ContatoTable tblNotas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataConsulta;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtNSU;
    private ContatoShortTextField txtStatus;
    private ContatoTextField txtUltimoNSU;

    public ConsultaNFeDestFrame() {
        // initComponents must run before initTable, because the tables only exist after it and
        // initTable replaces the placeholder DefaultTableModels built there.
        initComponents();
        initTable();

        // The sub-panels are built after the layout. Three become the views of the tab scroll
        // panes; the authorized one is not placed in any scroll pane here and only holds a list.
        pnlConsultaNFeDestAutFrame = new ConsultaNFeDestAutFrame();
        pnlConsultaNFeDestCancFrame = new ConsultaNFeDestCancFrame();
        pnlConsultaNFeDestEventosFrame = new ConsultaNFeDestEventosFrame();
        pnlConsultaNFeDestTransportesFrame = new ConsultaNFeDestTransportesFrame();

        scrollNFCanceladas.setViewportView(pnlConsultaNFeDestCancFrame);
        scrollNFEventos.setViewportView(pnlConsultaNFeDestEventosFrame);
        scrollNFTransportes.setViewportView(pnlConsultaNFeDestTransportesFrame);

        pnlConsultaNFeDestAutFrame.putClientProperty("ACCESS", 0);
        pnlConsultaNFeDestCancFrame.putClientProperty("ACCESS", 0);
        pnlConsultaNFeDestEventosFrame.putClientProperty("ACCESS", 0);
        pnlConsultaNFeDestTransportesFrame.putClientProperty("ACCESS", 0);

        // Date, NSU and status are filled from the service or the stored record, so the user
        // cannot type in them; txtMotivo is made non-editable inside initComponents instead.
        txtDataConsulta.setReadOnly();
        txtNSU.setReadOnly();
        txtStatus.setReadOnly();
        txtUltimoNSU.setReadOnly();
        // Each navigator is bound to the sub-panel shown in the same tab, so its buttons page
        // through that sub-panel's list.
        contatoToolbarNavigator2.setBasePanel(pnlConsultaNFeDestCancFrame);
        contatoToolbarNavigator3.setBasePanel(pnlConsultaNFeDestEventosFrame);
        contatoToolbarNavigator4.setBasePanel(pnlConsultaNFeDestTransportesFrame);
        // Both indicator panels stay hidden, yet their radios still carry the values read and
        // written by the transfer methods. The two event labels stay hidden until
        // verificaEventosTransmitidos shows one of them.
        pnlIndicadorEmissor.setVisible(false);
        pnlIndicadorNfeConsultada.setVisible(false);
        lblEventosNaoAutorizados.setVisible(false);
        lblEventosAutorizados.setVisible(false);
    }

    /**
     * Installs the real models on both tables and wires tblNotas so that editing a manifest type
     * and changing the selection drive the note's event list and tblEventos.
     */
    private void initTable() {
        // The anonymous model overrides setValueAt and handles only column 4; an edit in any other
        // column is not stored by this model.
        tblNotas.setModel(new mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model.NFeAutorizadaTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                ConsultaNFeDestNFeAut vo = (ConsultaNFeDestNFeAut) getObject(row);
                switch (column) {
                    // Column 4 carries a TipoEventoManifestoNFe. It is written into the note held
                    // by the row and then turned into a manifest event, so the event list later
                    // walked by emitirEventosManifestoDestinatario already holds the choice.
                    case 4: {
                        TipoEventoManifestoNFe t = (TipoEventoManifestoNFe) aValue;
                        vo.getConsultaNfeDestNFe().setTipoEventoManifestoNFe(t);
                        criarOrAlterarEventoManifestoDestinatario(vo);
                        break;
                    }
                }
            }
        });
        tblNotas.setColumnModel(new mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model.NFeAutorizadaColumnModel());
        // Read-write mode is needed so the column 4 editor can be used at all.
        tblNotas.setReadWrite();
        tblNotas.setGetOutTableLastCell(false);
        tblNotas.setProcessFocusFirstCell(false);
        // On each selection change the right-hand table is loaded with the selected note's event
        // list; with no selection getSelectedRow returns -1 and the events table is cleared.
        tblNotas.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                int index = tblNotas.getSelectedRow();
                if (index > -1) {
                    ConsultaNFeDestNFeAut tit = (ConsultaNFeDestNFeAut) tblNotas.getSelectedObject();
                    List dados = tit.getConsultaNfeDestNFe().getEventoNfeManifesto();
                    tblEventos.addRows(dados, false);
                } else {
                    tblEventos.clear();
                }
            }
        });
        // Event model and column model replace the placeholders set in initComponents.
        tblEventos.setModel(new EvtNFeManifestoDestinatarioTableModel(null));
        tblEventos.setColumnModel(new EvtNFeManifestoDestinatarioColumnModel());
        tblEventos.setReadWrite();
    }

    /**
     * Creates and places every widget with GridBagLayout. The table models set here are
     * placeholders that initTable replaces right after.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupIndicadorNFe = new ContatoButtonGroup();
        groupIndicadorEmissor = new ContatoButtonGroup();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblNotas = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblEventos = new ContatoTable();
        pnlEventos = new ContatoPanel();
        scrollNFEventos = new ContatoScrollPane();
        contatoToolbarNavigator3 = new ContatoToolbarNavigator();
        pnlNotasCanceladas = new ContatoPanel();
        scrollNFCanceladas = new ContatoScrollPane();
        contatoToolbarNavigator2 = new ContatoToolbarNavigator();
        pnlNotasTransportes = new ContatoPanel();
        scrollNFTransportes = new ContatoScrollPane();
        contatoToolbarNavigator4 = new ContatoToolbarNavigator();
        pnlIndicadorEmissor = new ContatoPanel();
        rdbTodosEmitentes = new ContatoRadioButton();
        rdbTodosEmitenteForaCnpjBase = new ContatoRadioButton();
        pnlIndicadorNfeConsultada = new ContatoPanel();
        rdbTodasNFe = new ContatoRadioButton();
        rdbSomenteNFeManifesto = new ContatoRadioButton();
        rdbSomenteNFeCienciaOperacao = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtStatus = new ContatoShortTextField();
        contatoLabel3 = new ContatoLabel();
        txtMotivo = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtNSU = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtUltimoNSU = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataConsulta = new ContatoDateTimeTextField();
        lblEventosNaoAutorizados = new ContatoLabel();
        lblEventosAutorizados = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Left side of the split holds the authorized notes and right side their events; the
        // divider starts 600 pixels from the left and can be collapsed with one click.
        contatoSplitPane1.setDividerLocation(600);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMinimumSize(new java.awt.Dimension(300, 250));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new java.awt.Dimension(300, 250));

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(400, 300));

        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel5);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        tblEventos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblEventos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoSplitPane1, gridBagConstraints);

        // The first tab holds the split pane. Each of the next three tabs pairs a scroll pane,
        // whose view the constructor sets to a sub-panel, with a navigator bound to that same
        // sub-panel.
        contatoTabbedPane1.addTab("NFe Autorizadas", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEventos.add(scrollNFEventos, gridBagConstraints);

        contatoToolbarNavigator3.setRollover(true);
        pnlEventos.add(contatoToolbarNavigator3, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Eventos NFe", pnlEventos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotasCanceladas.add(scrollNFCanceladas, gridBagConstraints);

        contatoToolbarNavigator2.setRollover(true);
        pnlNotasCanceladas.add(contatoToolbarNavigator2, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("NFe Canceladas", pnlNotasCanceladas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotasTransportes.add(scrollNFTransportes, gridBagConstraints);

        contatoToolbarNavigator4.setRollover(true);
        pnlNotasTransportes.add(contatoToolbarNavigator4, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("NFe Transportadores", pnlNotasTransportes);

        // The tab pane spans 59 columns and 6 rows from row 9, below both indicator panels, and
        // takes the spare space through its weights and BOTH fill.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 59;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Emissor radios sit in one group so only one of the two options can be chosen; the whole
        // panel is hidden by the constructor.
        pnlIndicadorEmissor.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador do Emissor"));

        groupIndicadorEmissor.add(rdbTodosEmitentes);
        rdbTodosEmitentes.setText("Todos os Emitentes / Remetentes;");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorEmissor.add(rdbTodosEmitentes, gridBagConstraints);

        groupIndicadorEmissor.add(rdbTodosEmitenteForaCnpjBase);
        rdbTodosEmitenteForaCnpjBase.setText("Somente as NF-e emitidas por emissores / remetentes que  não tenham o mesmo CNPJ-Base do destinatário (para excluir  as notas fiscais de transferência entre filiais). ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorEmissor.add(rdbTodosEmitenteForaCnpjBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlIndicadorEmissor, gridBagConstraints);

        // The NF-e indicator radios share groupIndicadorNFe, so exactly one can be selected once
        // any of them is; the panel itself is hidden by the constructor.
        pnlIndicadorNfeConsultada.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador da NFe Consultada"));
        pnlIndicadorNfeConsultada.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlIndicadorNfeConsultada.setPreferredSize(new java.awt.Dimension(600, 100));

        groupIndicadorNFe.add(rdbTodasNFe);
        rdbTodasNFe.setText("Todas NFes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorNfeConsultada.add(rdbTodasNFe, gridBagConstraints);

        groupIndicadorNFe.add(rdbSomenteNFeManifesto);
        rdbSomenteNFeManifesto.setText("<html>Somente as NF-e que ainda não tiveram manifestaçãodo  destinatário<br> (Desconhecimento da operação, Operaçãonão  Realizada ou Confirmação da Operação); </html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorNfeConsultada.add(rdbSomenteNFeManifesto, gridBagConstraints);

        groupIndicadorNFe.add(rdbSomenteNFeCienciaOperacao);
        rdbSomenteNFeCienciaOperacao.setText("Idem anterior, incluindo as NF-e que também não tiveram a  Ciência da Operação.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlIndicadorNfeConsultada.add(rdbSomenteNFeCienciaOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(pnlIndicadorNfeConsultada, gridBagConstraints);

        // Status and reason of the last service answer, shown together in contatoPanel1 at row 4
        // of the main grid.
        contatoLabel4.setText("Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtStatus, gridBagConstraints);

        contatoLabel3.setText("Motivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtMotivo.setEditable(false);
        txtMotivo.setMinimumSize(new java.awt.Dimension(600, 18));
        txtMotivo.setName(""); // NOI18N
        txtMotivo.setPreferredSize(new java.awt.Dimension(600, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMotivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        // Query NSU, last NSU and query date sit in contatoPanel2 at row 3; all three are
        // read-only.
        contatoLabel5.setText("NSU consulta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtNSU, gridBagConstraints);

        contatoLabel6.setText("Último NSU consulta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtUltimoNSU, gridBagConstraints);

        contatoLabel1.setText("Data Consulta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        txtDataConsulta.setMinimumSize(new java.awt.Dimension(100, 18));
        txtDataConsulta.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);

        // The red and blue labels share one column in rows 4 and 5; verificaEventosTransmitidos
        // shows at most one of them at a time.
        lblEventosNaoAutorizados.setForeground(new java.awt.Color(255, 51, 0));
        lblEventosNaoAutorizados.setText("Existe eventos que ainda não foram transmitidos ou estão com rejeição!");
        lblEventosNaoAutorizados.setFont(new java.awt.Font("Tahoma", 0, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(11, 8, 0, 0);
        add(lblEventosNaoAutorizados, gridBagConstraints);

        lblEventosAutorizados.setForeground(new java.awt.Color(0, 153, 255));
        lblEventosAutorizados.setText("Todos os eventos foram manifestados e autorizados!");
        lblEventosAutorizados.setFont(new java.awt.Font("Tahoma", 0, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        add(lblEventosAutorizados, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it copies the header fields, hands each
     * child list to its sub-panel and moves that sub-panel to its first item.
     */
    @Override
    public void currentObjectToScreen() {
        ConsultaNFeDest vo = (ConsultaNFeDest) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataConsulta.setCurrentDate(vo.getDataConsulta());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtMotivo.setText(vo.getMotivo());
            txtNSU.setText(vo.getNumeroNSU());
            txtUltimoNSU.setText(vo.getUltNSUConsulta());
            txtStatus.setShort(vo.getStatus());
            pnlConsultaNFeDestAutFrame.setList(vo.getNfeAutorizadas());
            pnlConsultaNFeDestAutFrame.first();
            pnlConsultaNFeDestCancFrame.setList(vo.getNfeCanceladas());
            pnlConsultaNFeDestCancFrame.first();
            pnlConsultaNFeDestEventosFrame.setList(vo.getNfeEventos());
            pnlConsultaNFeDestEventosFrame.first();
            pnlConsultaNFeDestTransportesFrame.setList(vo.getNfeTransportes());
            pnlConsultaNFeDestTransportesFrame.first();

            // Emissor 0 selects all emitters and any other value the CNPJ-base option. NF-e 0
            // selects all notes, 1 the manifest-pending option and any other value, for example 2,
            // the ciência option.
            if (vo.getIndicadorEmissor() == (short) 0) {
                rdbTodosEmitentes.setSelected(true);
            } else {
                rdbTodosEmitenteForaCnpjBase.setSelected(true);
            }

            if (vo.getIndicadorNFe() == (short) 0) {
                rdbTodasNFe.setSelected(true);
            } else if (vo.getIndicadorNFe() == (short) 1) {
                rdbSomenteNFeManifesto.setSelected(true);
            } else {
                rdbSomenteNFeCienciaOperacao.setSelected(true);
            }
            // The authorized notes also go into tblNotas, which is what the user edits and what
            // getNFeAutorizadas reads back when saving.
            tblNotas.addRows(vo.getNfeAutorizadas(), false);

            // Runs after the lists are set because it picks the event label from the record's
            // notes and their events.
            verificaEventosTransmitidos(vo);
        }
    }

    /**
     * Always builds a new ConsultaNFeDest rather than changing the loaded one. For that reason
     * each get* helper points its child items at this new object before it replaces currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        ConsultaNFeDest vo = new ConsultaNFeDest();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataConsulta(txtDataConsulta.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMotivo(txtMotivo.getText());
        // Each helper receives the new vo so that every child row ends up referencing the record
        // being saved and not the one that was loaded.
        vo.setNfeAutorizadas(getNFeAutorizadas(vo));
        vo.setNfeCanceladas(getNFeCanceladas(vo));
        vo.setNfeEventos(getNFeEventos(vo));
        vo.setNfeTransportes(getNFeTransportes(vo));
        vo.setNumeroNSU(txtNSU.getText());
        vo.setUltNSUConsulta(txtUltimoNSU.getText());
        vo.setStatus(txtStatus.getShort());

        // If none of the three radios is selected, indicadorNFe keeps whatever the new object
        // starts with, and isValidBeforeSave then checks it.
        if (rdbTodasNFe.isSelected()) {
            vo.setIndicadorNFe((short) 0);
        } else if (rdbSomenteNFeManifesto.isSelected()) {
            vo.setIndicadorNFe((short) 1);
        } else if (rdbSomenteNFeCienciaOperacao.isSelected()) {
            vo.setIndicadorNFe((short) 2);
        }

        // por enquanto vai ser 0
        vo.setIndicadorEmissor((short) 0);

        // currentObject is replaced only at the end, so isValidBeforeSave and confirmAction work
        // on the record built here.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConsultaNFeDest();
    }

    @Override
    public void getFirstFocus() {
        rdbTodasNFe.requestFocus();
    }

    /**
     * Sets the parent query on every row of tblNotas and returns the table's list. Rows come from
     * the table and not the authorized sub-panel, so manifest choices made in column 4 are part of
     * what is saved.
     */
    private List<ConsultaNFeDestNFeAut> getNFeAutorizadas(ConsultaNFeDest vo) {
        for (Object ob : tblNotas.getObjects()) {
            ((ConsultaNFeDestNFeAut) ob).setConsultaNFeDest(vo);
        }
        return tblNotas.getObjects();
    }

    /**
     * Same pattern for cancelled notes: each item in the cancelled sub-panel's list gets the new
     * parent before the list is returned.
     */
    private List<ConsultaNFeDestNFeCanc> getNFeCanceladas(ConsultaNFeDest vo) {
        for (Object o : pnlConsultaNFeDestCancFrame.getList()) {
            ((ConsultaNFeDestNFeCanc) o).setConsultaNFeDest(vo);
        }
        return pnlConsultaNFeDestCancFrame.getList();
    }

    /**
     * Same pattern for the event sub-panel's list.
     */
    private List<ConsultaNFeDestNFeEventos> getNFeEventos(ConsultaNFeDest vo) {
        for (Object o : pnlConsultaNFeDestEventosFrame.getList()) {
            ((ConsultaNFeDestNFeEventos) o).setConsultaNFeDest(vo);
        }
        return pnlConsultaNFeDestEventosFrame.getList();
    }

    /**
     * Same pattern for the carrier sub-panel's list.
     */
    private List<ConsultaNFeDestTransportes> getNFeTransportes(ConsultaNFeDest vo) {
        for (Object o : pnlConsultaNFeDestTransportesFrame.getList()) {
            ((ConsultaNFeDestTransportes) o).setConsultaNFeDest(vo);
        }
        return pnlConsultaNFeDestTransportesFrame.getList();
    }

    /**
     * Forwards afterShow to the authorized, cancelled and event sub-panels, and only after the
     * base class has run its own.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlConsultaNFeDestAutFrame.afterShow();
        pnlConsultaNFeDestCancFrame.afterShow();
        pnlConsultaNFeDestEventosFrame.afterShow();
    }

    /**
     * After the base clear it empties the authorized and event sub-panels and drops their current
     * items, so rows of the previous record do not stay on screen.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlConsultaNFeDestAutFrame.setCurrentObject(null);
        pnlConsultaNFeDestAutFrame.setList(new ArrayList<Object>());
        pnlConsultaNFeDestEventosFrame.setCurrentObject(null);
        pnlConsultaNFeDestEventosFrame.setList(new ArrayList<Object>());
    }

    /**
     * Checks the two indicators, in order, on the record built by screenToCurrentObject. At the
     * first missing one it shows an error, focuses the matching radio and returns false; if both
     * pass it returns true.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConsultaNFeDest vo = (ConsultaNFeDest) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getIndicadorEmissor());
        if (!retValue) {
            DialogsHelper.showError("Campo indicador emissor é obrigatório.");
            rdbTodosEmitentes.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo indicador nfe é obrigatório.");
            rdbTodasNFe.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * The base confirm runs first. Afterwards the record in currentObject is completed from
     * services in two steps, each done only when its NSU field is empty.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        ConsultaNFeDest vo = (ConsultaNFeDest) currentObject;

        // With no last NSU stored, it is requested from the query service for the record's
        // company. The record is then saved again, so currentObject becomes the saved instance.
        if (vo.getUltNSUConsulta() == null || vo.getUltNSUConsulta().isEmpty()) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", vo.getEmpresa());
            String ultimoNSU = (String) CoreServiceFactory.getServiceConsultaNFeDest().execute(r, "getUltimoNSU");
            vo.setUltNSUConsulta(ultimoNSU);
            currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOConsultaNFeDest(), vo);
        }

        // This test reads vo, the instance from before that save. When the NSU is empty, the
        // distribution call gets currentObject plus the logged company, user, group, NF-e version,
        // billing and financial options and certificate settings.
        if (vo.getNumeroNSU() == null || vo.getNumeroNSU().isEmpty()) {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("consultaNfeDest", currentObject);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            c.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());

            // The wait dialog's message is set before the web service call so the user sees what
            // is running while it blocks.
            ThreadExecuteWithWait.setMessage("Conectando e consultando informações no webservice");
            AuxRetornoSefaz e = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "distribuicaoNFeDest");
            // The auxiliary object of the SEFAZ return replaces currentObject, and the processed
            // message is shown as information.
            currentObject = e.getAuxiliar();
            DialogsHelper.showInfo(e.getMsgProcessada());
        }
    }

    /**
     * A new record is allowed only when the billing options' environment type is 1, the value the
     * error message calls production; otherwise ExceptionService is thrown and the base new action
     * never runs. After a new action both default radios are selected and both labels hidden.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (isEquals(StaticObjects.getOpcoesFaturamento().getTipoAmbiente(), (short) 1)) {
            super.newAction();
            rdbTodasNFe.setSelected(true);
            rdbTodosEmitentes.setSelected(true);
            lblEventosNaoAutorizados.setVisible(false);
            lblEventosAutorizados.setVisible(false);
        } else {
            throw new ExceptionService("Não poderá cadastrar um novo registro pois no recurso Opções Faturamento, o Tipo de Ambiente não está informado como Produção!");
        }
    }

    /**
     * Keeps the note's manifest event in step with the type picked in column 4 of tblNotas,
     * creating the first event if none exists.
     */
    private void criarOrAlterarEventoManifestoDestinatario(ConsultaNFeDestNFeAut vo) {
        ConsultaNFeDestNFe c = vo.getConsultaNfeDestNFe();

        // When the note already has events, only the first one (index 0) gets the new type and all
        // its other fields stay as they were.
        if (ToolMethods.isWithData(c.getEventoNfeManifesto())) {
            EvtNFeManifestoDest e = c.getEventoNfeManifesto().get(0);
            e.setTipoEvento(c.getTipoEventoManifestoNFe());
        } else {
            // Otherwise a first event is built with sequence 1, status 0, the current time as both
            // registration and event date, the note's key and number and the logged company, and
            // then appended to the note's list.
            EvtNFeManifestoDest e = new EvtNFeManifestoDest();
            e.setChave(c.getChNFe());
            e.setNumeroNota(c.getNrNota());
            e.setConsultaNfeDest(c);
            e.setDataCadastro(new Date());
            e.setDataEvento(new Date());
            e.setNumSeqEvento(1L);
            e.setEmpresa(getLoggedEmpresa());
            e.setTipoEvento(c.getTipoEventoManifestoNFe());
            e.setStatus((short) 0);
            c.getEventoNfeManifesto().add(e);
        }

    }

    /**
     * Offers a single link, to LoteEventosNFeFrame with id 0 and state 2; processLink acts on that
     * same id.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList<>();
        aux.add(LinkClass.newInstance(mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame.class).setTextoLink("Emitir Eventos Manifesto").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * Only id 0 is handled. comp is passed on and later cast to LoteEventosNFeFrame, so the link
     * must come from that frame.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            emitirEventosManifestoDestinatario(comp);
        }
    }

    /**
     * Requires a loaded query. It collects, from every authorized note, each event whose status
     * isStatusFinal does not accept, keeping note order and then list order.
     */
    private void emitirEventosManifestoDestinatario(Component comp) {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, informe a consulta!");
            return;
        }
        ConsultaNFeDest vo = (ConsultaNFeDest) currentObject;
        List<EvtNFeManifestoDest> eventos = new ArrayList<>();
        for (ConsultaNFeDestNFeAut c : vo.getNfeAutorizadas()) {
            for (EvtNFeManifestoDest e : c.getConsultaNfeDestNFe().getEventoNfeManifesto()) {
                if (!NFeConstStatusEventoNFe.isStatusFinal(e.getStatus())) {
                    eventos.add(e);
                }
            }
        }
        // With nothing pending the user is told so and no lot is opened.
        if (eventos.isEmpty()) {
            DialogsHelper.showError("Nenhum evento encontrado para ser transmitido!");
            return;
        }

        // Lots are capped at 20. count starts at 1 and grows after each add, so it passes 20 right
        // after the 20th event: with 25 pending, events 1 to 20 are sent and the remaining 5 wait
        // for a later run.
        if (eventos.size() > 20) {
            DialogsHelper.showInfo("Só serão transmitidos 20 eventos. Após fazer o processo de transmissão, volte no recurso de consultas e transmita o restante dos eventos!");
            List<EvtNFeManifestoDest> novosEventos = new ArrayList<>();
            int count = 1;
            for (EvtNFeManifestoDest ev : eventos) {
                novosEventos.add(ev);
                if (++count > 20) {
                    break;
                }
            }
            gerarLoteEventosManifesto(novosEventos, comp);
        } else {
            gerarLoteEventosManifesto(eventos, comp);
        }
    }

    /**
     * Hands the events to the lot frame, then clears this screen, currentObject and the navigation
     * list, so the query must be opened again to send the rest.
     */
    private void gerarLoteEventosManifesto(List<EvtNFeManifestoDest> eventos, Component comp) {
        ((LoteEventosNFeFrame) comp).exibirEventos(eventos);
        clearScreen();
        currentObject = null;
        setList(new ArrayList<>());
    }

    /**
     * Sets two flags. eventosVazios is set when the record has no authorized notes. achou is set
     * when any note has no event, or any event has a null or non-final status.
     */
    private void verificaEventosTransmitidos(ConsultaNFeDest vo) {
        // aqui vai verificar se já foi transmitido todos os eventos!
        Boolean achou = false;
        Boolean eventosVazios = false;
        if (!ToolMethods.isWithData(vo.getNfeAutorizadas())) {
            eventosVazios = true;
        }
        // The outer loop stops at the first note without events. Inside a note, the first pending
        // event ends that note's scan while later notes are still visited, which leaves achou
        // true.
        for (ConsultaNFeDestNFeAut c : vo.getNfeAutorizadas()) {
            if (!ToolMethods.isWithData(c.getConsultaNfeDestNFe().getEventoNfeManifesto())) {
                achou = true;
                break;
            } else {
                for (EvtNFeManifestoDest e : c.getConsultaNfeDestNFe().getEventoNfeManifesto()) {
                    if (e.getStatus() != null && NFeConstStatusEventoNFe.isStatusFinal(e.getStatus())) {
                        continue;
                    } else {
                        achou = true;
                        break;
                    }
                }
            }
        }
        // No notes hides both labels, and every event final shows the blue label. Anything else
        // shows the red one; for example, one note with a final event plus one note with no event
        // gives red.
        if (eventosVazios) {
            lblEventosNaoAutorizados.setVisible(false);
            lblEventosAutorizados.setVisible(false);
        } else if (!achou) {
            lblEventosAutorizados.setVisible(true);
            lblEventosNaoAutorizados.setVisible(false);
        } else {
            lblEventosNaoAutorizados.setVisible(true);
            lblEventosAutorizados.setVisible(false);
        }

    }

}
