/*
 * Binds a generic technical sheet to the screen through bean properties named at configuration
 * time, so it works with any sheet and item classes that expose them. The host calls configFicha
 * (or a variant) and configItem, then afterShow to fill the model combo, before moving objects in
 * or out. currentObjectToScreen and screenToCurrentObject share the held ficha object, and the
 * carregando flag stops programmatic combo changes from rebuilding the items. getProperty and
 * setProperty skip unconfigured property names, so optional parts such as the user and movement
 * date work only when they are named.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Technical sheet of any record: a sheet model (ModeloFichaTecnica) and one value per item of the
 * model. The screen that holds it names, with configFicha and configItem, the class of its sheet
 * and of its sheet items and the properties that hold the model, the items, the key, the value,
 * the "required" flag, the model item and the parent sheet; the panel reads and writes them by
 * name. Choosing another model replaces the items by those of the model, with their suggested
 * values.
 */
public class ModeloFichaTecnicaObjPanelFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(ModeloFichaTecnicaObjPanelFrame.class);

    /**
     * Set by configFicha. screenToCurrentObject instantiates it through its no-argument
     * constructor when no sheet is held.
     */
    private Class clazzFicha;
    private String fieldFichaModeloFicha;
    private String fieldFichaIdentificador;
    private String fieldFichaItens;
    private String fieldDataAtualizacao;
    private String fieldFichaUsuario;
    private String fieldFichaDataMovimentacao;
    private String fieldFichaAjusteEstoque;

    /**
     * Set by configItem. Each item of a chosen model becomes a new instance of this class; when it
     * is null, choosing a model empties the table.
     */
    private Class clazzItem;
    private String fieldItemChave;
    private String fieldItemValor;
    private String fieldItemValorObrig;
    private String fieldIteModFichaTec;
    private String fieldItemFicha;
    private String fieldItemVlrPadInf;

    /**
     * The sheet last loaded or built. screenToCurrentObject writes into it instead of creating a
     * new one, so the sheet keeps its identity across saves.
     */
    private Object ficha;
    /**
     * True while code fills or sets the combo. The item listener ignores selections meanwhile, so
     * loading a sheet does not replace its saved items with the model's defaults.
     */
    private boolean carregando;

    private ContatoLongTextField txtIdentificador;
    private ContatoComboBox cmbModFichaTecnica;
    private ContatoTextField txtUsuario;
    private ContatoDateTextField txtDataMovimentacao;
    private ContatoLabel lblUsuario;
    private ContatoLabel lblDataMovimentacao;
    ContatoTable tblItensFichaTecnica;

    public ModeloFichaTecnicaObjPanelFrame() {
        initComponents();
        cmbModFichaTecnica.addItemListener((ItemEvent e) -> {
            // Only a selection made outside loading rebuilds the items; the DESELECTED event that
            // accompanies a change is ignored.
            if (e.getStateChange() == ItemEvent.SELECTED && !carregando) {
                modeloFichaSelecionado((ModeloFichaTecnica) e.getItem());
            }
        });
        // The user and date fields stay hidden unless configFichaUsuarioDataMovimentacao turns
        // them on.
        setVisibleUsuarioDataMovimentacao(false);
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        cmbModFichaTecnica = new ContatoComboBox();
        txtUsuario = new ContatoTextField();
        txtUsuario.setReadOnly();
        txtDataMovimentacao = new ContatoDateTextField();
        lblUsuario = new ContatoLabel();
        lblUsuario.setText("Usuário");
        lblDataMovimentacao = new ContatoLabel();
        lblDataMovimentacao.setText("Data Movimentação");
        tblItensFichaTecnica = new ContatoTable();
        tblItensFichaTecnica.setModel(new ItensTableModel(new ArrayList()));
        tblItensFichaTecnica.setColumnModel(new ItensColumnModel());
        tblItensFichaTecnica.setAutoKeyEventListener(true);

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 100);
        addField("Modelo de Ficha Técnica", cmbModFichaTecnica, 1, 300);
        // Labels sit in row 0 and fields in row 1, in column x of each field. The table below
        // spans five columns.
        addComponent(lblUsuario, 2, 0, 0);
        addComponent(lblDataMovimentacao, 3, 0, 0);
        txtUsuario.setPreferredSize(new Dimension(200, 18));
        txtDataMovimentacao.setPreferredSize(new Dimension(100, 18));
        addComponent(txtUsuario, 2, 1, 0);
        addComponent(txtDataMovimentacao, 3, 1, 0);

        JScrollPane scroll = new JScrollPane(tblItensFichaTecnica);
        scroll.setPreferredSize(new Dimension(600, 250));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    /**
     * The width becomes both minimum and preferred size, so GridBagLayout keeps the field at least
     * that wide.
     */
    private void addField(String label, JComponent field, int x, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, x, 0, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, x, 1, 0);
    }

    private void addComponent(JComponent comp, int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = weightx;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    /**
     * Must run before any load, save or validation. The names are bean property names that
     * PropertyUtils resolves at each access, so a wrong name fails only when it is used.
     */
    public void configFicha(Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens) {
        this.clazzFicha = clazzFichaTecnica;
        this.fieldFichaModeloFicha = fieldFichaModeloFicha;
        this.fieldFichaIdentificador = fieldFichaIdentificador;
        this.fieldFichaItens = fieldFichaItens;
    }

    public void configFicha(Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens, String fieldDataAtualizacao) {
        configFicha(clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens);
        this.fieldDataAtualizacao = fieldDataAtualizacao;
    }

    /**
     * Also names the user and movement-date properties and shows their fields. With
     * fieldFichaUsuario set, saving stamps the user once and the date on every save.
     */
    public void configFichaUsuarioDataMovimentacao(Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador,
            String fieldFichaItens, String fieldFichaUsuario, String fieldFichaDataMovimentacao, String fieldFichaAjusteEstoque) {
        configFicha(clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens);
        this.fieldFichaUsuario = fieldFichaUsuario;
        this.fieldFichaDataMovimentacao = fieldFichaDataMovimentacao;
        this.fieldFichaAjusteEstoque = fieldFichaAjusteEstoque;
        setVisibleUsuarioDataMovimentacao(true);
    }

    /**
     * Property names on the item class. Key and value are shown in the table, and the required
     * flag is written as a short 1 or 0. The model-item property links back to the
     * ItemModeloFichaTecnica, and the sheet property receives the parent on save. The last
     * property is set to 0 whenever a value is typed.
     */
    public void configItem(Class clazzItem, String fieldItemChave, String fieldItemValor, String fieldItemValorObrig,
            String fieldIteModFichaTec, String fieldItemFicha, String fieldItemVlrPadInf) {
        this.clazzItem = clazzItem;
        this.fieldItemChave = fieldItemChave;
        this.fieldItemValor = fieldItemValor;
        this.fieldItemValorObrig = fieldItemValorObrig;
        this.fieldIteModFichaTec = fieldIteModFichaTec;
        this.fieldItemFicha = fieldItemFicha;
        this.fieldItemVlrPadInf = fieldItemVlrPadInf;
    }

    public void setVisibleUsuarioDataMovimentacao(boolean visible) {
        lblUsuario.setVisible(visible);
        lblDataMovimentacao.setVisible(visible);
        txtUsuario.setVisible(visible);
        txtDataMovimentacao.setVisible(visible);
    }

    /**
     * Loads every sheet model and throws FrameDependenceException when the query fails or finds
     * none.
     */
    public void afterShow() throws FrameDependenceException {
        List modelos;
        try {
            modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAO(ModeloFichaTecnica.class));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Ficha Técnica.");
        }
        if (modelos == null || modelos.isEmpty()) {
            throw new FrameDependenceException("Primeiro, cadastre um Modelo de Ficha Técnica.");
        }
        // Filling and clearing the combo fire selection events, which the flag keeps from building
        // items. Index -1 leaves no model chosen at the start.
        carregando = true;
        cmbModFichaTecnica.setObjects(modelos);
        cmbModFichaTecnica.setSelectedIndex(-1);
        carregando = false;
    }

    /**
     * The items of the chosen model, as new sheet items with the suggested value of each.
     */
    private void modeloFichaSelecionado(ModeloFichaTecnica modelo) {
        // Starts empty, so a null model or an unconfigured item class clears the table.
        List itens = new ArrayList();
        if (modelo != null && clazzItem != null) {
            try {
                for (ItemModeloFichaTecnica itemModelo : modelo.getItensModeloFichaTecnica()) {
                    // clazzItem needs an accessible no-argument constructor; reflection failures
                    // land in the catch below.
                    Object item = clazzItem.getDeclaredConstructor().newInstance();
                    setProperty(item, fieldItemChave, itemModelo.getDescricao());
                    // The suggested value is stored as text, or as null when the model item has
                    // none.
                    setProperty(item, fieldItemValor, itemModelo.getValorSugerido() != null ? String.valueOf(itemModelo.getValorSugerido()) : null);
                    // Written as a short, 1 or 0, which matches the "1" check used for display and
                    // validation.
                    setProperty(item, fieldItemValorObrig, isObrigatorio(itemModelo) ? (short) 1 : (short) 0);
                    // Keeps a link to the model item so that avaliaItensDinamicos can later read
                    // its minimum and maximum.
                    setProperty(item, fieldIteModFichaTec, itemModelo);
                    itens.add(item);
                }
            } catch (Exception ex) {
                // After an error, the items built so far are still shown, because the list is
                // added to the table below in every case.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar os itens do Modelo de Ficha Técnica.\n" + ex.getMessage());
            }
        }
        tblItensFichaTecnica.addRows(itens, false);
    }

    private boolean isObrigatorio(ItemModeloFichaTecnica itemModelo) {
        Object obrig = itemModelo.getCampoObrigatorio();
        // Accepts "1" or "S" in any case; anything else, including null, means the item is
        // optional.
        return obrig != null && ("1".equals(obrig.toString()) || "S".equalsIgnoreCase(obrig.toString()));
    }

    public Object screenToCurrentObject() throws Exception {
        // Reuses the held sheet so an edited sheet keeps its identity and its other properties.
        Object vo = ficha != null ? ficha : clazzFicha.getDeclaredConstructor().newInstance();
        setProperty(vo, fieldFichaIdentificador, txtIdentificador.getLong());
        // Takes whatever the combo shows, which is null when no model is chosen; isValidBeforeSave
        // then rejects the sheet.
        setProperty(vo, fieldFichaModeloFicha, cmbModFichaTecnica.getSelectedItem());
        List itens = tblItensFichaTecnica.getObjects();
        // Each item gets the sheet as its parent before the list is set on the sheet, so both
        // sides of the link are filled.
        for (Object item : itens) {
            setProperty(item, fieldItemFicha, vo);
        }
        setProperty(vo, fieldFichaItens, itens);
        if (fieldFichaUsuario != null) {
            // The user is set only when the sheet has none yet, so a later save keeps the first
            // user.
            if (getProperty(vo, fieldFichaUsuario) == null) {
                setProperty(vo, fieldFichaUsuario, StaticObjects.getUsuario());
            }
            // The typed date takes precedence; an empty field falls back to the current date and
            // time.
            setProperty(vo, fieldFichaDataMovimentacao, txtDataMovimentacao.getCurrentDate() != null ? txtDataMovimentacao.getCurrentDate() : new Date());
        }
        ficha = vo;
        return vo;
    }

    public void currentObjectToScreen(Object vo) throws Exception {
        ficha = vo;
        // Set before any combo change and reset in finally, even when a property read throws, so
        // the listener is not left muted.
        carregando = true;
        try {
            // A null sheet clears every field and the table, and the held sheet becomes null.
            if (vo == null) {
                txtIdentificador.setLong(null);
                cmbModFichaTecnica.setSelectedIndex(-1);
                tblItensFichaTecnica.addRows(new ArrayList(), false);
                txtUsuario.setText(null);
                txtDataMovimentacao.setCurrentDate(null);
                return;
            }
            txtIdentificador.setLong((Long) getProperty(vo, fieldFichaIdentificador));
            // Selecting the sheet's own model does not rebuild items, because carregando is set;
            // the saved items are loaded next.
            cmbModFichaTecnica.setSelectedItem(getProperty(vo, fieldFichaModeloFicha));
            List itens = (List) getProperty(vo, fieldFichaItens);
            tblItensFichaTecnica.addRows(itens != null ? itens : new ArrayList(), false);
            if (fieldFichaUsuario != null) {
                Object usuario = getProperty(vo, fieldFichaUsuario);
                txtUsuario.setText(usuario != null ? usuario.toString() : null);
                txtDataMovimentacao.setCurrentDate((Date) getProperty(vo, fieldFichaDataMovimentacao));
            }
        } finally {
            carregando = false;
        }
    }

    /**
     * Returns false without a message for a null sheet. Property errors are logged and shown, and
     * the sheet counts as invalid.
     */
    public boolean isValidBeforeSave(Object vo) {
        if (vo == null) {
            return false;
        }
        try {
            if (getProperty(vo, fieldFichaModeloFicha) == null) {
                DialogsHelper.showError("Informe o Modelo de Ficha Técnica!");
                cmbModFichaTecnica.requestFocus();
                return false;
            }
            return isValidBeforeItens((List) getProperty(vo, fieldFichaItens));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a Ficha Técnica.\n" + ex.getMessage());
            return false;
        }
    }

    /**
     * Every required item must have a value.
     */
    public boolean isValidBeforeItens(List itens) throws Exception {
        // A sheet without an item list passes.
        if (itens == null) {
            return true;
        }
        for (Object item : itens) {
            Object obrig = getProperty(item, fieldItemValorObrig);
            Object valor = getProperty(item, fieldItemValor);
            // An item is required when its stored flag reads "1", and a value of only spaces
            // counts as empty. The first failing item stops the check and is named by its key.
            if (obrig != null && "1".equals(obrig.toString()) && (valor == null || valor.toString().trim().isEmpty())) {
                DialogsHelper.showError("Informe o valor do item obrigatório: " + getProperty(item, fieldItemChave));
                tblItensFichaTecnica.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Puts each item's value in values under its key and checks numeric values against the minimum
     * and maximum of their model item.
     */
    public void avaliaItensDinamicos(Map values, List itens) throws Exception {
        // Every item's value goes into values, including empty or non-numeric ones; only the range
        // check is skipped for those.
        for (Object item : itens) {
            Object chave = getProperty(item, fieldItemChave);
            Object valor = getProperty(item, fieldItemValor);
            values.put(chave, valor);
            Object itemModelo = getProperty(item, fieldIteModFichaTec);
            // Items without a linked model item, or without a value, are not range-checked.
            if (!(itemModelo instanceof ItemModeloFichaTecnica) || valor == null || valor.toString().trim().isEmpty()) {
                continue;
            }
            ItemModeloFichaTecnica im = (ItemModeloFichaTecnica) itemModelo;
            Double numero;
            try {
                // A comma is read as the decimal point, so "12,5" becomes 12.5. Text that is still
                // not a number is left unchecked.
                numero = Double.valueOf(valor.toString().trim().replace(",", "."));
            } catch (NumberFormatException ex) {
                continue;
            }
            // The minimum applies whenever it is set, but the maximum only when it is above 0, so
            // a maximum of 0 sets no upper limit. For example, with minimum 10 and maximum 0, 12.5
            // passes and 9 throws.
            if ((im.getValorMinimo() != null && numero < im.getValorMinimo()) || (im.getValorMaximo() != null && im.getValorMaximo() > 0 && numero > im.getValorMaximo())) {
                // Thrown at the first value out of range; items after it are not added to values.
                throw new Exception("O valor do item " + chave + " deve estar entre " + im.getValorMinimo() + " e " + im.getValorMaximo() + ".");
            }
        }
    }

    public ContatoComboBox getCmbModFichaTecnica() {
        return cmbModFichaTecnica;
    }

    public ContatoTable getTblItensFichaTecnica() {
        return tblItensFichaTecnica;
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    /**
     * A null bean or property name yields null instead of an error, which is how unconfigured
     * names are skipped.
     */
    private Object getProperty(Object bean, String field) throws Exception {
        if (bean == null || field == null) {
            return null;
        }
        return PropertyUtils.getProperty(bean, field);
    }

    /**
     * Writes nothing when the bean or the property name is null.
     */
    private void setProperty(Object bean, String field, Object value) throws Exception {
        if (bean != null && field != null) {
            PropertyUtils.setProperty(bean, field, value);
        }
    }

    /**
     * Shows each item's key, value and required flag through the configured property names; only
     * the value is editable.
     */
    private class ItensTableModel extends StandardTableModel {

        ItensTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 2 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 1;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object item = getObject(rowIndex);
            try {
                switch (columnIndex) {
                    case 0:
                        return getProperty(item, fieldItemChave);
                    case 1:
                        return getProperty(item, fieldItemValor);
                    case 2:
                        Object obrig = getProperty(item, fieldItemValorObrig);
                        // Checked only when the flag reads "1", which matches the short written
                        // when items are built.
                        return obrig != null && "1".equals(obrig.toString());
                    default:
                        return null;
                }
            } catch (Exception ex) {
                // A read failure is logged and shows an empty cell instead of breaking painting.
                logger.error(ex.getClass(), ex);
                return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            if (columnIndex == 1) {
                try {
                    // The typed value is stored as text; null clears it.
                    setProperty(getObject(rowIndex), fieldItemValor, aValue != null ? aValue.toString() : null);
                    // When configured, this property is set to 0 on every edit of the value.
                    if (fieldItemVlrPadInf != null) {
                        setProperty(getObject(rowIndex), fieldItemVlrPadInf, (short) 0);
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao informar o valor.\n" + ex.getMessage());
                }
            }
        }
    }

    private class ItensColumnModel extends StandardColumnModel {

        ItensColumnModel() {
            // Indices 0 to 2 map to the model's key, value and required columns.
            addColumn(criaColuna(0, 200, true, "Item"));
            addColumn(criaColuna(1, 200, true, "Valor"));
            addColumn(criaColuna(2, 60, true, "Obrigatório?"));
        }
    }
}
