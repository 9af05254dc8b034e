/*
 * Swing form for creating and editing one recipient manifest event for an NF-e. It shows the
 * event's identifier, dates, sequence number, status code and message, access key, note number,
 * event type and justification, plus a read-only block about a linked third-party invoice.
 * currentObjectToScreen copies the loaded value object into the widgets, and screenToCurrentObject
 * builds a new object back from them. isValidBeforeSave then checks that object before it is
 * saved. The fields dataAtualizacao and consultaNfeDest carry values that have no editable widget
 * across that round trip, and clearScreen resets them. Records whose status is final cannot be
 * edited or deleted; a link hands non-final events to the batch screen, and the option menu
 * exports XML or unlinks a chosen third-party invoice.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstTipoManifestoDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.ExportarXMLEventoNFeFrame;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the base-panel form for EvtNFeManifestoDest records, and as its own action listener,
 * link provider and option-menu provider; any action event it receives only re-evaluates whether
 * the justification field is enabled.
 */
public class EvtNFeManifestoDestFrame extends BasePanel implements ActionListener, LinkedClass, OptionMenuClass {

    /**
     * Update timestamp copied from the loaded record and written back unchanged by
     * screenToCurrentObject, since no widget holds it; clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Query link of the loaded record, kept across the screen round trip; editAction also uses it
     * to decide whether the access key may be edited.
     */
    private ConsultaNFeDestNFe consultaNfeDest;
    /**
     * Service looked up once from the Spring context when the class loads and shared by all
     * instances; only desvincularNotaTerceiros uses it.
     */
    private static final ServiceNotaFiscalTerceirosImpl serviceNotaFiscalTerceirosImpl = Context.get(ServiceNotaFiscalTerceirosImpl.class);

    /**
     * The widgets must exist before initProperties touches them, so the call order here matters;
     * swapping the two calls would fail on null fields.
     */
    public EvtNFeManifestoDestFrame() {
        initComponents();
        initProperties();
    }

    /**
     * Runs after initComponents, so the 1000 columns set here for the justification replace the 20
     * set there. The note number, event date, sequence number and query fields are read-only
     * because they are filled by code: the number from the key, the date and sequence by
     * clearScreen and newAction.
     */
    private void initProperties() {
        txtNumeroNota.setReadOnly();
        txtJustificativa.setColumns(1000);
        txtDataEvento.setReadOnly();
        txtNrSequencial.setReadOnly();
        txtNfeAut.setReadOnly();
        txtChaveNFE.setColuns(44);
    }

    /**
     * Builds one tab whose panel is a GridBag grid. Rows 0-1 hold the identifier and registration
     * date, row 2 the third-party invoice block, rows 3-4 the event date and sequence, rows 5-7
     * the status code and message, and rows 8-9 the query text. Rows 10-11 hold the key, 12-13 the
     * note number, 14-15 the event type and 16-17 the justification.
     */
    private void initComponents() {

        groupOperacao = new ContatoButtonGroup();
        groupStatusNFe = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblDataEmissao1 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtJustificativa = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        txtNrSequencial = new ContatoLongTextField();
        txtDataEvento = new ContatoDateTimeTextField();
        contatoLabel5 = new ContatoLabel();
        txtStatus = new ContatoIntegerTextField();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        lblChaveNFE = new ContatoLabel();
        txtChaveNFE = new ContatoTextField();
        txtNfeAut = new ContatoTextField();
        lblChaveNFE1 = new ContatoLabel();
        cmbTipoEvento = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        lblChaveNFE3 = new ContatoLabel();
        txtNumeroNota = new ContatoTextField();
        pnlDadosNotaFiscalTerceiros = new ContatoPanel();
        lblIdentificadorNotaFiscalTerceiros = new ContatoLabel();
        txtIdentificadorNotaFiscalTerceiros = new ContatoLongTextField();
        lblSerieNotaFiscalTerceiros = new ContatoLabel();
        txtSerieNotaFiscalTerceiros = new ContatoTextField();
        lblNumeroNotaFiscalTerceiros = new ContatoLabel();
        txtNumeroNotaFiscalTerceiros = new ContatoIntegerTextField();
        lblDataEntradaNotaFiscalTerceiros = new ContatoLabel();
        txtDataEntradaNotaFiscalTerceiros = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 150-pixel left inset pushes the registration date well to the right of the
        // identifier field in the same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        contatoPanel2.add(txtDataCadastro, gridBagConstraints);

        lblDataEmissao1.setText("Data Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblDataEmissao1, gridBagConstraints);

        contatoLabel1.setText("Justificativa do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        // Minimum and preferred sizes are both fixed so the justification area stays 550 by 100
        // pixels even when the panel is squeezed.
        jScrollPane1.setMinimumSize(new Dimension(550, 100));
        jScrollPane1.setPreferredSize(new Dimension(550, 100));

        txtJustificativa.setColumns(20);
        txtJustificativa.setLineWrap(true);
        txtJustificativa.setRows(5);
        txtJustificativa.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane1.setViewportView(txtJustificativa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This cell is the only one in the panel with non-zero weights, so GridBag gives all extra
        // space in the panel to the justification row.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Nr Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrSequencial, gridBagConstraints);

        txtDataEvento.setMinimumSize(new Dimension(100, 18));
        txtDataEvento.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataEvento, gridBagConstraints);

        contatoLabel5.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // Status code and the message area below it are display-only; their values come from the
        // loaded record.
        txtStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtStatus, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        txtMotivo.setReadOnly();
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        lblChaveNFE.setText("Chave NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblChaveNFE, gridBagConstraints);

        txtChaveNFE.setMinimumSize(new Dimension(400, 20));
        txtChaveNFE.setPreferredSize(new Dimension(400, 20));
        // Leaving the key field recomputes the note number from the key text, so the number always
        // follows the last key typed.
        txtChaveNFE.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtChaveNFEFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChaveNFE, gridBagConstraints);

        txtNfeAut.setMinimumSize(new Dimension(400, 20));
        txtNfeAut.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNfeAut, gridBagConstraints);

        lblChaveNFE1.setText("Consulta NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblChaveNFE1, gridBagConstraints);

        cmbTipoEvento.setMinimumSize(new Dimension(400, 20));
        cmbTipoEvento.setPreferredSize(new Dimension(400, 20));
        // Swing sends item events both for the deselected and the newly selected entry, so
        // enableJustificativa may run twice per change; it only reads the current selection, so
        // the outcome is the same.
        cmbTipoEvento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoEvento, gridBagConstraints);

        contatoLabel2.setText("Tipo Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        lblChaveNFE3.setText("Nr. NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblChaveNFE3, gridBagConstraints);

        txtNumeroNota.setMinimumSize(new Dimension(400, 20));
        txtNumeroNota.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroNota, gridBagConstraints);

        pnlDadosNotaFiscalTerceiros.setBorder(BorderFactory.createTitledBorder("Dados da Nota Fiscal de Terceiros"));

        lblIdentificadorNotaFiscalTerceiros.setText("Identificador");
        // In the third-party block, the labels keep the default relative grid position, while each
        // value field is pinned to row 1 at columns 0 to 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosNotaFiscalTerceiros.add(lblIdentificadorNotaFiscalTerceiros, gridBagConstraints);

        txtIdentificadorNotaFiscalTerceiros.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlDadosNotaFiscalTerceiros.add(txtIdentificadorNotaFiscalTerceiros, gridBagConstraints);

        lblSerieNotaFiscalTerceiros.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosNotaFiscalTerceiros.add(lblSerieNotaFiscalTerceiros, gridBagConstraints);

        txtSerieNotaFiscalTerceiros.setMinimumSize(new Dimension(70, 25));
        txtSerieNotaFiscalTerceiros.setName(""); // NOI18N
        txtSerieNotaFiscalTerceiros.setPreferredSize(new Dimension(70, 25));
        txtSerieNotaFiscalTerceiros.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlDadosNotaFiscalTerceiros.add(txtSerieNotaFiscalTerceiros, gridBagConstraints);

        lblNumeroNotaFiscalTerceiros.setText("Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosNotaFiscalTerceiros.add(lblNumeroNotaFiscalTerceiros, gridBagConstraints);

        txtNumeroNotaFiscalTerceiros.setText("contatoIntegerTextField1"); // NOI18N
        txtNumeroNotaFiscalTerceiros.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlDadosNotaFiscalTerceiros.add(txtNumeroNotaFiscalTerceiros, gridBagConstraints);

        lblDataEntradaNotaFiscalTerceiros.setText("Data Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlDadosNotaFiscalTerceiros.add(lblDataEntradaNotaFiscalTerceiros, gridBagConstraints);

        txtDataEntradaNotaFiscalTerceiros.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlDadosNotaFiscalTerceiros.add(txtDataEntradaNotaFiscalTerceiros, gridBagConstraints);

        // Places the third-party invoice block in row 2 of the main panel, between the identifier
        // row and the event date.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlDadosNotaFiscalTerceiros, gridBagConstraints);

        contatoTabbedPane1.addTab("Evento manifesto", contatoPanel2);

        // Both fill and the non-zero weights let the tabbed pane take all of the frame's space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Any change of the selected event type re-evaluates whether a justification is allowed.
     */
    private void cmbTipoEventoItemStateChanged(ItemEvent evt) {
        enableJustificativa();
    }

    /**
     * The note number is derived entirely by the NFe utility from the raw key text; it runs on
     * every focus loss, even when the key is incomplete.
     */
    private void txtChaveNFEFocusLost(FocusEvent evt) {
        txtNumeroNota.setText(CoreUtilityFactory.getUtilityNFe().getNumeroNFeChave(txtChaveNFE.getText()));
    }

    /**
     * Does nothing when there is no current object. The identifier is only written when present,
     * and the third-party block only when a note is linked, so in those cases the widgets keep
     * their previous content. A status value is expected to be present, since intValue is called
     * on it directly.
     */
    @Override
    public void currentObjectToScreen() {

        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) currentObject;

        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            dataAtualizacao = vo.getDataAtualizacao();
            // The stored justification passes through the XML special-character cleaner before
            // display, so the text shown, and later saved back from the screen, can differ from
            // what was stored.
            txtJustificativa.setText(ToolString.clearSpecialCharacXML(vo.getJustificativaEvento()));
            txtNrSequencial.setLong(vo.getNumSeqEvento());
            txtStatus.setInteger(vo.getStatus().intValue());
            txtMotivo.setText(vo.getMotivo());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            txtChaveNFE.setText(vo.getChave());
            txtNumeroNota.setText(vo.getNumeroNota());
            consultaNfeDest = vo.getConsultaNfeDest();
            // The query text is the query's identifier, a slash and its date in string form; for
            // identifier 12 it reads "12/" followed by the date. It is filled only when both the
            // link and its inner query exist.
            if (consultaNfeDest != null) {
                if (consultaNfeDest.getConsultaNFeDest() != null){
                    txtNfeAut.setText(consultaNfeDest.getConsultaNFeDest().getIdentificador()+"/"+consultaNfeDest.getConsultaNFeDest().getDataConsulta());
                }
            }
            if (vo.getNotaFiscalTerceiros() != null) {
                txtIdentificadorNotaFiscalTerceiros.setLong(vo.getNotaFiscalTerceiros().getIdentificador());
                txtSerieNotaFiscalTerceiros.setText(vo.getNotaFiscalTerceiros().getSerie());
                txtNumeroNotaFiscalTerceiros.setInteger(vo.getNotaFiscalTerceiros().getNumeroNota());
                txtDataEntradaNotaFiscalTerceiros.setCurrentDate(vo.getNotaFiscalTerceiros().getDataEntrada());
            }
        }
    }

    /**
     * Always builds a new object instead of updating the loaded one. Properties not set below,
     * such as the linked third-party invoice or the event batch, are therefore not copied from the
     * record that was shown.
     */
    @Override
    public void screenToCurrentObject() {
        EvtNFeManifestoDest vo = new EvtNFeManifestoDest();
        // A missing, zero or negative identifier is left unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The event date is always set to the moment of saving, not to the date shown on screen.
        vo.setDataEvento(new Date());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setJustificativaEvento(txtJustificativa.getText());
        vo.setNumSeqEvento(txtNrSequencial.getLong());
        vo.setMotivo(txtMotivo.getText());
        // An empty status field is stored as 0 instead of null.
        if (txtStatus.getInteger() != null) {
            vo.setStatus(txtStatus.getInteger().shortValue());
        } else {
            vo.setStatus((short) 0);
        }
        vo.setTipoEvento((TipoEventoManifestoNFe) cmbTipoEvento.getSelectedItem());
        vo.setChave(txtChaveNFE.getText());
        vo.setNumeroNota(txtNumeroNota.getText());
        // The owning company always comes from the logged-in session, not from the loaded record.
        vo.setEmpresa(getLoggedEmpresa());
        vo.setConsultaNfeDest(consultaNfeDest);
        currentObject = vo;

    }

    /**
     * DAO used by the base panel for persistence, and by deleteAction for the save that runs
     * before the base delete.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOEvtNFeManifestoDest();
    }

    /**
     * First focus goes to the event date field, even though initProperties made it read-only.
     */
    @Override
    public void getFirstFocus() {
        txtDataEvento.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        enableJustificativa();
    }

    /**
     * After the base clear, both dates are reset to now, the sequence to 1, and the hidden update
     * time and query link are dropped, so a new record does not inherit them from the previous
     * one.
     */
    @Override
    public void clearScreen() {

        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEvento.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtNrSequencial.setLong(1L);
        consultaNfeDest = null;
    }

    /**
     * Checks the object built from the screen in a fixed order: event type, key present, key
     * length, then the justification for the "operation not performed" type. The first failure
     * shows a message, focuses the matching widget and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a operação do Evento!");
            cmbTipoEvento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getChave());
        if (!retValue) {
            DialogsHelper.showError("Informe a chave da NFe!");
            txtChaveNFE.requestFocus();
            return false;
        }

        // The key is trimmed before counting, so surrounding spaces do not matter; 44 characters
        // pass, and 43 or 45 fail.
        retValue = (vo.getChave().trim().length() == 44);
        if (!retValue) {
            DialogsHelper.showError("Chave da NFe deve possuir 44 caracteres!");
            txtChaveNFE.requestFocus();
            return false;
        }

        // The event type's code must not be null, since equalsIgnoreCase is called on it; only the
        // "operation not performed" type requires a justification.
        if ((((vo.getTipoEvento().getCodEvento()).equalsIgnoreCase(NFeConstTipoManifestoDestNFe.OPERACAO_NAO_REALIZADA.getCodigo())))) {
            retValue = TextValidation.validateRequired(vo.getJustificativaEvento());
            if (!retValue) {
                DialogsHelper.showError("Informe a Justificativa do Evento!");
                txtJustificativa.requestFocus();
                return false;
            } else if (vo.getJustificativaEvento().length() < 15) {
                DialogsHelper.showError("O campo justificativa deve conter ao menos 15 caracteres!");
                txtJustificativa.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * A record with a final status cannot be edited. Before the exception is thrown, the component
     * state is set through ContatoManageComponents with the arguments shown. Otherwise the key is
     * locked when the record came from a query and editable when it did not.
     */
    @Override
    public void editAction() throws ExceptionService {
        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) currentObject;
        if ((vo != null) && (vo.getStatus() != null) && (NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus()))) {
            ContatoManageComponents.manageComponentsStateExternal(this, 0, true, 4);
            throw new ExceptionService("Não é possível editar este Evento!");
        }

        if (consultaNfeDest != null) {
            txtChaveNFE.setEnabled(false);
        } else {
            txtChaveNFE.setEnabled(true);
        }

        super.editAction();
    }

    /**
     * Does nothing without a current object and refuses records with a final status. Before the
     * base delete runs, the record's batch link is cleared and saved, and currentObject is
     * replaced by the saved instance that the DAO returns.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject == null) {
            return;
        }
        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) currentObject;
        if ((vo.getStatus() != null) && (NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus()))) {
            throw new ExceptionService("Não é possível excluir este Evento!");
        }
        vo.setLoteEventosNFe(null);
        currentObject = Service.simpleSave(getDAO(), vo);
        super.deleteAction();
    }

    /**
     * Offers a single link, id 0 with state 2, that opens the event batch screen.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteEventosNFeFrame.class).setTextoLink("Emitir Eventos").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * Only link id 0 is handled; any other id is ignored.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            List notas = new ArrayList();
            // Every item in the list is cast to EventoNFe. Only events whose status is not yet
            // final are passed to the batch screen; the final ones are dropped.
            for (Object o : getList()) {
                EventoNFe nf = (EventoNFe) o;
                if (!NFeConstStatusEventoNFe.isStatusFinal(nf.getStatus())) {
                    notas.add(nf);
                }
            }
            ((LoteEventosNFeFrame) comp).exibirEventos(notas);
            // After handing the events over, this frame drops its screen values, current object
            // and list, so it no longer holds the events that were passed on.
            clearScreen();
            currentObject = null;
            setList(new ArrayList());
        }
    }

    /**
     * Printing does nothing for this form.
     */
    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Option ids 0 and 1 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Evento NFe").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Desvincular Nota Terceiros").setIdOption(1));
        return aux;
    }

    /**
     * Option 0 exports XML for the whole loaded list, not just the current record; option 1
     * unlinks an invoice chosen by the user.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (isEquals(option.getIdOption(), 0)) {
            ExportarXMLEventoNFeFrame.showDialog(getList());
        } else if (isEquals(option.getIdOption(), 1)) {
            desvincularNotaTerceiros();
        }
    }

    /**
     * Skipped when no type is selected or the screen state is 0. Otherwise, choosing "operation
     * not performed" enables the justification, and any other type clears the typed text and
     * disables the field, so switching types throws away what was typed.
     */
    private void enableJustificativa() {
        TipoEventoManifestoNFe vo = (TipoEventoManifestoNFe) cmbTipoEvento.getSelectedItem();
        if ((vo != null) && (getCurrentState() != 0)) {
            if ((((vo.getCodEvento()).equalsIgnoreCase(NFeConstTipoManifestoDestNFe.OPERACAO_NAO_REALIZADA.getCodigo())))) {
                txtJustificativa.setEnabled(true);
            } else {
                txtJustificativa.clear();
                txtJustificativa.setEnabled(false);
            }
        }
    }

    /**
     * Loads every event type into the combo once the frame is shown, replacing its model;
     * screenToCurrentObject relies on the items being TipoEventoManifestoNFe. A lookup failure is
     * rethrown as FrameDependenceException with the service message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List tipo = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoEventoManifestoNFe());
            cmbTipoEvento.setModel(new DefaultComboBoxModel(tipo.toArray()));
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os tipos de manifesto. " + ex.getMessage(), ex);
        }
    }

    /**
     * Only sets the shown event date to now.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataEvento.setCurrentDate(new Date());
    }

    /**
     * Lets the user pick any third-party invoice, not necessarily the one linked to the current
     * record. A cancelled search returns null and changes nothing. Otherwise the invoice's event
     * link is cleared, the invoice is saved, and the result is reported through the error dialog
     * helper.
     */
    private void desvincularNotaTerceiros() {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        if (notaFiscalTerceiros != null) {
            notaFiscalTerceiros.setEvtNFeManifestoDest(null);
            serviceNotaFiscalTerceirosImpl.saveOrUpdate(notaFiscalTerceiros);
            DialogsHelper.showError("Nota desvinculada do Evento Manifesto Destinatário!");
        }
    }

    /**
     * Widget fields built by initComponents; the protected ones are also reachable from
     * subclasses.
     */
    private ContatoComboBox cmbTipoEvento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupOperacao;
    private ContatoButtonGroup groupStatusNFe;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblChaveNFE;
    private ContatoLabel lblChaveNFE1;
    private ContatoLabel lblChaveNFE3;
    private ContatoLabel lblDataEmissao1;
    private ContatoLabel lblDataEntradaNotaFiscalTerceiros;
    protected ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorNotaFiscalTerceiros;
    private ContatoLabel lblNumeroNotaFiscalTerceiros;
    private ContatoLabel lblSerieNotaFiscalTerceiros;
    private ContatoPanel pnlDadosNotaFiscalTerceiros;
    protected ContatoTextField txtChaveNFE;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntradaNotaFiscalTerceiros;
    private ContatoDateTimeTextField txtDataEvento;
    protected IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorNotaFiscalTerceiros;
    private ContatoTextArea txtJustificativa;
    private ContatoTextArea txtMotivo;
    protected ContatoTextField txtNfeAut;
    private ContatoLongTextField txtNrSequencial;
    protected ContatoTextField txtNumeroNota;
    private ContatoIntegerTextField txtNumeroNotaFiscalTerceiros;
    private ContatoTextField txtSerieNotaFiscalTerceiros;
    private ContatoIntegerTextField txtStatus;
}
