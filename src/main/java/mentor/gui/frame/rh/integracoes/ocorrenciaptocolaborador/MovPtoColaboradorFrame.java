/*
 * Edits one time-clock occurrence record (MovPtoColaborador) for an employee who is set on the
 * panel before a new record starts. newAction needs that employee and copies it and its cost
 * centre into two read-only search panels. afterShow loads the occurrence types into the combo
 * box, and each time a type is selected the hour fields and the quantity are set from the type's
 * reference kind. currentObjectToScreen and screenToCurrentObject copy the record to and from the
 * widgets, with the update timestamp kept in a field. isValidBeforeSave runs ordered checks and
 * then two database searches, for a duplicate occurrence and for a benefit closing in the same
 * month.
 */
package mentor.gui.frame.rh.integracoes.ocorrenciaptocolaborador;

import com.touchcomp.basementor.constants.enums.tipoocorrenciaponto.EnumTipoOcorrenciaPontoTipoReferencia;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovPtoColaborador;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTimeTextField;
import contato.swing.ContatoToolbarItens;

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
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.integracoes.planilhaponto.status.TipoOcorrenciaPontoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

public class MovPtoColaboradorFrame extends BasePanel implements EntityChangedListener {

    /**
     * Used by afterShow and verificarSituacoes to log a failed lookup before the message is shown
     * to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the loaded record's update timestamp, because no widget shows it.
     * screenToCurrentObject builds a new object on every call, so without this field the timestamp
     * would be lost on save.
     */
    private Timestamp dataAtualizacao;
    /**
     * The employee that newAction requires. The caller must set it before a new record is started,
     * or newAction throws.
     */
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Each search panel gets its DAO so it knows which entity to look up. The two employee panels
     * share the employee DAO. Only the main employee panel reports changes to this class. The
     * three liberar calls then set the starting state from the still-unchecked boxes: the
     * substitute panel is disabled, the cancellation reason is hidden and the quantity is
     * read-only.
     */
    public MovPtoColaboradorFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaboradorSubstituido.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaborador.addEntityChangedListener(this);
        liberarColaboradorSubstituido();
        liberarMotivoCancelamento();
        liberarHoraManual();
    }

    private void initComponents() {

        autoCompleteSearchColaboradorEntityFrame2 = new AutoCompleteSearchColaboradorEntityFrame();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtDataOcorrencia = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        cmbTipoOcorrencia = new ContatoComboBox();
        chcAbonarOcorrencia = new ContatoCheckBox();
        chcCancelarMovimentacao = new ContatoCheckBox();
        lblMotivoCancelamento = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlColaboradorSubstituido = new AutoCompleteSearchColaboradorEntityFrame();
        jScrollPane4 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtHoraInicial = new ContatoTimeTextField();
        contatoLabel4 = new ContatoLabel();
        txtHoraFinal = new ContatoTimeTextField();
        contatoLabel5 = new ContatoLabel();
        txtReferencia = new ContatoDoubleTextField();
        chcInformarHoraManual = new ContatoCheckBox();
        chcHouveSubstituido = new ContatoCheckBox();
        jScrollPane5 = new JScrollPane();
        txtMotivoCanc = new ContatoTextComponent();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);

        // Rows by gridy: 0 toolbar, 1 header, 2 employee, 3–4 date and type, 5 hours panel, 6
        // abono checkbox, 7 cost centre, 8–9 description, 10–12 cancellation checkbox, label and
        // reason, 13–14 substitute checkbox and panel. A new widget needs a free row, or it will
        // overlap an existing one.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // The employee can't be picked here. newAction or currentObjectToScreen fills it from the
        // record.
        pnlColaborador.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        contatoLabel1.setText("Data Ocorrencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataOcorrencia, gridBagConstraints);

        contatoLabel2.setText("Tipo Ocorrencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Swing fires itemStateChanged for the deselected item and again for the newly selected
        // one. verificarTipoReferencia therefore runs twice per change, and the run for the new
        // selection is the one that counts.
        cmbTipoOcorrencia.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoOcorrenciaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoOcorrencia, gridBagConstraints);

        chcAbonarOcorrencia.setText("Abonar Ocorrencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcAbonarOcorrencia, gridBagConstraints);

        chcCancelarMovimentacao.setText("Cancelar Movimentação");
        chcCancelarMovimentacao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcCancelarMovimentacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcCancelarMovimentacao, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblMotivoCancelamento, gridBagConstraints);

        contatoLabel8.setText("Descrição Ocorrencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        // The cost centre is read-only because newAction copies it from the employee and
        // currentObjectToScreen copies it from the stored record.
        pnlCentroCusto.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 15, 0);
        add(pnlColaboradorSubstituido, gridBagConstraints);

        // The fixed 400x96 size of the scroll pane sets the visible box. The 1000 columns given to
        // the text component below only affect its preferred width inside the viewport.
        jScrollPane4.setMinimumSize(new Dimension(400, 96));
        jScrollPane4.setPreferredSize(new Dimension(400, 96));

        txtObservacao.setColumns(1000);
        txtObservacao.setRows(5);
        jScrollPane4.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        // Holds the start and end times, the manual-hours checkbox and the quantity on one row,
        // with labels on the row above. It has a fixed height of 40 pixels.
        contatoPanel1.setMinimumSize(new Dimension(400, 40));
        contatoPanel1.setPreferredSize(new Dimension(400, 40));

        contatoLabel3.setText("Hora Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // Losing focus on either time field recomputes the quantity from both fields, so editing
        // start or end has the same effect.
        txtHoraInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtHoraInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtHoraInicial, gridBagConstraints);

        contatoLabel4.setText("Hora Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtHoraFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtHoraFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtHoraFinal, gridBagConstraints);

        contatoLabel5.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Quantity field. verificarQuantidade and verificarTipoReferencia write to it, and the
        // user can only type in it while "Informar Hora Manual" is checked.
        contatoPanel1.add(txtReferencia, gridBagConstraints);

        chcInformarHoraManual.setText("Informar Hora Manual");
        chcInformarHoraManual.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInformarHoraManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcInformarHoraManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        chcHouveSubstituido.setText("Colaborador Substituido");
        chcHouveSubstituido.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcHouveSubstituidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcHouveSubstituido, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(400, 96));
        jScrollPane5.setPreferredSize(new Dimension(400, 96));

        txtMotivoCanc.setColumns(1000);
        txtMotivoCanc.setRows(5);
        jScrollPane5.setViewportView(txtMotivoCanc);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane5, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
    }

    /**
     * The substitute panel follows this checkbox each time it is clicked.
     */
    private void chcHouveSubstituidoActionPerformed(ActionEvent evt) {
        liberarColaboradorSubstituido();
    }

    private void chcInformarHoraManualActionPerformed(ActionEvent evt) {
        liberarHoraManual();
    }

    private void chcCancelarMovimentacaoActionPerformed(ActionEvent evt) {
        liberarMotivoCancelamento();
    }

    /**
     * The end time and the start time share the same recomputation, see verificarQuantidade.
     */
    private void txtHoraFinalFocusLost(FocusEvent evt) {
        verificarQuantidade();
    }

    private void txtHoraInicialFocusLost(FocusEvent evt) {
        verificarQuantidade();
    }

    /**
     * Fires on every selection change, including when currentObjectToScreen sets the item while a
     * record loads. verificarTipoReferencia has its own toolbar-state guard.
     */
    private void cmbTipoOcorrenciaItemStateChanged(ItemEvent evt) {
        verificarTipoReferencia();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            MovPtoColaborador vo = (MovPtoColaborador) currentObject;
            // The identifier is only shown when it is positive, so a null or zero id leaves the
            // header field untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Search panels need setCurrentObject followed by currentObjectToScreen. Setting the
            // object alone does not update what the panel displays.
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtDataOcorrencia.setCurrentDate(vo.getDataOcorrencia());
            cmbTipoOcorrencia.setSelectedItem(vo.getTipoOcorrencia());
            txtHoraInicial.setCurrentDate(vo.getHoraInicial());
            txtHoraFinal.setCurrentDate(vo.getHoraFinal());
            txtReferencia.setDouble(vo.getReferencia());
            chcAbonarOcorrencia.setSelectedFlag(vo.getAbonar());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            chcHouveSubstituido.setSelectedFlag(vo.getHouveSubstuicao());
            pnlColaboradorSubstituido.setCurrentObject(vo.getColaboradorSubstituido());
            pnlColaboradorSubstituido.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            chcCancelarMovimentacao.setSelectedFlag(vo.getCancelarMovimentacao());
            txtMotivoCanc.setText(vo.getMotivoCancelamento());
            chcInformarHoraManual.setSelectedFlag(vo.getInformarHoraManual());
            // The liberar calls come after every flag is set, so the enabled, visible and editable
            // states match the loaded record and not the previous one.
            liberarColaboradorSubstituido();
            liberarMotivoCancelamento();
            liberarHoraManual();

        }
    }

    @Override
    public void screenToCurrentObject() {
        MovPtoColaborador vo = new MovPtoColaborador();
        // An identifier is copied only when it is positive. Otherwise the object keeps a null id,
        // which existeMovimentacaoColaboradorData reads as a new record.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataOcorrencia(txtDataOcorrencia.getCurrentDate());
        vo.setTipoOcorrencia((TipoOcorrenciaPonto) cmbTipoOcorrencia.getSelectedItem());
        vo.setHoraInicial(txtHoraInicial.getCurrentDate());
        vo.setHoraFinal(txtHoraFinal.getCurrentDate());
        vo.setReferencia(txtReferencia.getDouble());
        vo.setAbonar(chcAbonarOcorrencia.isSelectedFlag());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The substitute and the cancellation reason are copied even when their checkbox is off or
        // the field is hidden. Any text or employee left in them is saved along with the flags.
        vo.setColaboradorSubstituido((Colaborador) pnlColaboradorSubstituido.getCurrentObject());
        vo.setHouveSubstuicao(chcHouveSubstituido.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        vo.setCancelarMovimentacao(chcCancelarMovimentacao.isSelectedFlag());
        vo.setMotivoCancelamento(txtMotivoCanc.getText());
        vo.setInformarHoraManual(chcInformarHoraManual.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMovPtoColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtDataOcorrencia.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if (c != null && !c.isEmpty()) {
            cmbTipoOcorrencia.setModel(new DefaultComboBoxModel(c.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoOcorrenciaPontoFrame.class)
                    .setTexto("Primeiro cadastre os Tipos de Ocorrencias."));
        }

    }

    /**
     * The panel is only disabled. Its selected employee stays and is still saved by
     * screenToCurrentObject.
     */
    public void liberarColaboradorSubstituido() {
        if (chcHouveSubstituido.isSelected()) {
            pnlColaboradorSubstituido.setEnabled(true);
        } else {
            pnlColaboradorSubstituido.setEnabled(false);
        }
    }

    /**
     * The label and the scroll pane are hidden together so the reason box never shows without its
     * title.
     */
    public void liberarMotivoCancelamento() {
        if (chcCancelarMovimentacao.isSelected()) {
            jScrollPane5.setVisible(true);
            lblMotivoCancelamento.setVisible(true);
        } else {
            jScrollPane5.setVisible(false);
            lblMotivoCancelamento.setVisible(false);
        }
    }

    /**
     * While unchecked, the quantity can only change through verificarQuantidade or
     * verificarTipoReferencia.
     */
    private void liberarHoraManual() {
        if (chcInformarHoraManual.isSelected()) {
            txtReferencia.setEditable(true);
        } else {
            txtReferencia.setEditable(false);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MovPtoColaborador vo = (MovPtoColaborador) currentObject;

        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o colaborador");
            pnlColaborador.requestFocus();
            return retValue;
        }
        // An occurrence is refused only when the dismissal date is strictly before the occurrence
        // date, so an occurrence on the dismissal day itself passes. A missing occurrence date
        // skips this check here and is reported by the next one.
        if (vo.getColaborador().getDataDemissao() != null && vo.getDataOcorrencia() != null && vo.getColaborador().getDataDemissao().before(vo.getDataOcorrencia())) {
            DialogsHelper.showError("Colaborador já desligado neste ocorrencia. ");
            txtDataOcorrencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataOcorrencia());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da ocorrencia");
            txtDataOcorrencia.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoOcorrencia());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Ocorrencia");
            cmbTipoOcorrencia.requestFocus();
            return retValue;
        }
        // The type was already required above, and a type whose reference kind is null is refused
        // here. The selection handler only warns about that case, it does not block saving.
        if (vo.getTipoOcorrencia().getTipoReferencia() == null) {
            DialogsHelper.showError("Informe o Tipo de Referencia no cadastro da Ocorrencia");
            cmbTipoOcorrencia.requestFocus();
            return false;
        }
        // Start and end times are required only for hour-based types. For a daily type both may be
        // empty, since verificarTipoReferencia disables those fields and fills the default
        // quantity instead.
        if (vo.getTipoOcorrencia().getTipoReferencia().equals(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_HORAS.getValue())) {
            retValue = TextValidation.validateRequired(vo.getHoraInicial());
            if (!retValue) {
                DialogsHelper.showError("Informe a Hora Inicial");
                txtHoraInicial.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getHoraFinal());
            if (!retValue) {
                DialogsHelper.showError("Informe a Hora Final");
                txtHoraFinal.requestFocus();
                return false;
            }

        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            DialogsHelper.showError("Informe o Centro de Custo");
            pnlCentroCusto.requestFocus();
            return false;
        }
        // A substitute is required only when the substitution flag equals 1. Any other value skips
        // the check.
        if (vo.getHouveSubstuicao().equals((short) 1) && vo.getColaboradorSubstituido() == null) {
            DialogsHelper.showError("Informe o Colaborador Substituido");
            pnlColaboradorSubstituido.requestFocus();
            return false;
        }

        retValue = verificarSituacoes();
        if (!retValue) {
            return false;
        }
        return true;
    }

    /**
     * Runs only when both times are filled. A start later than the end shows an error and leaves
     * the quantity as it was. Otherwise the difference from DateUtil.calcularDifHoras replaces the
     * quantity. Example: 08:00 to 12:30 passes the order check and its difference is written,
     * while 13:00 to 12:00 shows the error and writes nothing.
     */
    private void verificarQuantidade() {
        if ((txtHoraInicial.getCurrentDate() != null) && (txtHoraFinal.getCurrentDate() != null)) {
            if (txtHoraInicial.getCurrentDate().after(txtHoraFinal.getCurrentDate())) {
                DialogsHelper.showError("Hora Final está Menor que Hora Inicial");
                return;
            }
            Double ref = DateUtil.calcularDifHoras(txtHoraInicial.getCurrentDate(), txtHoraFinal.getCurrentDate());
            txtReferencia.setDouble(ref);
        } else {
            return;
        }
    }

    private void verificarTipoReferencia() {
        // While the toolbar reports state 0, changing the type leaves the hour fields and the
        // quantity alone.
        if (toolbarItensBasicButtons1.getState() == 0) {
            return;
        }
        if (cmbTipoOcorrencia.getSelectedItem() == null) {
            return;
        }
        TipoOcorrenciaPonto tp = (TipoOcorrenciaPonto) cmbTipoOcorrencia.getSelectedItem();
        // A type without a reference kind only gets a warning here. Saving it is blocked later in
        // isValidBeforeSave.
        if (tp.getTipoReferencia() == null) {
            DialogsHelper.showError("Informe o Tipo de Referencia no cadastro da Ocorrencia");
            return;
        }
        // A daily type disables both time fields and sets the quantity to the type's default
        // reference. Any other kind enables the times and resets the quantity to 0.0, ready for
        // verificarQuantidade to fill from the hours.
        if (tp.getTipoReferencia().equals(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_DIARIA.getValue())) {
            txtHoraInicial.setEnabled(false);
            txtHoraFinal.setEnabled(false);
            txtReferencia.setDouble(tp.getReferenciaPadrao());
        } else {
            txtHoraInicial.setEnabled(true);
            txtHoraFinal.setEnabled(true);
            txtReferencia.setDouble(0.0);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, informe um colaborador.");
        }
        if (getColaborador().getTipoColaborador().getCompoe2200().equals((short) 0)) {
            throw new ExceptionService("Tipo de colaborador não permitido lançar ocorrencias");
        }
        // The employee and the cost centre are set only after the base new action has run, so they
        // are what the new record starts with.
        super.newAction();
        pnlColaborador.setCurrentObject(getColaborador());
        pnlColaborador.currentObjectToScreen();
        pnlCentroCusto.setCurrentObject(getColaborador().getCentroCusto());
        pnlCentroCusto.currentObjectToScreen();
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Only changes from the main employee panel are handled. Other sources registered on this
        // listener are ignored.
        if (source.equals(pnlColaborador)) {
            preencherHorarioColaborador();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlColaborador)) {
            preencherHorarioColaborador();
        }
    }

    private void preencherHorarioColaborador() {
        if (pnlColaborador.getCurrentObject() != null) {
            Colaborador currentObject = (Colaborador) pnlColaborador.getCurrentObject();
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Only new records, those with a null identifier, are checked. An edit returns false, so
     * saving it again is never blocked as a duplicate of itself. A new record is a duplicate when
     * any stored occurrence matches it on all three of date, employee and type.
     */
    private boolean existeMovimentacaoColaboradorData() throws ExceptionService {
        if (currentObject != null) {
            MovPtoColaborador vo = (MovPtoColaborador) currentObject;
            if (vo.getIdentificador() == null) {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMovPtoColaborador().getVOClass());
                bc.and().equal("dataOcorrencia", vo.getDataOcorrencia());
                bc.and().equal("colaborador", vo.getColaborador());
                bc.and().equal("tipoOcorrencia", vo.getTipoOcorrencia());
                List retorno = Service.executeSearch(bc);
                if (retorno != null && !retorno.isEmpty()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Runs the two database checks in order, each one stopping at the first conflict with its own
     * message. A search failure is logged and shown and counts as failed validation, so the record
     * is not saved.
     */
    private boolean verificarSituacoes() {
        try {
            if (existeMovimentacaoColaboradorData()) {
                DialogsHelper.showError("Já existe Movimentacao deste Tipo para este Colaborador nesta Data.");
                return false;
            }
            if (existeFechamentoBeneficio()) {
                DialogsHelper.showError("Já existe um Fechamento de Beneficio para esta Data");
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }

    }

    /**
     * Looks for any benefit closing whose period start falls within the calendar month of the
     * occurrence date. For example, an occurrence on day 15 of a month is checked against closings
     * that start from day 1 through the last day of that month. Unlike the duplicate check, this
     * also applies to records being edited. With no current object it returns true, which makes
     * verificarSituacoes refuse.
     */
    private boolean existeFechamentoBeneficio() throws ExceptionService {
        if (currentObject != null) {
            MovPtoColaborador vo = (MovPtoColaborador) currentObject;
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFechamentoBeneficioVT().getVOClass());
            bc.and().between("periodoInicioApuracao", DateUtil.getDateFirstMonthDay(vo.getDataOcorrencia()), DateUtil.getDateLastMonthDay(vo.getDataOcorrencia()));
            List retorno = Service.executeSearch(bc);
            if (retorno != null && !retorno.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    private AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame2;
    private ContatoCheckBox chcAbonarOcorrencia;
    private ContatoCheckBox chcCancelarMovimentacao;
    private ContatoCheckBox chcHouveSubstituido;
    private ContatoCheckBox chcInformarHoraManual;
    /**
     * Holds the TipoOcorrenciaPonto entries loaded in afterShow. screenToCurrentObject and
     * isValidBeforeSave cast its selection to that type.
     */
    private ContatoComboBox cmbTipoOcorrencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblMotivoCancelamento;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorSubstituido;
    /**
     * Drives the new and edit actions through this panel. verificarTipoReferencia reads its state
     * to decide whether to react to a type change.
     */
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataOcorrencia;
    private ContatoTimeTextField txtHoraFinal;
    private ContatoTimeTextField txtHoraInicial;
    private ContatoTextComponent txtMotivoCanc;
    private ContatoTextComponent txtObservacao;
    /**
     * Quantity of the occurrence, in the units returned by DateUtil.calcularDifHoras or taken from
     * the type's default reference.
     */
    private ContatoDoubleTextField txtReferencia;
}
