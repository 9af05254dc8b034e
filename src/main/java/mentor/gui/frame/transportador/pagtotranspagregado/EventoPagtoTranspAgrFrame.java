/*
 * Edits one ItemPagtoTranspAgregado, which is a payment item tied to an EventoTranspAgregado, and
 * shows the items of the list held by BasePanel in a table next to the form. Selecting a table row
 * makes that item the current object and copies it to the screen. screenToCurrentObject builds a
 * new item from the fields and the shared `evento` field. `evento` is set either through a finder
 * dialog or by typing an id and leaving the field, and it is cleared whenever a lookup fails.
 * Confirm, cancel, delete and clearScreen each rebuild the table from the list. bloquearCampos
 * enables the value inputs according to the "Valor informado" checkbox after each action event,
 * edit and new.
 */
package mentor.gui.frame.transportador.pagtotranspagregado;

import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemPagtoTranspAgregado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.pagtotranspagregado.model.ItemPgtoAgregColumnModel;
import mentor.gui.frame.transportador.pagtotranspagregado.model.ItemPgtoAgregTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Acts as a sub-resource panel driven by its toolbar, and it receives that toolbar's new, cancel,
 * before-confirm and after-delete callbacks.
 */
public class EventoPagtoTranspAgrFrame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener, ActionListener, Cancel, New, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * The event last loaded or chosen, which screenToCurrentObject copies into each item it
     * builds; when it is null, isValidBeforeSave rejects the save.
     */
    private EventoTranspAgregado evento;
    private final static TLogger logger = TLogger.get(EventoPagtoTranspAgrFrame.class);
    private ContatoButton btnPesquisaEvento;
    private ContatoCheckBox chcValorInformado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private ContatoTable tblEventos;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtDescEvento;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtFormaPagamento;
    private ContatoLongTextField txtIdEvento;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtReferencia;
    private ContatoDoubleTextField txtValor;

    /**
     * The order matters: initEvents and initTable use components that initComponents creates, and
     * initTable replaces the placeholder model that initComponents puts on the table.
     */
    public EventoPagtoTranspAgrFrame() {
        initComponents();
        initEvents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initTable() {

        // With the row sorter removed, view row indexes equal model indexes, so the getSelectedRow
        // value passed to setCurrentIndex points at the matching item in the list.
        tblEventos.setDontController();
        tblEventos.setRowSorter(null);
        // Replaces the designer's four-row placeholder model with an item model that starts empty;
        // updateTableEventos fills it later.
        tblEventos.setModel(new ItemPgtoAgregTableModel(new ArrayList()));
        tblEventos.setColumnModel(new ItemPgtoAgregColumnModel());

        tblEventos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemPagtoTranspAgregado i = (ItemPagtoTranspAgregado) tblEventos.getSelectedObject();
                // Selection is ignored while the toolbar state is anything but 0, so a row click
                // does not overwrite fields while that state holds.
                if ((i != null) && (toolbarItensBasicButtons1.getState() == 0)) {

                    // The object and index are set before manageItemNavigationButtons so the
                    // navigation buttons reflect the newly selected position, and the screen is
                    // refreshed last from that object.
                    setCurrentObject(i);

                    setCurrentIndex(tblEventos.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();

                    currentObjectToScreen();
                }
            }
        });

    }

    public void initEvents() {
        // The search button and the checkbox both go to actionPerformed; the event id and
        // reference fields go to focusLost.
        btnPesquisaEvento.addActionListener(this);

        txtIdEvento.addFocusListener(this);

        txtReferencia.addFocusListener(this);
        txtValor.addFocusListener(this);
        txtDescricao.setColuns(500);

        chcValorInformado.addActionListener(this);
    }

    /**
     * Builds the form on a GridBagLayout, with the identifier, event group, checkbox, reference,
     * value, payment method and description stacked in the left columns and the table on the
     * right.
     */
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtDescEvento = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        txtIdEvento = new ContatoLongTextField();
        btnPesquisaEvento = new ContatoButton();
        txtReferencia = new ContatoDoubleTextField();
        txtValor = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        chcValorInformado = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();
        txtFormaPagamento = new ContatoTextField();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Groups the event id, read-only event description and search button into one fixed-size
        // block.
        contatoPanel4.setMinimumSize(new Dimension(451, 40));
        contatoPanel4.setPreferredSize(new Dimension(451, 40));

        contatoLabel9.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        txtDescEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDescEvento, gridBagConstraints);

        contatoLabel10.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtIdEvento, gridBagConstraints);

        btnPesquisaEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEvento.setText("Pesquisar");
        btnPesquisaEvento.setMinimumSize(new Dimension(110, 20));
        btnPesquisaEvento.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnPesquisaEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtReferencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        contatoLabel2.setText("Referência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 312));
        jScrollPane1.setPreferredSize(new Dimension(400, 312));

        // Placeholder model only; initTable runs after this method and swaps it out.
        tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblEventos.setMaximumSize(new Dimension(300, 64));
        tblEventos.setMinimumSize(new Dimension(300, 64));
        tblEventos.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblEventos);

        // The table starts at grid column 19, to the right of the form controls that span columns
        // 0 to 18, and spans 15 rows so it stays beside the whole form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        chcValorInformado.setText("Valor informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(chcValorInformado, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Forma de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFormaPagamento, gridBagConstraints);

    }

    @Override
    public void initializeObject(Object obj) {

    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it is. Otherwise `evento` is also replaced
        // by the item's event, so a later save keeps that event unless the user picks another.
        ItemPagtoTranspAgregado vo = (ItemPagtoTranspAgregado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            evento = vo.getEventoTranspAgregado();
            eventoToScreen();
            txtReferencia.setDouble(vo.getReferencia());
            txtValor.setDouble(vo.getValor());
            chcValorInformado.setSelectedFlag(vo.getValorInformado());
            txtDescricao.setText(vo.getDescricao());
        }

    }

    /**
     * A new instance is created each time, so only the values shown on screen reach currentObject;
     * attributes of the previous object that have no field here are not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        ItemPagtoTranspAgregado vo = new ItemPagtoTranspAgregado();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setReferencia(txtReferencia.getDouble());
        vo.setValor(txtValor.getDouble());
        vo.setEventoTranspAgregado(evento);
        vo.setValorInformado(chcValorInformado.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemPagtoTranspAgregadoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdEvento.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only a positive id triggers a lookup; an empty or zero id leaves `evento` and the event
        // fields unchanged.
        if (e.getSource().equals(txtIdEvento)) {
            if (txtIdEvento.getLong() != null && txtIdEvento.getLong() > 0) {
                findEventoTranspAgregado(txtIdEvento.getLong());
            }

        } else if (e.getSource().equals(txtReferencia)) {
            // A null or non-positive reference skips the call.
            if (txtReferencia.getDouble() != null && txtReferencia.getDouble() > 0) {
                calcularValor();
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button opens the finder. Any action, including a checkbox click, then re-applies the
        // field enabling so the value inputs follow the checkbox immediately.
        if (e.getSource().equals(btnPesquisaEvento)) {
            findEventoTranspAgregado(null);
        } else if (e.getSource().equals(chcValorInformado)) {

        }
        bloquearCampos();
    }

    /**
     * Passing null opens the finder, and a non-null id loads the event by primary key; either way
     * the screen is refreshed from `evento` afterwards.
     */
    private void findEventoTranspAgregado(Long idEvento) {
        List lista = new ArrayList();

        // This active-only filter is given only to the finder; the primary-key path checks the
        // flag itself below.
        lista.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));

        if (idEvento == null) {
            // Whatever the finder returns replaces `evento`, so a null result clears the
            // previously chosen event.
            evento = (EventoTranspAgregado) FinderFrame.findOne(DAOFactory.getInstance().getEventoTranspAgregadoDAO(), lista);
        } else {
            try {
                evento = (EventoTranspAgregado) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEventoTranspAgregadoDAO(), idEvento);
                // Throwing here routes an inactive event into the same error path as a failed
                // lookup. For example, typing the id of an event whose ativo is 0 shows "Este
                // evento está inativo!" and clears the event fields and `evento`. Any ativo value
                // other than 0 is accepted.
                if (evento != null && evento.getAtivo() == 0) {
                    throw new ExceptionService("Este evento está inativo!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearEvento();
            }
        }

        eventoToScreen();
        calcularValor();
    }

    /**
     * A null `evento` clears the three event fields. Otherwise the event's payment method must be
     * non-null, because toString is called on it directly.
     */
    private void eventoToScreen() {
        if (evento != null) {
            txtIdEvento.setLong(evento.getIdentificador());
            txtDescEvento.setText(evento.getDescricao());
            txtFormaPagamento.setText(evento.getFormaPagamento().toString());
        } else {
            clearEvento();
        }
    }

    /**
     * Setting `evento` to null matters as well as clearing the fields, because
     * screenToCurrentObject copies it into the item and isValidBeforeSave checks it.
     */
    private void clearEvento() {
        txtIdEvento.clear();
        txtDescEvento.clear();
        txtFormaPagamento.clear();
        evento = null;
    }

    private void calcularValor() {

    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject rather than the fields, so it depends on screenToCurrentObject
        // having run first. Its only rule is that an event is set.
        ItemPagtoTranspAgregado vo = (ItemPagtoTranspAgregado) currentObject;
        if (vo.getEventoTranspAgregado() == null) {
            DialogsHelper.showError("Informe o Evento de Transportador Agregado!");
            txtIdEvento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Drops every row and re-adds the whole list from BasePanel, so the table mirrors the list
     * after any change instead of being patched row by row.
     */
    public void updateTableEventos() {
        tblEventos.clear();
        tblEventos.addRows(super.getList(), false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // After a confirm, the table is refreshed so the saved item appears in it.
        updateTableEventos();
    }

    @Override
    public void cancelAction() {
        // Cancelling also rebuilds the table, so rows reflect the list as BasePanel now holds it.
        updateTableEventos();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // After a delete, the rebuild removes the deleted item's row.
        updateTableEventos();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
    }

    @Override
    public void clearScreen() {
        // The base class clears first and the table is rebuilt after it, so the table shows the
        // list again rather than staying empty.
        super.clearScreen();
        updateTableEventos();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit runs first, and the field enabling is applied afterwards so that value and
        // reference follow the checkbox loaded for the item.
        super.editAction();
        bloquearCampos();

    }

    @Override
    public void newAction() throws ExceptionService {
        // Only applies the field enabling; no base new action is called here.
        bloquearCampos();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {

    }

    @Override
    public void deleteBeforeAction() throws ExceptionService {

    }

    /**
     * Value and reference are editable only while "Valor informado" is ticked. For example,
     * unticking the checkbox disables both fields but keeps what they hold. The payment method is
     * always disabled because it is filled from the chosen event.
     */
    private void bloquearCampos() {
        txtValor.setEnabled(chcValorInformado.isSelected());
        txtReferencia.setEnabled(chcValorInformado.isSelected());
        txtFormaPagamento.setEnabled(false);
    }

    /**
     * Exposes the toolbar that drives this panel's new, edit, confirm, cancel and delete actions.
     */
    public ContatoToolbarItens getContatoToolbarItens() {
        return this.toolbarItensBasicButtons1;
    }
}
