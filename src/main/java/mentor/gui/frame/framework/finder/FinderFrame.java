package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.searchclass.ServiceSearchClassImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.model.AnnotatedColumnModel;
import mentor.gui.frame.framework.finder.model.AnnotatedTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.modulos.SearchClassFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * The search dialog of a DAO's records: the user filters by one property, sees what matches and
 * takes the rows chosen, or all rows when none is chosen. Every search also keeps the fixed
 * filters of the call and, unless told otherwise, the session's fixed restrictions
 * (StaticObjects.getRepoObjects) on properties the records have. The rows show the identifier and
 * description of each record, or the fields that the records' search definition shows.
 */
public class FinderFrame extends JDialog {

    private static final TLogger logger = TLogger.get(FinderFrame.class);

    private final CoreBaseDAO dao;
    private final List<BaseFilter> fixedFilters;
    private final boolean multiple;
    private final ContatoComboBox cmbCampo = new ContatoComboBox();
    private final ContatoTextField txtValor = new ContatoTextField();
    private final ContatoButton btnPesquisar = new ContatoButton("Pesquisar");
    private final ContatoButton btnConfirmar = new ContatoButton("Confirmar");
    private final ContatoButton btnCancelar = new ContatoButton("Cancelar");
    private final ContatoButton btnOpcoes = new ContatoButton("Opções");
    private final ContatoTable tblResultados = new ContatoTable();
    private final ResultTableModel model = new ResultTableModel();
    private AnnotatedTableModel modelCampos;
    private List result = Collections.emptyList();

    private FinderFrame(CoreBaseDAO dao, List<BaseFilter> fixedFilters, boolean multiple) {
        super(owner(), "Pesquisar " + dao.getVOClass().getSimpleName(), ModalityType.APPLICATION_MODAL);
        this.dao = dao;
        this.fixedFilters = fixedFilters;
        this.multiple = multiple;
        initComponents();
    }

    /**
     * The active window, or the first of its owners still showing: a message just answered can
     * still be the active window while it closes, and a search over it would close with it.
     */
    private static Window owner() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (w != null && !w.isShowing()) {
            w = w.getOwner();
        }
        return w;
    }

    private void initComponents() {
        for (javax.swing.JComponent c : new javax.swing.JComponent[]{cmbCampo, txtValor, btnPesquisar, btnConfirmar, btnCancelar, btnOpcoes, tblResultados}) {
            c.putClientProperty("ACCESS", -10);
        }
        cmbCampo.setModel(new DefaultComboBoxModel(getSearchableProperties(dao.getVOClass()).toArray()));
        txtValor.setPreferredSize(new Dimension(250, 25));
        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtros.add(new ContatoLabel("Campo"));
        filtros.add(cmbCampo);
        filtros.add(new ContatoLabel("Valor"));
        filtros.add(txtValor);
        filtros.add(btnPesquisar);
        filtros.add(btnOpcoes);
        // the field list no wider than the room the row leaves it in the dialog (less its borders)
        Dimension campo = cmbCampo.getPreferredSize();
        campo.width = Math.min(campo.width, 700 - 30 - (filtros.getPreferredSize().width - campo.width));
        cmbCampo.setPreferredSize(campo);
        tblResultados.setModel(model);
        colunasDaDefinicao();
        tblResultados.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(filtros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblResultados), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        btnPesquisar.addActionListener(e -> pesquisar());
        txtValor.addActionListener(e -> pesquisar());
        btnConfirmar.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> dispose());
        btnOpcoes.addActionListener(e -> opcoes());
        setSize(700, 450);
        setLocationRelativeTo(null);
    }

    /**
     * The search options and the fields of the records' search definition (the first commit's
     * OpcoesPesquisaFrame); a class without a definition is offered the one the menu tree's
     * search tab would build, saved with the options.
     */
    private void opcoes() {
        SearchClass search = Context.get(ServiceSearchClassImpl.class).findByClasse(dao.getVOClass().getCanonicalName());
        OpcoesPesquisaFrame.showDialog(MainFrame.getInstance(), search != null ? search : SearchClassFrame.novaSearchClass(dao.getVOClass()));
    }

    /**
     * The active fields that the records' search definition shows, each a column read along its
     * path (the first commit's annotated table and column models), in place of the identifier and
     * description.
     */
    private void colunasDaDefinicao() {
        SearchClass search;
        try {
            search = Context.get(ServiceSearchClassImpl.class).findByClasse(dao.getVOClass().getCanonicalName());
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            return;
        }
        List<SearchClassField> campos = new ArrayList<>();
        if (search != null) {
            for (SearchClassField campo : search.getSearchFields()) {
                if (campo.getAtivo() != null && campo.getAtivo() == 1 && campo.getVisibleOpt() != null && campo.getVisibleOpt() == 1
                        && campo.getPercSize() != null) {
                    campos.add(campo);
                }
            }
        }
        if (!campos.isEmpty()) {
            modelCampos = new AnnotatedTableModel(new ArrayList(), campos);
            tblResultados.setModel(modelCampos);
            tblResultados.setColumnModel(new AnnotatedColumnModel(campos, null));
        }
    }

    /**
     * The records the search shows.
     */
    private List linhas() {
        return modelCampos != null ? modelCampos.getObjects() : model.rows;
    }

    private static List<String> getSearchableProperties(Class voClass) {
        List<String> names = new ArrayList<>();
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(voClass).getPropertyDescriptors()) {
                Class t = p.getPropertyType();
                if (t == String.class || t == Long.class || t == Integer.class || t == Short.class) {
                    names.add(p.getName());
                }
            }
        } catch (IntrospectionException ex) {
            logger.error(ex.getClass(), ex);
        }
        names.remove("identificador");
        names.add(0, "identificador");
        return names;
    }

    /**
     * Records matching the typed value on the property chosen (contained, for text), within the
     * fixed filters; an empty value finds them all.
     */
    private void pesquisar() {
        List<BaseFilter> filters = new ArrayList<>(fixedFilters);
        String campo = (String) cmbCampo.getSelectedItem();
        String valor = txtValor.getText().trim();
        try {
            if (!valor.isEmpty() && campo != null) {
                Class type = new PropertyDescriptor(campo, dao.getVOClass()).getPropertyType();
                if (type == String.class) {
                    filters.add(new BaseFilter(campo, EnumConstantsCriteria.LIKE, "%" + valor + "%"));
                } else {
                    filters.add(new BaseFilter(campo, EnumConstantsCriteria.EQUAL, toNumber(type, valor)));
                }
            }
            List encontrados = CoreService.simpleFindByFilters(dao, filters);
            if (modelCampos != null) {
                tblResultados.addRows(encontrados, false);
            } else {
                model.setRows(encontrados);
            }
        } catch (NumberFormatException ex) {
            DialogsHelper.showError("Valor inválido para o campo " + campo + ".");
        } catch (IntrospectionException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar.\n" + ex.getMessage());
        }
    }

    private static Object toNumber(Class type, String valor) {
        if (type == Long.class) {
            return Long.valueOf(valor);
        }
        if (type == Integer.class) {
            return Integer.valueOf(valor);
        }
        return Short.valueOf(valor);
    }

    private void confirmar() {
        int[] rows = tblResultados.getSelectedRows();
        if (rows.length == 0) {
            result = new ArrayList(linhas());
        } else {
            result = new ArrayList();
            for (int row : rows) {
                result.add(linhas().get(tblResultados.convertRowIndexToModel(row)));
            }
        }
        dispose();
    }

    private static List<BaseFilter> restrictions(CoreBaseDAO dao, List<BaseFilter> filters, boolean useFixed) {
        List<BaseFilter> all = new ArrayList<>();
        if (filters != null) {
            all.addAll(filters);
        }
        if (useFixed) {
            List<BaseFilter> fixed = CoreService.fixedRestrictions(dao.getVOClass(), StaticObjects.getRepoObjects());
            fixed.removeIf(f -> f.getValue() == null);
            all.addAll(fixed);
        }
        return all;
    }

    private static List show(CoreBaseDAO dao, List<BaseFilter> filters, boolean useFixed, boolean multiple) {
        FinderFrame f = new FinderFrame(dao, restrictions(dao, filters, useFixed), multiple);
        f.setVisible(true);
        return f.result;
    }

    public static List find(CoreBaseDAO dao) {
        return show(dao, null, true, true);
    }

    public static List find(CoreBaseDAO dao, List<BaseFilter> filters) {
        return show(dao, filters, true, true);
    }

    public static List findWithouFixedRest(CoreBaseDAO dao) {
        return show(dao, null, false, true);
    }

    public static List findWithouFixedRest(CoreBaseDAO dao, List<BaseFilter> filters) {
        return show(dao, filters, false, true);
    }

    /**
     * One record within the filters only, without the session's fixed restrictions.
     */
    public static Object findOneWithouFixedRest(CoreBaseDAO dao, List<BaseFilter> filters) {
        List found = show(dao, filters, false, false);
        return found.size() == 1 ? found.get(0) : null;
    }

    /**
     * One record, or null when the search is cancelled or nothing is chosen.
     */
    public static Object findOne(CoreBaseDAO dao) {
        return findOne(dao, null);
    }

    public static Object findOne(CoreBaseDAO dao, List<BaseFilter> filters) {
        List found = show(dao, filters, true, false);
        return found.size() == 1 ? found.get(0) : null;
    }

    /**
     * The rows found: identifier and description of each record.
     */
    private static class ResultTableModel extends AbstractTableModel {

        private List rows = new ArrayList();

        void setRows(List rows) {
            this.rows = rows;
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Identificador" : "Descrição";
        }

        @Override
        public Object getValueAt(int row, int column) {
            Object o = rows.get(row);
            if (column == 1) {
                return String.valueOf(o);
            }
            try {
                return new PropertyDescriptor("identificador", o.getClass()).getReadMethod().invoke(o);
            } catch (ReflectiveOperationException | IntrospectionException ex) {
                return null;
            }
        }
    }
}
