/*
 * Swing panel for editing one ItemModeloEventos. It ties an event's calculation type (found by
 * code or by search) to a mode of occurrence, an optional value and two flags. The occurrence is
 * either a specific month, picked from a combo of 1 to 12, or a period with start and end dates.
 * currentObjectToScreen and screenToCurrentObject copy between the form and the object, and
 * isValidBeforeSave checks the object that screenToCurrentObject built. The tipoCalculoEvento
 * field is the shared state that lookups, loading and clearing write and that saving reads. The
 * side table mirrors the BasePanel list, and selecting a row while the toolbar state is 0 loads
 * that item into the form.
 */
package mentor.gui.frame.rh.modeloeventos;

import com.touchcomp.basementor.model.vo.ItemModeloEventos;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.modeloeventos.model.EventoColumnModel;
import mentor.gui.frame.rh.modeloeventos.model.EventoTableModel;
import mentor.service.Service;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own focus and action listener, and it uses the before-confirm and delete hooks
 * to refresh the side table from the current list.
 */
public class ItemModeloEventosFrame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener, ActionListener, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Calculation type chosen for the item, held apart from any widget; the code and description
     * fields only display it, and screenToCurrentObject copies this field, not the text, into the
     * new object.
     */
    private TipoCalculoEvento tipoCalculoEvento;
    private TLogger logger = TLogger.get(this.getClass());


    /**
     * Parent frame reference; in this class it is only stored and returned through its getter and
     * setter.
     */
    private ModeloEventosFrame modeloEventosFrame;
    private ContatoButtonGroup btnGroupMarcarDesmarcar;
    private ContatoButtonGroup btnGroupMed13;
    private ContatoButtonGroup btnGroupMedAvisoPrevio;
    private ContatoButtonGroup btnGroupMedFerias;
    private ContatoButtonGroup btnGroupTipoOcorrencia;
    private ContatoButton btnPesquisarEvento;
    private ContatoCheckBox chcEBuscaDataInicial;
    private ContatoCheckBox chcEventoFixo;
    private ContatoCheckBox chcInformarValor;
    private ContatoComboBox cmbMes;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoLabel lblEvento2;
    private ContatoPanel pnlPeriodo;
    private ContatoRadioButton rdbMesEspecifico;
    private ContatoRadioButton rdbPeriodo;
    private ContatoTable tblEventos;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtCodEvento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEvento;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtTipoCalculo;
    private ContatoDoubleTextField txtValorEvento;

    /**
     * initComponents must run first because every later step uses the widgets it creates. The
     * final call starts with both the month combo and the date fields disabled and empty, which
     * matches having no occurrence radio selected.
     */
    public ItemModeloEventosFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initEvents();
        initTableEventos();
        habilitaDesabilitaDatas(false, false);
    }

    /**
     * One listener serves all sources; actionPerformed and focusLost tell them apart by comparing
     * the event source with each widget.
     */
    private void initEvents() {
        txtCodEvento.addFocusListener(this);
        btnPesquisarEvento.addActionListener(this);
        rdbMesEspecifico.addActionListener(this);
        rdbPeriodo.addActionListener(this);
        chcInformarValor.addActionListener(this);

    }

    /**
     * Builds the grid layout. The form occupies columns 0 to 14 and the event table sits at column
     * 15, spanning 20 rows, with both weights at 1.0 so it takes any extra space.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        btnGroupTipoOcorrencia = new ContatoButtonGroup();
        btnGroupMedAvisoPrevio = new ContatoButtonGroup();
        btnGroupMed13 = new ContatoButtonGroup();
        btnGroupMedFerias = new ContatoButtonGroup();
        btnGroupMarcarDesmarcar = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblEvento1 = new ContatoLabel();
        txtCodEvento = new ContatoLongTextField();
        lblEvento = new ContatoLabel();
        txtEvento = new ContatoTextField();
        btnPesquisarEvento = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        rdbMesEspecifico = new ContatoRadioButton();
        rdbPeriodo = new ContatoRadioButton();
        cmbMes = new ContatoComboBox();
        pnlPeriodo = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblEventos = new ContatoTable();
        txtTipoCalculo = new ContatoTextField();
        lblEvento2 = new ContatoLabel();
        chcInformarValor = new ContatoCheckBox();
        txtValorEvento = new ContatoDoubleTextField();
        chcEventoFixo = new ContatoCheckBox();
        chcEBuscaDataInicial = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Mês Específico ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblEvento1.setText("Código ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblEvento1, gridBagConstraints);

        txtCodEvento.setToolTipText("Identificador da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodEvento, gridBagConstraints);

        lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblEvento, gridBagConstraints);

        txtEvento.setToolTipText("Informe o Nome / Razão Social");
        txtEvento.putClientProperty("ACCESS", 0);
        txtEvento.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEvento, gridBagConstraints);

        btnPesquisarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
        btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesquisarEvento, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Ocorrência", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 102, 255)));
        contatoPanel2.setMinimumSize(new Dimension(300, 55));
        contatoPanel2.setPreferredSize(new Dimension(300, 55));

        // Putting both radios in one group lets only one occurrence type be selected at a time;
        // clearScreen clears this group so a new item starts with neither.
        btnGroupTipoOcorrencia.add(rdbMesEspecifico);
        rdbMesEspecifico.setText("Mês Específico ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbMesEspecifico, gridBagConstraints);

        btnGroupTipoOcorrencia.add(rdbPeriodo);
        rdbPeriodo.setText("Período ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        cmbMes.setToolTipText("Selecione uma Condição de Pagamento");
        cmbMes.setMinimumSize(new Dimension(300, 20));
        cmbMes.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMes, gridBagConstraints);

        pnlPeriodo.setBorder(BorderFactory.createTitledBorder("Período Apuração"));
        pnlPeriodo.setMinimumSize(new Dimension(100, 45));
        pnlPeriodo.setPreferredSize(new Dimension(180, 45));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPeriodo.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPeriodo.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPeriodo, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(19, 350));
        jScrollPane2.setPreferredSize(new Dimension(19, 350));

        // The four-column model set here is replaced by EventoTableModel and EventoColumnModel in
        // initTableEventos, which the constructor calls.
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
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        txtTipoCalculo.setToolTipText("Informe o Nome / Razão Social");
        txtTipoCalculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        add(txtTipoCalculo, gridBagConstraints);

        lblEvento2.setText("Tipo de Cálculo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblEvento2, gridBagConstraints);

        chcInformarValor.setText("Informar Valor?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(chcInformarValor, gridBagConstraints);

        // The value field starts read-only; informarValor makes it editable only while "Informar
        // Valor?" is ticked.
        txtValorEvento.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(txtValorEvento, gridBagConstraints);

        chcEventoFixo.setText("Evento Fixo para apuração de Media de Ferias.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(chcEventoFixo, gridBagConstraints);

        chcEBuscaDataInicial.setText("Buscar Data de Admissão como Data Inicial ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 0, 5, 0);
        add(chcEBuscaDataInicial, gridBagConstraints);

    }


    /**
     * The <code>currentObjectToScreen</code> method is called to allow the
     * developer to update the screen with the current object property values.
     */
    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is touched, so the form keeps whatever it showed before.
        if (currentObject != null) {
            ItemModeloEventos vo = (ItemModeloEventos) currentObject;

            // A null identifier leaves the field unchanged, so a cleared screen is needed to avoid
            // showing an earlier item's id.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // The type is taken from the object so that a later save without a new search keeps
            // it; preencherEvento does nothing when it is null, leaving the code and description
            // fields as they were.
            tipoCalculoEvento = vo.getTipoCalculoEvento();
            preencherEvento();

            // getTipoOcorrencia must be non-null here. Type 1 means a month and type 2 a period;
            // any other value selects no radio and sets no month or dates. habilitaDesabilitaDatas
            // runs before the values are set because it clears the side being disabled.
            if (vo.getTipoOcorrencia().equals((short) 1)) {
                rdbMesEspecifico.setSelected(true);
                habilitaDesabilitaDatas(true, false);
                // The combo holds Integer items, and setSelectedItem matches them with equals, so
                // the stored short month is widened first; a stored 3 becomes Integer 3 and
                // selects the third entry.
                cmbMes.setSelectedItem(vo.getMes() != null ? Integer.valueOf(vo.getMes()) : null);
            } else if (vo.getTipoOcorrencia().equals((short) 2)) {
                rdbPeriodo.setSelected(true);
                habilitaDesabilitaDatas(false, true);
                txtDataInicial.setCurrentDate(vo.getDataInicial());
                txtDataFinal.setCurrentDate(vo.getDataFinal());
            }

            // The value is shown even though the "Informar Valor?" box is not updated here, so a
            // loaded value stays read-only until the box is ticked.
            txtValorEvento.setDouble(vo.getValor());

            chcEventoFixo.setSelectedFlag(vo.getEventoFixo());
            chcEBuscaDataInicial.setSelectedFlag(vo.getBuscarDataInicio());

        }
    }

    @Override
    public void initializeObject(Object object) {
    }


    /**
     * The <code>screenToCurrentObject</code> method is called to allow the developer to update the current object
     * with the most current values from the screen.
     */
    @Override
    public void screenToCurrentObject() {

        // A fresh object is built each time rather than the loaded one being modified; any field
        // not set below keeps the object's own default.
        ItemModeloEventos vo = new ItemModeloEventos();

        // Only a positive id is copied, so an empty or 0 identifier field yields an object without
        // an identifier.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTipoCalculoEvento(tipoCalculoEvento);
        // With neither radio selected, no occurrence type, month or dates are set;
        // isValidBeforeSave then reports the missing occurrence type.
        if (rdbMesEspecifico.isSelected()) {
            vo.setTipoOcorrencia((short) 1);
            // The cast holds because populaComboMes fills the combo with Integers; month 12 is
            // stored as (short) 12, and an empty selection leaves the month unset.
            Integer mes = (Integer) cmbMes.getSelectedItem();
            if (mes != null) {
                vo.setMes(mes.shortValue());
            }
        } else if (rdbPeriodo.isSelected()) {
            vo.setTipoOcorrencia((short) 2);
            vo.setDataInicial(txtDataInicial.getCurrentDate());
            vo.setDataFinal(txtDataFinal.getCurrentDate());
        }
        // The value is copied whether or not the box is ticked; unticking it has already reset the
        // field to 0.0.
        vo.setValor(txtValorEvento.getDouble());
        vo.setEventoFixo(chcEventoFixo.isSelectedFlag());
        vo.setBuscarDataInicio(chcEBuscaDataInicial.isSelectedFlag());

        currentObject = vo;

    }


    /**
     * The <code>getDAO<code> method must return the dao class associated with this screen
     *
     * @return BaseDao
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemModeloEventosDAO();

    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only a positive code triggers a lookup. An empty field or 0, which limparEvento writes,
     * leaves the current type as it is, so tabbing out of a cleared field does not search again.
     * For example, typing 105 and leaving the field calls pesquisarTipoCalculoEvento(105).
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodEvento)) {
            if ((txtCodEvento.getLong() != null) && (txtCodEvento.getLong() > 0)) {
                pesquisarTipoCalculoEvento(txtCodEvento.getLong());
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search button passes null instead of the typed code, so the lookup does not depend
        // on the code field.
        if (e.getSource().equals(btnPesquisarEvento)) {
            pesquisarTipoCalculoEvento(null);
        } else if (e.getSource().equals(rdbMesEspecifico)) {
            habilitaDesabilitaDatas(true, false);
        } else if (e.getSource().equals(rdbPeriodo)) {
            habilitaDesabilitaDatas(false, true);
        } else if (e.getSource().equals(chcInformarValor)) {
            informarValor();
        }
    }

    /**
     * The lookup result is stored before Service.initialize runs, and both happen before
     * preencherEvento reads the event and calculation type. A null result clears the selection and
     * its fields. If findTipoCalculoEvento throws, the previous type is kept. If
     * Service.initialize throws, the field already holds the new type but the screen is not
     * refreshed. Both failures are logged and shown in an error dialog.
     */
    private void pesquisarTipoCalculoEvento(Long codEvento) {
        try {
            tipoCalculoEvento = EventoUtilities.findTipoCalculoEvento(codEvento);
            Service.initialize(DAOFactory.getInstance().getEventoDAO(), tipoCalculoEvento, 1);
            if (tipoCalculoEvento != null) {
                preencherEvento();
            } else {
                limparEvento();
            }
        } catch (TipoCalculoEventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Expects both getEvento and getTipoCalculo to be non-null whenever tipoCalculoEvento is set.
     */
    private void preencherEvento() {
        if (tipoCalculoEvento != null) {
            txtCodEvento.setLong(tipoCalculoEvento.getEvento().getCodigo());
            txtEvento.setText(tipoCalculoEvento.getEvento().getDescricao());
            txtTipoCalculo.setText(tipoCalculoEvento.getTipoCalculo().getDescricao());
        }
    }

    /**
     * The code is set to 0 rather than emptied; focusLost ignores 0, so leaving the field
     * afterwards does not search again.
     */
    private void limparEvento() {
        tipoCalculoEvento = null;
        txtCodEvento.setLong(0l);
        txtEvento.clear();
        txtTipoCalculo.clear();
    }

    /**
     * Enables the month combo or the date pair and clears whichever side is disabled, so switching
     * modes discards the other mode's input. For example, picking month 5 and then choosing
     * Período empties the combo.
     */
    private void habilitaDesabilitaDatas(boolean mes, boolean periodo) {
        txtDataInicial.setEnabled(periodo);
        txtDataFinal.setEnabled(periodo);
        cmbMes.setEnabled(mes);

        if (!mes) {
            cmbMes.clear();
        }
        if (!periodo) {
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    /**
     * The month combo gets its model only after the panel is shown and super.afterShow has run;
     * populaComboMes always returns twelve items, so the guard always passes.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista = populaComboMes();
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbMes.setModel(model);
        }
    }

    /**
     * Items are autoboxed Integers from 1 to 12. That type is what the cast in
     * screenToCurrentObject and Integer.valueOf in currentObjectToScreen depend on.
     */
    private List populaComboMes() {
        List lista = new ArrayList();
        lista.add(1);
        lista.add(2);
        lista.add(3);
        lista.add(4);
        lista.add(5);
        lista.add(6);
        lista.add(7);
        lista.add(8);
        lista.add(9);
        lista.add(10);
        lista.add(11);
        lista.add(12);
        return lista;
    }

    /**
     * After the base clear, the radio groups are emptied and the stored type is reset, so a stale
     * event is not copied into the next object. The table is then rebuilt from the current list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        btnGroupMed13.clearSelection();
        btnGroupMedAvisoPrevio.clearSelection();
        btnGroupMedFerias.clearSelection();
        btnGroupTipoOcorrencia.clearSelection();
        tipoCalculoEvento = null;
        updateTableEventos();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must already have built it; a null object
     * fails without any message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ItemModeloEventos vo = (ItemModeloEventos) currentObject;
        if (vo == null) {
            return false;
        }

        // The checks run in order: calculation type, occurrence type, and then the mode-specific
        // field. The first failure shows its message, focuses the related widget and returns
        // false.
        retValue = TextValidation.validateRequired(vo.getTipoCalculoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe um Evento que cont\u00ef\u00bf\u00bdm um Tipo de C\u00ef\u00bf\u00bdlculo!");
            txtCodEvento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoOcorrencia());
        if (!retValue) {
            DialogsHelper.showError("Informe um Tipo de Ocorr\u00ef\u00bf\u00bdncia!");
            rdbPeriodo.requestFocus();
            return false;
        }

        // A month is required only for type 1. For type 2, a start date is required only when the
        // date-search flag is 0: with the flag at 1 and no start date the item passes, and with
        // the flag at 0 it is rejected. The end date is not checked. getBuscarDataInicio must be
        // non-null, which screenToCurrentObject always sets.
        if (vo.getTipoOcorrencia().equals((short) 1) && (vo.getMes() == null)) {
            DialogsHelper.showError("Informe o m\u00ef\u00bf\u00bds para este tipo de ocorr\u00ef\u00bf\u00bdncia.");
            cmbMes.requestFocus();
            return false;
        } else if (vo.getTipoOcorrencia().equals((short) 2) && (vo.getBuscarDataInicio().equals((short) 0)) && (vo.getDataInicial() == null)) {
            DialogsHelper.showError("Informe o per\u00ef\u00bf\u00bdodo para este tipo de ocorr\u00ef\u00bf\u00bdncia.");
            txtDataInicial.requestFocus();
            return false;
        }

        return retValue;
    }

    public ModeloEventosFrame getModeloEventosFrame() {
        return modeloEventosFrame;
    }

    public void setModeloEventosFrame(ModeloEventosFrame modeloEventosFrame) {
        this.modeloEventosFrame = modeloEventosFrame;
    }

    /**
     * Removing the row sorter keeps view rows equal to model rows; the selection listener relies
     * on that because it passes getSelectedRow to setCurrentIndex as a list index.
     */
    private void initTableEventos() {
        tblEventos.setDontController();
        tblEventos.setRowSorter(null);
        tblEventos.setModel(new EventoTableModel(null));
        tblEventos.setColumnModel(new EventoColumnModel());

        // A selection loads the chosen item only when the toolbar state is 0. In any other state
        // the form is left alone, so selecting a row cannot overwrite values being entered.
        tblEventos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemModeloEventos i = (ItemModeloEventos) tblEventos.getSelectedObject();
                if (i != null) {
                    if (toolbarItensBasicButtons1.getState() == 0) {
                        // The object and its index are set before manageItemNavigationButtons and
                        // currentObjectToScreen, both of which work from the current object and
                        // position.
                        setCurrentObject(i);
                        setCurrentIndex(tblEventos.getSelectedRow());
                        toolbarItensBasicButtons1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    /**
     * Refreshes the table before confirming so it shows the list as it stands at that moment.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        updateTableEventos();
    }

    /**
     * Refills the table from the BasePanel list and re-enables it; every list change in this class
     * passes through here.
     */
    private void updateTableEventos() {
        tblEventos.addRows(getList(), false);
        tblEventos.setEnabled(true);
    }

    /**
     * Rebuilds the rows from the list before the delete proceeds, the same as before a confirm.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        updateTableEventos();
    }

    /**
     * Stores the list in the base panel first, so updateTableEventos reads the new list when it
     * rebuilds the table.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        updateTableEventos();
    }

    /**
     * Ticking makes the value editable. Unticking makes it read-only and resets it to 0.0, which
     * screenToCurrentObject then saves.
     */
    private void informarValor() {
        if (chcInformarValor.isSelected()) {
            txtValorEvento.setEditable(true);
        } else {
            txtValorEvento.setEditable(false);
            txtValorEvento.setDouble(0.0);
        }

    }
}
