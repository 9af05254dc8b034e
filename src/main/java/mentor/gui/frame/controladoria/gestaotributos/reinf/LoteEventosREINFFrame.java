/*
 * A Swing screen that builds, saves, exports and queries REINF event lots for the logged company.
 * The user picks an environment and an event type, and "Buscar Eventos" fills the table. When the
 * test-base checkbox is clear, the table takes pending pre-events plus generated but unsent
 * events. When it is ticked, it takes already-sent events. screenToCurrentObject turns the screen
 * into a ReinfLoteEventos held in the inherited currentObject, and currentObjectToScreen reverses
 * it, with dataAtualizacao carried between them. Saving passes through confirmBeforeAction, which
 * starts a background send runnable. "Gerar Xml" writes the lot's XML to a file, and "Consultar
 * Lote" starts a status query for the current lot.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorclientwebservices.reinf.DocFactoryEventosReinf;
import com.touchcomp.basementorclientwebservices.reinf.modellote.envioloteeventos.v1_04_00.Evento;
import com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.Reinf2;
import com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.TArquivoReinf;
import com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.TIdeContribuinte;
import com.touchcomp.basementorclientwebservices.reinf.tools.ToolReinf;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfEvento;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.EvtReinfColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.EvtReinfTableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.threads.SendConsultaLoteEventosReinfRunnable;
import mentor.gui.frame.controladoria.gestaotributos.reinf.threads.SendLoteEventosReinfRunnable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.eventosesocial.threads.SendConsultaLoteEventosEsocialRunnable;
import mentor.gui.frame.rh.eventosesocial.threads.SendLoteEventosEsocialRunnable;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;

/**
 * The panel implements ActionListener to dispatch its four buttons, and ContatoBeforeConfirm so
 * the base panel's confirm flow calls confirmBeforeAction to start the send.
 */
public class LoteEventosREINFFrame extends BasePanel implements ActionListener, ContatoBeforeConfirm {

    private static final TLogger logger = TLogger.get(LoteEventosREINFFrame.class);
    /**
     * Keeps the loaded lot's update timestamp, since no widget shows it. screenToCurrentObject
     * copies it into the new object so a save does not lose it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnConsultarLote;
    private ContatoSearchButton btnEventosNaoGerados;
    private ContatoDeleteButton btnRemover;
    private ContatoConfirmButton btnValidarLote;
    private ContatoCheckBox chcExcluirBaseTeste;
    private ContatoCheckBox chkLimite50Registros;
    private ContatoComboBox cmbIdentificacaoAmbiente;
    private ContatoComboBox cmbTipoEvento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblEventos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextArea txtDescricaoStatus;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtProtocoloEnvio;
    private ContatoLongTextField txtStatus;
    private ContatoTextArea txtStatusEvento;

    /**
     * Creates new form LoteEventosREINFFrame
     */
    public LoteEventosREINFFrame() {
        // Order matters here: initComponents installs a placeholder table model, and initFields
        // must run afterwards to replace it with the REINF event model and attach the listeners.
        initComponents();
        initFields();
    }

    private void initFields() {
        // The user panel only displays the lot's owner. newAction fills it with the logged user,
        // and currentObjectToScreen fills it with the stored one.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        // The table starts with an empty event model, and a column model that matches the
        // ReinfEvento rows that later addRows calls supply.
        tblEventos.setModel(new EvtReinfTableModel(null));
        tblEventos.setColumnModel(new EvtReinfColumnModel());
        tblEventos.setReadWrite();
        // Each selection change shows the selected event's detailed status in the lower text area.
        // With no selection, or an empty one, the area is cleared.
        tblEventos.getSelectionModel().addListSelectionListener((ListSelectionEvent evt) -> {
            ReinfEvento evento = (ReinfEvento) tblEventos.getSelectedObject();
            if (evento != null) {
                txtStatusEvento.setText(evento.getDescricaoStatusDetalhada());
            } else {
                txtStatusEvento.clear();
            }
        });

        // A single listener, this panel, serves all four buttons. actionPerformed tells them apart
        // by the event source.
        btnEventosNaoGerados.addActionListener(this);
        btnValidarLote.addActionListener(this);
        btnConsultarLote.addActionListener(this);
        btnRemover.addActionListener(this);
        btnValidarLote.setDontController();
        btnConsultarLote.setDontController();
    }


    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel7 = new ContatoPanel();
        btnValidarLote = new ContatoConfirmButton();
        contatoLabel10 = new ContatoLabel();
        cmbIdentificacaoAmbiente = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        cmbTipoEvento = new ContatoComboBox();
        chcExcluirBaseTeste = new ContatoCheckBox();
        btnConsultarLote = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnEventosNaoGerados = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        // The table is built by getTable so that its rows use the custom renderer that highlights
        // events with a detailed status.
        tblEventos = getTable();
        chkLimite50Registros = new ContatoCheckBox();
        jScrollPane3 = new JScrollPane();
        txtStatusEvento = new ContatoTextArea();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoStatus = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        txtStatus = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtProtocoloEnvio = new ContatoTextField();
        contatoPanel6 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        btnValidarLote.setText("Gerar Xml");
        btnValidarLote.setMaximumSize(new Dimension(125, 27));
        btnValidarLote.setMinimumSize(new Dimension(125, 27));
        btnValidarLote.setPreferredSize(new Dimension(125, 27));
        contatoPanel7.add(btnValidarLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        contatoLabel10.setText("Identificação Ambiente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        cmbIdentificacaoAmbiente.setMinimumSize(new Dimension(450, 25));
        cmbIdentificacaoAmbiente.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIdentificacaoAmbiente, gridBagConstraints);

        contatoLabel5.setText("Tipo Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        cmbTipoEvento.setMinimumSize(new Dimension(450, 25));
        cmbTipoEvento.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbTipoEvento, gridBagConstraints);

        chcExcluirBaseTeste.setText("Excluir Base Teste (Produção Restrita - Deve ser criado um lote com registro R1000)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        // A grid width of 29 only lets the long checkbox label span the rest of the row. No other
        // component uses those columns.
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcExcluirBaseTeste, gridBagConstraints);

        btnConsultarLote.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConsultarLote.setText("Consultar Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        contatoPanel1.add(btnConsultarLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        // The split pane is vertical. The event table is on top, and the selected event's status
        // text is below it, starting 300 pixels down.
        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        btnEventosNaoGerados.setText("Buscar Eventos");
        btnEventosNaoGerados.setMinimumSize(new Dimension(170, 20));
        btnEventosNaoGerados.setPreferredSize(new Dimension(170, 20));
        contatoPanel3.add(btnEventosNaoGerados, new GridBagConstraints());

        btnRemover.setMinimumSize(new Dimension(170, 20));
        btnRemover.setPreferredSize(new Dimension(170, 20));
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // This four-row placeholder model exists only for the layout. initFields replaces it with
        // EvtReinfTableModel right after construction.
        tblEventos.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        chkLimite50Registros.setText("Pesquisar os primeiros 50 registros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel4.add(chkLimite50Registros, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        jScrollPane3.setMinimumSize(new Dimension(166, 50));
        jScrollPane3.setPreferredSize(new Dimension(166, 50));

        txtStatusEvento.setEditable(false);
        txtStatusEvento.setColumns(20);
        txtStatusEvento.setLineWrap(true);
        txtStatusEvento.setRows(5);
        txtStatusEvento.setWrapStyleWord(true);
        jScrollPane3.setViewportView(txtStatusEvento);

        contatoSplitPane1.setRightComponent(jScrollPane3);

        // Three tabs are added in order: Eventos holds the split pane, Status holds the lot's
        // status code, closing protocol and description, and Usuário holds the owner panel.
        contatoTabbedPane1.addTab("Eventos", contatoSplitPane1);

        contatoLabel3.setText("Descrição Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(166, 50));
        jScrollPane1.setPreferredSize(new Dimension(166, 50));
        txtDescricaoStatus.setEditable(false);
        txtDescricaoStatus.setColumns(20);
        txtDescricaoStatus.setLineWrap(true);
        txtDescricaoStatus.setRows(5);
        txtDescricaoStatus.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtDescricaoStatus);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        txtStatus.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtStatus, gridBagConstraints);

        contatoLabel4.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel2.setText("Protocolo Fechamento (somente R-2099)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtProtocoloEnvio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel2.add(txtProtocoloEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Status", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(pnlUsuario, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuário", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object, so the fields keep whatever they showed
        // before. The table is loaded with the lot's stored events, and the two combos select the
        // lot's environment and event type.
        ReinfLoteEventos vo = (ReinfLoteEventos) currentObject;
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricaoStatus.setText(vo.getDescricaoEnvio());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtProtocoloEnvio.setText(vo.getNumeroProtEnvio());
            txtIdentificador.setLong(vo.getIdentificador());
            txtStatus.setLong(vo.getCodStatusEnvio());
            tblEventos.addRows(vo.getEventos(), false);
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            cmbIdentificacaoAmbiente.setSelectedItem(vo.getIdentificacaoAmbiente());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            chcExcluirBaseTeste.setSelectedFlag(vo.getExcluirBaseTeste());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh lot is built on every call instead of updating the existing object. Each field
        // therefore comes from the screen, except dataAtualizacao, which comes from the saved
        // field.
        ReinfLoteEventos vo = new ReinfLoteEventos();
        vo.setCodStatusEnvio(txtStatus.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricaoEnvio(txtDescricaoStatus.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroProtEnvio(txtProtocoloEnvio.getText());
        // Only events whose pre-event is not disabled for sending end up in the lot; see
        // getEventosEsco. The forEach below therefore links only those events.
        vo.setEventos(getEventosEsco());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setIdentificacaoAmbiente((ReinfIdentificacaoAmbiente) cmbIdentificacaoAmbiente.getSelectedItem());
        vo.setTipoEvento((TipoEventoReinf) cmbTipoEvento.getSelectedItem());
        //aqui relaciona o pre evento e vincula ao evento gerado
        vo.getEventos().forEach((item) -> {
            item.setReinfLoteEventos(vo);
            // Every event in the lot must have a pre-event. The back-link is set on it here, so
            // saving the lot records which event each pre-event produced.
            item.getPreEvento().setReinfEvento(item);
        });
        //Aqui seta o boleando para excluir a base teste
        vo.setExcluirBaseTeste(chcExcluirBaseTeste.isSelectedFlag());
        // The built object replaces currentObject. isValidBeforeSave, confirmBeforeAction and
        // validarLote all read the lot from there.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfLoteEventos();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new lot is always owned by the user who is logged in when it is created.
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void editAction() throws ExceptionService {
        // Lots cannot be edited from this screen. They are only created, saved through the send
        // flow and queried.
        throw new ExceptionService("Não permitido.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting a lot is refused in the same way as editing.
        throw new ExceptionService("Não permitido.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source with each button's reference. A source that matches none of
        // the four is ignored.
        if (e.getSource().equals(btnEventosNaoGerados)) {
            this.carregarEventosNaoGerados();
        } else if (e.getSource().equals(btnConsultarLote)) {
            this.consultarLote();
        } else if (e.getSource().equals(btnValidarLote)) {
            validarLote();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void carregarEventosNaoGerados() {
        // Empties the table before any check. If the environment or event type is missing, the
        // error dialog is shown over an empty list.
        tblEventos.addRows(new ArrayList(), false);
        //Verifica se o Tipo de Ambiente foi informado
        if (cmbIdentificacaoAmbiente.getSelectedItem() == null) {
            DialogsHelper.showError("Tipo de Ambiente não informado.");
            return;
        }
        //Verifica se o Tipo de Evento foi informado
        if (cmbTipoEvento.getSelectedItem() == null) {
            DialogsHelper.showError("Tipo de Evento não informado.");
            return;
        }
        //Verifica se o evento terá como origem a base de teste ou banco de dados
        if (!chcExcluirBaseTeste.isSelected()) {
            // Both branches read the environment and event type from the combos, which the checks
            // above have just confirmed are set, and both query only the logged company.
            ReinfIdentificacaoAmbiente ambiente = (ReinfIdentificacaoAmbiente) cmbIdentificacaoAmbiente.getSelectedItem();
            TipoEventoReinf tipoEvento = (TipoEventoReinf) cmbTipoEvento.getSelectedItem();
            ServiceReinfPreEvento serviceREINFPreEvento = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            List<ReinfPreEvento> preEventos = serviceREINFPreEvento.getPreEventosNaoEnviados(StaticObjects.getLogedEmpresa(), ambiente,tipoEvento);
            List<ReinfEvento> eventos = new LinkedList<>();
            // One sequence counter numbers both lists in this branch, so sequence numbers are
            // unique across the lot. For example, three pre-events get 1, 2 and 3, then two
            // generated events get 4 and 5, and nrSeq ends at 6.
            int nrSeq = 1;
            for (ReinfPreEvento pre : preEventos) {
                // Each pending pre-event gets a brand-new, unsaved event stamped now and marked
                // not sent. Its REINF id tag is derived by ToolReinf from the R1000 settings, the
                // generation date and its sequence number.
                ReinfEvento evt = new ReinfEvento();
                evt.setDataGeracao(new Date());
                evt.setDescricaoStatus("Nao enviado");
                evt.setPreEvento(pre);
                evt.setNrSeqEvtLote(nrSeq);
                evt.setIdTagEventoReinf(ToolReinf.getIdEvento(StaticObjects.getReinfR1000(), evt.getDataGeracao(), nrSeq));
                eventos.add(evt);
                nrSeq++;
            }
            ServiceReinfEvento serviceReinfEvento = ConfApplicationContext.getBean(ServiceReinfEvento.class);
            List<ReinfEvento> eventosAux = serviceReinfEvento.findEventosGeradosNaoEnviados(StaticObjects.getLogedEmpresa(), ambiente,tipoEvento);
            for (ReinfEvento evento : eventosAux) {
                // Events that were already generated but not sent are re-stamped with the current
                // date, a new sequence number and a new id tag. Their place in this lot therefore
                // replaces whatever numbering they had before.
                evento.setDataGeracao(new Date());
                evento.setNrSeqEvtLote(nrSeq);
                evento.setIdTagEventoReinf(ToolReinf.getIdEvento(StaticObjects.getReinfR1000(), evento.getDataGeracao(), nrSeq));
                eventos.add(evento);
                nrSeq++;
            }
            // nrSeq is one more than the number of events, so the test holds for 50 or more
            // events. With the checkbox ticked and, say, 60 events, nrSeq is 61 and only the first
            // 50 are shown, which keeps the pre-event-derived events because they were added
            // first.
            if (nrSeq > 50 && chkLimite50Registros.isSelected()) {
                tblEventos.addRows(eventos.subList(0, 50), false);
                tblEventos.repaint();

            } else {
                tblEventos.addRows(eventos, false);
                tblEventos.repaint();

            }
        }//Quando o evento terá como base a tabela da base de teste
        else {
            ReinfIdentificacaoAmbiente ambiente = (ReinfIdentificacaoAmbiente) cmbIdentificacaoAmbiente.getSelectedItem();
            TipoEventoReinf tipoEvento = (TipoEventoReinf) cmbTipoEvento.getSelectedItem();
            //Cria uma lista de eventos para ser adicionados
            List<ReinfEvento> eventos = new LinkedList<>();
            //Cria uma variável para adicionar o numero sequencial dos eventos
            int nrSeq = 1;
            ServiceReinfEvento serviceReinfEvento = ConfApplicationContext.getBean(ServiceReinfEvento.class);
            // In this branch only events that were already generated and sent are loaded, with no
            // pre-events. They are renumbered from 1 with fresh dates and id tags, exactly as in
            // the other branch.
            List<ReinfEvento> eventosAux = serviceReinfEvento.findEventosGeradosEnviados(StaticObjects.getLogedEmpresa(), ambiente,tipoEvento);
            for (ReinfEvento evento : eventosAux) {
                evento.setDataGeracao(new Date());
                evento.setNrSeqEvtLote(nrSeq);
                evento.setIdTagEventoReinf(ToolReinf.getIdEvento(StaticObjects.getReinfR1000(), evento.getDataGeracao(), nrSeq));
                eventos.add(evento);
                nrSeq++;
            }
            // The same 50-row cut applies here. For example, 55 sent events give nrSeq 56, and the
            // table shows the first 50.
            if (nrSeq > 50 && chkLimite50Registros.isSelected()) {
                tblEventos.addRows(eventos.subList(0, 50), false);
                tblEventos.repaint();

            } else {
                tblEventos.addRows(eventos, false);
                tblEventos.repaint();

            }

        }
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // The save is carried out by a background runnable instead of on the event thread. It
        // receives the lot built by screenToCurrentObject and the R1000 settings, and it locks the
        // main body panel while it runs.
        SendLoteEventosReinfRunnable s = new SendLoteEventosReinfRunnable((ReinfLoteEventos) currentObject, this, StaticObjects.getReinfR1000());
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        // The lock-screen state constant is read from the eSocial send runnable class. That
        // constant is what sets the REINF runnable's screen state.
        s.setStateScreen(SendLoteEventosEsocialRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    private void consultarLote() {
        // A query needs a lot already on screen. Without one, an error asks the user to select an
        // R-2099 lot first.
        ReinfLoteEventos vo = (ReinfLoteEventos) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro informe um lote do tipo R-2099");
            return;
        }

        // The query also runs as a locked-screen background runnable, with this panel passed in so
        // the runnable can refer back to the screen.
        SendConsultaLoteEventosReinfRunnable s = new SendConsultaLoteEventosReinfRunnable((ReinfLoteEventos) currentObject, this);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendConsultaLoteEventosEsocialRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);

    }

    private void remover() {
        // Removes only the selected rows from the table. The lot itself changes only when
        // screenToCurrentObject next reads the table.
        tblEventos.deleteSelectedRowsFromStandardTableModel();
    }

    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // The default rendering is applied first. Then an unselected row whose event has a
                // non-empty detailed status is painted yellow, while selected rows keep the normal
                // selection colours.
                Component comp = super.prepareRenderer(renderer, row, column);
                ReinfEvento m = (ReinfEvento) getObject(row);
                if ((m != null)) {
                    if (!isLineSelected(row) && (m.getDescricaoStatusDetalhada() != null) && (m.getDescricaoStatusDetalhada().length() > 0)) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Linear scan over the selected row indices. It reads tblEventos, which is the very
            // table this anonymous class creates, because initComponents assigns the result of
            // getTable to that field.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblEventos.getSelectedRows().length; i++) {
                    if (tblEventos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private void validarLote() {
        // The round trip rebuilds the lot from the screen, then redisplays it. The table is
        // therefore reloaded with just the events that getEventosEsco kept before the XML is
        // generated.
        this.screenToCurrentObject();
        this.currentObjectToScreen();
        ReinfLoteEventos loteEventos = (ReinfLoteEventos) currentObject;
        if (loteEventos == null) {
            DialogsHelper.showError("Primeiro, informe os eventos!");
            return;
        }
        try {
            // The user picks the destination; the file is written to the chosen absolute path.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("xml_reinf", "xml"));
            if (f == null) {
                return;
            }
            ServiceReinf serviceReinf = ConfApplicationContext.getBean(ServiceReinf.class);
            SAXBuilder builder = new SAXBuilder();
            // The lot is mapped into the asynchronous envio structure: the contributor
            // identification from R1000 and one file element per event.
            Reinf2 enviarLoteEventos = this.buildEnviarLoteEventos(loteEventos, StaticObjects.getReinfR1000());
            // Configures the client certificate from the R1000 certificate settings before the
            // service call that produces the XML string.
            CertificadoConfClienteWebservice.configure(StaticObjects.getReinfR1000().getConfiguracaoCertificado());
            String xml = serviceReinf.salvarXmlLoteEventos(enviarLoteEventos, StaticObjects.getReinfR1000());
            // The XML is parsed and converted to DOM only to prove it is well formed; the DOM
            // result is not otherwise used. The string is read as characters, so no charset applies.
            Document doc = builder.build(new StringReader(xml));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            docOut.getDocumentElement();
            // The file is written only after the XML has parsed successfully. A parse failure
            // skips the write and goes to the catch blocks.
            CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
            DialogsHelper.showInfo("XML criado com sucesso!");
        } catch (ExceptionInvalidXML ex) {
            logger.error(ex.getClass(), ex);
            // Invalid XML gets a dedicated error dialog that also receives the lot. Every other
            // listed failure is logged and its message shown in a plain info dialog.
            LoteEventosReinfErrorDialog.show(ex, loteEventos);

        } catch (ExceptionJaxb | ExceptionIO | ExceptionJDom | ExceptionReinf | JDOMException | IOException | ExceptionFileManipulation | ExceptionCertificado | ExceptionAssinaturaXML ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    private Reinf2 buildEnviarLoteEventos(ReinfLoteEventos loteEvt, R1000 opcoes) throws ExceptionReinf {
        // Builds the envio from the lot's events in list order. Each event becomes one file
        // element, so the output has exactly as many elements as the lot has events, and none for
        // an empty lot.
        Reinf2 envio = new Reinf2();
        Reinf2.EnvioLoteEventos lote = new Reinf2.EnvioLoteEventos();

        lote.setIdeContribuinte(this.getIdeContribuinte(opcoes));
        Reinf2.EnvioLoteEventos.Eventos eventos = new Reinf2.EnvioLoteEventos.Eventos();
        for (ReinfEvento evt : loteEvt.getEventos()) {
            eventos.getEvento().add(buildEvento(evt, opcoes));
        }
        lote.setEventos(eventos);
        envio.setEnvioLoteEventos(lote);
        return envio;
    }

    private TArquivoReinf buildEvento(ReinfEvento evt, R1000 opcoesReinf) throws ExceptionReinf {
        TArquivoReinf t = new TArquivoReinf();
        // The event document comes from DocFactoryEventosReinf using the event and the R1000
        // settings. It is carried as the element's any content, and its id attribute is the id tag
        // assigned when the event was loaded.
        Evento ev = DocFactoryEventosReinf.getEvento(evt, opcoesReinf);
        t.setAny(ev);
        t.setId(evt.getIdTagEventoReinf());
        return t;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Every environment record is offered in the combo with no filtering. If the lookup
            // fails, the error is logged and shown, and the combo keeps its previous model.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfIdentificacaoAmbiente());
            cmbIdentificacaoAmbiente.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            // Only event types whose active flag equals 1 are offered. Any other value hides the
            // type from the selector.
            List<TipoEventoReinf> lista = (List<TipoEventoReinf>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEventoReinf());
            List<TipoEventoReinf> tipos = new ArrayList<>();
            for (TipoEventoReinf t : lista) {
                if (t.getAtivo().equals((short) 1)) {
                    tipos.add(t);
                }
            }
            cmbTipoEvento.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Metodo utilizado para realizar um update em uma linha de evento especifica.
     */
    public void buscarPreEvento(ReinfPreEvento pre) {
        // Puts a single event for the given pre-event into the table. If the pre-event has no
        // event yet, a new unsent one is built with sequence 1 and a matching id tag; otherwise
        // its existing event is shown as it stands.
        List eventos = new ArrayList();
        if (pre.getReinfEvento() == null) {
            ReinfEvento evt = new ReinfEvento();
            evt.setDataGeracao(new Date());
            evt.setDescricaoStatus("Nao enviado");
            evt.setPreEvento(pre);
            evt.setNrSeqEvtLote(1);
            evt.setIdTagEventoReinf(ToolReinf.getIdEvento(StaticObjects.getReinfR1000(), evt.getDataGeracao(), 1));
            eventos.add(evt);
            tblEventos.addRows(eventos, false);
        } else {
            eventos.add(pre.getReinfEvento());
            tblEventos.addRows(eventos, false);
        }
    }

    private List<ReinfEvento> getEventosEsco() {
        // Returns the table's events whose pre-event has the disable-sending flag equal to 0, in
        // table order. Events with any other flag value are left out of the lot, although they
        // stay in the table.
        List aux = new ArrayList();
        for (Object obj : tblEventos.getObjects()) {
            ReinfEvento evt = (ReinfEvento) obj;
            if (evt.getPreEvento().getDesativarEnvio().equals((short) 0)) {
                aux.add(evt);
            }
        }
        return aux;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order, and the first failure shows an error and stops the save: an empty
        // lot, more than 50 events, then the test-base deletion environment rule.
        boolean retValue = true;
        ReinfLoteEventos vo = (ReinfLoteEventos) currentObject;
        //Verifica se os eventos foram selecionados
        if (vo.getEventos().isEmpty()) {
            DialogsHelper.showError("Selecione um Registro a ser Enviado.");
            return false;
        }
        //Verifica se o lote tem a quantidade certa de eventos.
        if (vo.getEventos().size() > 50) {
            // The message says how many events to disable. For example, a lot of 53 events reports
            // "Desative: 3 evento(s)".
            DialogsHelper.showError("O Limite de Envio são 50 eventos. Desative: " + (vo.getEventos().size() - 50) + " evento(s)");
            return false;
        }
        //Verifica se a geração de xml esta para ser gerada a partir da base de teste
        //se esta, o tipo de ambiente deve ser obrigatoriamente em produção restrita
        if (vo.getExcluirBaseTeste().equals((short) 1)) {
            // When test-base deletion is ticked, an environment whose code is 1 is rejected, so
            // the save cannot go ahead with that environment.
            if (vo.getIdentificacaoAmbiente().getCodigo().equals((short) 1)) {
                DialogsHelper.showError("Para exclusão de base teste, o tipo de ambiente deve ser obrigatoriamente Produção Restrita");
                return false;
            }
        }
        return retValue;
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning a lot is refused, like editing and deleting.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    private TIdeContribuinte getIdeContribuinte(R1000 opcoes) throws ExceptionReinf {
        TIdeContribuinte empregador = new TIdeContribuinte();
        // The inscription type comes from ToolReinf using the company's person type, as a string.
        // It is parsed as a byte and widened to short, so a non-numeric or out-of-range string
        // throws NumberFormatException instead of ExceptionReinf.
        String tipoInscricao = ToolReinf.getTipoInscricaoEmpregador(opcoes.getEmpresa().getPessoa().getComplemento().getTipoPessoa());
        empregador.setTpInsc((short) Byte.valueOf(tipoInscricao));
        // The inscription number is taken from the R1000 company through ToolReinf, so the
        // contributor identification always describes the R1000 company rather than the lot's
        // company field.
        empregador.setNrInsc(ToolReinf.getNrInscricaoEmpresa(opcoes.getEmpresa()));
        return empregador;
    }

}
