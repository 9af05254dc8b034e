/*
 * Builds and edits a cancellation event for a CTe. The user picks a CTe through a finder, and it
 * is accepted only when its info status is 100, a service reports its period as not blocked, and
 * none of its titles has dependencies; the user then types a justification. currentObjectToScreen
 * and screenToCurrentObject copy an EvtCTeCancelamento to and from the fields, and the cte and
 * dataAtualizacao fields carry values that have no editable widget. isValidBeforeSave checks the
 * CTe, a justification of at least 15 characters, the user and the titles again. Edit and delete
 * are refused for status 135 or 136, a link passes the listed events whose status is non-null and
 * not 135 to a batch frame, and an option exports the whole list to XML.
 */
package mentor.gui.frame.transportador.eventocancelamentocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.ExportarXMLEventoCTeFrame;
import mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implements ActionListener for the search button, LinkedClass for getLinks and processLink, and
 * OptionMenuClass for getOptions and processOption. currentObject, getList, setList and logger are
 * used here but come from BasePanel.
 */
public class EvtCTeCancelamentoFrame extends BasePanel implements ActionListener, LinkedClass, OptionMenuClass {

    /**
     * Update timestamp of the loaded event. It has no widget: currentObjectToScreen stores it,
     * screenToCurrentObject writes it back unchanged, and clearScreen sets it to null so a new
     * event carries no old value.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected CTe, or null. currentObjectToScreen sets it from the loaded event, and pesquisarCte
     * sets it from the finder or to null when the search is cancelled or rejected.
     * screenToCurrentObject copies it into the event as is.
     */
    private Cte cte;
    private ContatoButton btnPesquisar;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblChaveCte;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEvento;
    private ContatoLabel lblDestinatario;
    private ContatoLabel lblIdDestinatario;
    private ContatoLabel lblIdRemetente;
    private ContatoLabel lblIdTomadorServico;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblJustificativaEvento;
    private ContatoLabel lblNrCte;
    private ContatoLabel lblNrSequencial;
    private ContatoLabel lblRemetente;
    private ContatoLabel lblSerie;
    private ContatoLabel lblTomadorServico;
    private ContatoPanel pnlCte;
    /**
     * Read-only user panel. clearScreen shows the session user and currentObjectToScreen shows the
     * event's user, and its current object becomes the event's usuario on save.
     */
    private SearchEntityFrame pnlUsuario;
    private ContatoTextField txtChaveCte;
    private ContatoLongTextField txtCodStatus;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataEvento;
    private ContatoTextField txtDestinatario;
    private ContatoLongTextField txtIdDestinatario;
    private ContatoLongTextField txtIdRemetente;
    private ContatoLongTextField txtIdTomadorServico;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtJustificativaEvento;
    private ContatoTextArea txtMotivo;
    private ContatoLongTextField txtNrCte;
    private ContatoLongTextField txtNrSequencial;
    private ContatoTextField txtRemetente;
    private ContatoTextField txtSerie;
    private ContatoTextField txtTomadorServico;

    /**
     * initComponents must run first, because initEvent calls methods on the fields that it
     * creates.
     */
    public EvtCTeCancelamentoFrame() {
        initComponents();
        initEvent();
    }

    private void initEvent() {
        btnPesquisar.addActionListener(this);
        // Runs after initComponents, so 1000 columns replaces the 20 set there for the
        // justification area.
        txtJustificativaEvento.setColumns(1000);

        // The sequence number starts at 1; clearScreen sets it to 1 again for each new event.
        txtNrSequencial.setLong(1L);

        // The user finder needs its DAO. Being read-only, the panel only displays the user that
        // clearScreen or currentObjectToScreen gives it.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();

    }

    /**
     * Main grid rows: 0 to 1 identifier and registration date, 2 to 3 event date and sequence, 4
     * the CTe panel, 5 to 6 status, 7 motive, 8 to 9 justification, 10 the user panel. Only the
     * user panel has weights, so it takes all extra space and the rest stays packed at the top
     * left.
     */
    private void initComponents() {
        
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtDataEvento = new ContatoDateTimeTextField();
        lblDataEvento = new ContatoLabel();
        lblNrSequencial = new ContatoLabel();
        txtNrSequencial = new ContatoLongTextField();
        pnlCte = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        lblSerie = new ContatoLabel();
        lblNrCte = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblChaveCte = new ContatoLabel();
        txtSerie = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtChaveCte = new ContatoTextField();
        txtNrCte = new ContatoLongTextField();
        lblIdTomadorServico = new ContatoLabel();
        txtIdTomadorServico = new ContatoLongTextField();
        txtTomadorServico = new ContatoTextField();
        lblTomadorServico = new ContatoLabel();
        lblIdRemetente = new ContatoLabel();
        lblRemetente = new ContatoLabel();
        lblIdDestinatario = new ContatoLabel();
        lblDestinatario = new ContatoLabel();
        txtIdRemetente = new ContatoLongTextField();
        txtIdDestinatario = new ContatoLongTextField();
        txtRemetente = new ContatoTextField();
        txtDestinatario = new ContatoTextField();
        lblCodStatus = new ContatoLabel();
        txtCodStatus = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        lblJustificativaEvento = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtJustificativaEvento = new ContatoTextArea();
        pnlUsuario = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The registration date has no label of its own; the 150-pixel left inset moves it right
        // of the identifier in row 1.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtDataEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEvento, gridBagConstraints);

        lblDataEvento.setText("Data do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEvento, gridBagConstraints);

        lblNrSequencial.setText("Nr. Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrSequencial, gridBagConstraints);

        txtNrSequencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrSequencial, gridBagConstraints);

        // The CTe panel is fixed at 670 by 250. Its grid: row 0 search button, rows 1 to 2 series,
        // number, emission date and key, rows 3 to 4 service taker, 5 to 6 sender, 7 to 8
        // recipient. All its fields are read-only and only preencherCTe or limparCte changes them.
        pnlCte.setBorder(BorderFactory.createTitledBorder("CTe"));
        pnlCte.setMinimumSize(new Dimension(670, 250));
        pnlCte.setPreferredSize(new Dimension(670, 250));

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(btnPesquisar, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblSerie, gridBagConstraints);

        lblNrCte.setText("Nr. do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblNrCte, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblDataEmissao, gridBagConstraints);

        lblChaveCte.setText("Chave CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblChaveCte, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(70, 18));
        txtSerie.setPreferredSize(new Dimension(70, 18));
        txtSerie.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtSerie, gridBagConstraints);

        txtDataEmissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtDataEmissao, gridBagConstraints);

        txtChaveCte.setMinimumSize(new Dimension(400, 18));
        txtChaveCte.setPreferredSize(new Dimension(400, 18));
        txtChaveCte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtChaveCte, gridBagConstraints);

        txtNrCte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtNrCte, gridBagConstraints);

        lblIdTomadorServico.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblIdTomadorServico, gridBagConstraints);

        txtIdTomadorServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtIdTomadorServico, gridBagConstraints);

        txtTomadorServico.setMinimumSize(new Dimension(400, 18));
        txtTomadorServico.setPreferredSize(new Dimension(400, 18));
        txtTomadorServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtTomadorServico, gridBagConstraints);

        lblTomadorServico.setText("Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblTomadorServico, gridBagConstraints);

        lblIdRemetente.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblIdRemetente, gridBagConstraints);

        lblRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblRemetente, gridBagConstraints);

        lblIdDestinatario.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblIdDestinatario, gridBagConstraints);

        lblDestinatario.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(lblDestinatario, gridBagConstraints);

        txtIdRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtIdRemetente, gridBagConstraints);

        txtIdDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtIdDestinatario, gridBagConstraints);

        txtRemetente.setMinimumSize(new Dimension(400, 18));
        txtRemetente.setPreferredSize(new Dimension(400, 18));
        txtRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtRemetente, gridBagConstraints);

        txtDestinatario.setMinimumSize(new Dimension(400, 18));
        txtDestinatario.setPreferredSize(new Dimension(400, 18));
        txtDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on the last cell of the CTe panel take its extra space, so the other cells stay
        // at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCte.add(txtDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCte, gridBagConstraints);

        lblCodStatus.setText("Cód. Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodStatus, gridBagConstraints);

        txtCodStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodStatus, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(550, 70));
        jScrollPane1.setPreferredSize(new Dimension(550, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setRows(5);
        txtMotivo.setReadOnly();
        jScrollPane1.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblJustificativaEvento.setText("Justificativa do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblJustificativaEvento, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(550, 100));
        jScrollPane2.setPreferredSize(new Dimension(550, 100));

        txtJustificativaEvento.setColumns(20);
        txtJustificativaEvento.setRows(5);
        jScrollPane2.setViewportView(txtJustificativaEvento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Casts currentObject; when it is null nothing is changed. Fields are filled in order, and
        // later lines may overwrite what preencherCTe wrote.
        EvtCTeCancelamento vo = (EvtCTeCancelamento) currentObject;
        if (vo != null) {
            // A null identifier leaves the identifier field as it was, not cleared.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.cte = vo.getCte();
            // preencherCTe dereferences the CTe and its taker, sender and recipient chains without
            // null checks, so a loaded event needs a CTe with all of them set.
            preencherCTe(this.cte);
            // The justification is passed through clearSpecialCharacXML both here and in
            // screenToCurrentObject, so the text shown and the text saved are both cleaned.
            txtJustificativaEvento.setText(ToolString.clearSpecialCharacXML(vo.getJustificativaEvento()));
            txtNrSequencial.setLong(vo.getNumSeqEvento());
            // getStatus is unboxed with longValue, so the loaded event must have a non-null
            // status.
            txtCodStatus.setLong(vo.getStatus().longValue());
            txtMotivo.setText(vo.getMotivo());
            // Runs after preencherCTe, so the event's own key replaces the CTe key that
            // preencherCTe put in this field.
            txtChaveCte.setText(vo.getChave());

            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so any value on the previous currentObject that is
        // not set below is not carried over.
        EvtCTeCancelamento vo = new EvtCTeCancelamento();
        // Only a positive identifier is copied; null or 0 leaves the new event without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The event date is always the time of this call, not the value shown in txtDataEvento,
        // which is display only.
        vo.setDataEvento(new Date());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setJustificativaEvento(ToolString.clearSpecialCharacXML(txtJustificativaEvento.getText()));
        vo.setCte(cte);
        vo.setNumSeqEvento(txtNrSequencial.getLong());
        vo.setMotivo(txtMotivo.getText());
        // The status comes from the read-only field (0 for a new event, the stored status for a
        // loaded one) and is narrowed with shortValue, so 135L becomes (short) 135. getLong must
        // not return null here.
        vo.setStatus(txtCodStatus.getLong().shortValue());
        // The note number is the CTe number field's text, as preencherCTe filled it from the
        // selected CTe.
        vo.setNumeroNota(txtNrCte.getText());
        // The key is whatever the key field holds: the CTe key after a search, or the event's
        // stored key after a load.
        vo.setChave(txtChaveCte.getText());

        // The user panel must hold a Usuario, or this cast fails.
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel goes through the EvtCTeCancelamento DAO.
        return CoreDAOFactory.getInstance().getDAOEvtCTeCancelamento();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the justification, the only field the user types into.
        txtJustificativaEvento.requestFocus();
    }

    @Override
    public void clearScreen() {
        // super.clearScreen runs first, and the defaults below are set after it, so they are what
        // the screen shows for a new event.
        super.clearScreen();
        // Both dates start at the current time; the event date is replaced again by new Date() in
        // screenToCurrentObject.
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEvento.setCurrentDate(new Date());
        this.dataAtualizacao = null;
        txtNrSequencial.setLong(1L);

        // A new event is not sent yet: status 0 (screenToCurrentObject reads this read-only field).
        txtCodStatus.setLong(0L);
        // A new event is tied to the session user from StaticObjects.
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EvtCTeCancelamento vo = (EvtCTeCancelamento) this.currentObject;

        if (vo == null) {
            return false;
        }

        // A null CTe comes from a cancelled or rejected search, since pesquisarCte sets cte to
        // null in both cases.
        retValue = TextValidation.validateRequired(vo.getCte());
        if (!retValue) {
            DialogsHelper.showError("Informe o CTe a ser corrigido!");
            btnPesquisar.requestFocus();
            return false;
        }
        // Required is checked before the length test, so getJustificativaEvento is used there only
        // after this check has passed.
        retValue = TextValidation.validateRequired(vo.getJustificativaEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Justificativa do Evento!");
            txtJustificativaEvento.requestFocus();
            return false;
        }
        // Counts the text after clearSpecialCharacXML. For example, 14 characters are rejected and
        // 15 pass.
        if (vo.getJustificativaEvento().length() < 15) {
            DialogsHelper.showError("O campo justificativa deve conter ao menos 15 caracteres!");
            txtJustificativaEvento.requestFocus();
            return false;
        }

        // Focus goes to the identifier field of the user panel, since the panel itself is
        // read-only.
        if (!TextValidation.validateRequired(vo.getUsuario())) {
            DialogsHelper.showError("Usuário é obrigatório!");
            pnlUsuario.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        // The titles are checked again at save time, so a loaded or earlier selected CTe is tested
        // against the current title state. The helper shows its own message, so none is shown
        // here, and getTitulos must not be null.
        if (existeDependenciasTitulos(vo.getCte())) {
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnPesquisar is registered with this listener, in initEvent.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarCte();
        }
    }

    /**
     * The cte field is set from the finder result only after validation passes. When the search is
     * cancelled or the CTe is rejected, the fields are cleared and cte is set to null.
     * screenToCurrentObject then stores that value, and the required check in
     * isValidBeforeSave blocks a null one.
     */
    private void pesquisarCte() {
        try {
            // findOne returning null is treated like a rejected CTe: the cte field is cleared
            // along with the panel.
            Cte encontrado = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
            if (encontrado != null && validarCte(encontrado)) {
                cte = encontrado;
                preencherCTe(cte);
            } else {
                cte = null;
                limparCte();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao verificar o CTe: " + ex.getMessage());
        }
    }

    private boolean validarCte(Cte cte) throws ExceptionService {
        // Only status 100 is accepted. A null status or any other value shows the status message
        // and returns false. getCteInfo must be non-null. The blocked-period check runs before the
        // title check, so a blocked CTe never reaches the service calls for its titles.
        if (cte != null && cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus().shortValue() == 100) {
            if (verificarBloqueio(cte)) {
                DialogsHelper.showError("CTe encontra-se em um período que já foi bloqueado.");
                return false;
            }
            if (existeDependenciasTitulos(cte)) {
                return false;
            }
            return true;
        }
        // Reached for every CTe whose status is not exactly 100.
        DialogsHelper.showError("O status do CTe é inválido para efetuar o cancelamento. Para cancelar o CTe a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso!");
        return false;
    }

    /**
     * Sends the CTe's company and emission date to the findbloqueioCte service method and unboxes
     * its result; true means the period is blocked, and a null result would throw a
     * NullPointerException here.
     */
    private boolean verificarBloqueio(Cte cte) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", cte.getEmpresa());
        r.setAttribute("dataEmissao", cte.getDataEmissao());
        return (Boolean) ServiceFactory.getCteService().execute(r, "findbloqueioCte");
    }

    /**
     * Copies the CTe's series, number, emission date, key and the identifiers and names of its
     * taker, sender and recipient into the read-only panel. The caller must pass a non-null CTe
     * with all these nested objects present.
     */
    private void preencherCTe(Cte cte) {
        txtSerie.setText(cte.getSerie());
        txtNrCte.setLong(cte.getNumero());
        txtDataEmissao.setCurrentDate(cte.getDataEmissao());
        txtChaveCte.setText(cte.getChaveCte());
        txtIdTomadorServico.setLong(cte.getClienteTomador().getCliente().getIdentificador());
        txtTomadorServico.setText(cte.getClienteTomador().getCliente().getPessoa().getNome());
        txtIdRemetente.setLong(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getIdentificador());
        txtRemetente.setText(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome());
        txtIdDestinatario.setLong(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getIdentificador());
        txtDestinatario.setText(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome());
    }

    /**
     * Clears only the CTe panel fields; the caller is the one that sets the cte field to null.
     */
    private void limparCte() {
        txtSerie.clear();
        txtNrCte.clear();
        txtDataEmissao.clear();
        txtChaveCte.clear();
        txtIdTomadorServico.clear();
        txtTomadorServico.clear();
        txtIdRemetente.clear();
        txtRemetente.clear();
        txtIdDestinatario.clear();
        txtDestinatario.clear();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Throws for status 136 or 135, so neither can be edited. A null currentObject or a null
        // status lets the base edit go ahead.
        EvtCTeCancelamento vo = (EvtCTeCancelamento) currentObject;
        if ((vo != null) && (vo.getStatus() != null)
                && ((vo.getStatus().shortValue() == 136)
                || (vo.getStatus().shortValue() == 135))) {
            throw new ExceptionService("Não é possível editar este Evento!");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Same status rule as editAction, here stopping deletion with its own message.
        EvtCTeCancelamento vo = (EvtCTeCancelamento) currentObject;
        if ((vo != null) && (vo.getStatus() != null)
                && ((vo.getStatus().shortValue() == 136)
                || (vo.getStatus().shortValue() == 135))) {
            throw new ExceptionService("Não é possível excluir este Evento!");
        }
        super.deleteAction();
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        // One link to the event batch frame, with id 0 and state 2; processLink acts on this id.
        aux.add(LinkClass.newInstance(LoteEventosCTeFrame.class).setTextoLink("Emitir Eventos").setIdLink(0).setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // Builds the list from getList, casting each item to EventoCTe and keeping only those with
        // a non-null status other than 135. For statuses 0, 135, 136 and null, the ones with 0 and
        // 136 are passed on.
        if (linkClass.getIdLink() == 0) {
            List cte = new ArrayList();
            for (Object o : getList()) {
                EventoCTe e = (EventoCTe) o;
                if ((e.getStatus() != null) && (e.getStatus().shortValue() != 135)) {
                    cte.add(e);
                }
            }
            ((LoteEventosCTeFrame) comp).exibirEventos(cte);
            // After the hand-off the panel resets to a new-event state: the fields are cleared,
            // currentObject becomes null and the list is emptied.
            clearScreen();
            currentObject = null;
            setList(new ArrayList());
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // One menu option, id 0, handled in processOption.
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Evento CTe").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            // Passes the whole list, without the status filter used in processLink.
            ExportarXMLEventoCTeFrame.showDialog(getList());
        }
    }

    /**
     * Asks about each title in turn and stops at the first with a dependency, showing that title's
     * identifier in the message. An empty title list returns false with no service call.
     */
    private boolean existeDependenciasTitulos(Cte vo) {
        for (Titulo t : vo.getTitulos()) {
            if (existeDependenciasTitulos(t)) {
                DialogsHelper.showError("Não é possível gerar o Cancelamento para esta Nota Fiscal. O título "
                        + t.getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!");
                return true;
            }
        }
        return false;
    }

    /**
     * If the service throws, the error is logged and an error dialog is shown, then this returns
     * true. A failed check therefore counts as a dependency and blocks saving and selection. A
     * null service result unboxes to a NullPointerException, which the catch does not handle.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existe dependencia ao titulo.");
            return true;
        }
    }
}
