/*
 * Edits a configuration that maps spreadsheet cells to payroll event data: a description, the
 * stored spreadsheet file, and one item per key (registration number, employee name, event code,
 * event name, value/reference, type). Each item has a use flag and a row and column. The items are
 * rows of tblParametros. newAction fills that table with the six default keys.
 * currentObjectToScreen merges stored items with those defaults, so every key gets a row.
 * screenToCurrentObject builds a new record, points every row item at it and takes the row list as
 * its items. isValidBeforeSave checks that record: description and file are required, each used
 * key needs a positive row and column, and four of the keys must be marked as used.
 */
package mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventosItem;

import contato.swing.ContatoFileChooserFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos.model.ConfPlanExcelItemEventoColumnModel;
import mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos.model.ConfPlanExcelItemEventoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ConfPlanilhaExcelEventosFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoFileChooserFrame pnlArquivoExcel;
    private ContatoTable tblParametros;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ConfPlanilhaExcelEventosFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblParametros = new ContatoTable();
        pnlArquivoExcel = new ContatoFileChooserFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // This placeholder model is replaced by initTable, which the constructor calls right after
        // initComponents.
        tblParametros.setModel(new DefaultTableModel(
                new Object[][]{

                        {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblParametros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlArquivoExcel, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ConfPlanilhaExcelEventos vo = (ConfPlanilhaExcelEventos) currentObject;
        if (vo != null) {
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            // mergeList appends a default item for every key the stored list lacks. The additions
            // go into the list returned by getItensConf, and the table then shows all six keys.
            tblParametros.addRows(mergeList(vo.getItensConf()), false);
            pnlArquivoExcel.setBytesArquivo(vo.getArquivoPlanilha());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ConfPlanilhaExcelEventos vo = new ConfPlanilhaExcelEventos();
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setArquivoPlanilha(pnlArquivoExcel.getBytesArquivo());
        // Before the row list becomes the record's items, each row item is linked back to this new
        // record.
        vo.setItensConf(getParametros(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initTable() {
        // The table starts with a null row list; rows are added later by newAction or
        // currentObjectToScreen. It is made editable so that users can set the values of each key.
        tblParametros.setModel(new ConfPlanExcelItemEventoTableModel(null));
        tblParametros.setColumnModel(new ConfPlanExcelItemEventoColumnModel());
        tblParametros.setReadWrite();
    }

    private List<ConfPlanilhaExcelEventosItem> getParametros(ConfPlanilhaExcelEventos vo) {
        // Each row object is changed in place to point at vo, and the same row objects are then
        // returned as the item list.
        for (Object o : tblParametros.getObjects()) {
            ((ConfPlanilhaExcelEventosItem) o).setConfPlanilhaExcelEventos(vo);
        }
        return tblParametros.getObjects();
    }

    @Override
    public void newAction() throws ExceptionService {
        // For a new record, the table is filled with a fresh default item for each of the six
        // keys.
        tblParametros.addRows(getParams(), false);
    }

    private List getParams() {
        // The keys come in a fixed order, and each call builds new item objects, so no two records
        // share a default item.
        List to = new LinkedList();
        to.add(new ConfPlanilhaExcelEventosItem("numero_registro"));
        to.add(new ConfPlanilhaExcelEventosItem("nome_colaborador"));
        to.add(new ConfPlanilhaExcelEventosItem("codigo_evento"));
        to.add(new ConfPlanilhaExcelEventosItem("nome_evento"));
        to.add(new ConfPlanilhaExcelEventosItem("valor_referencia"));
        to.add(new ConfPlanilhaExcelEventosItem("tipo"));
        return to;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        ConfPlanilhaExcelEventos vo = (ConfPlanilhaExcelEventos) currentObject;
        // Like the other checks here, this reads the object built by screenToCurrentObject rather
        // than the widgets.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // The spreadsheet file content must be present; without it the save stops and focus moves
        // to the file chooser.
        retValue = TextValidation.validateRequired(vo.getArquivoPlanilha());
        if (!retValue) {
            DialogsHelper.showInfo("Campo arquivo é obrigatório.");
            pnlArquivoExcel.requestFocus();
            return false;
        }
        // Only items with use flag 1 need a row and column above zero. For example, a used "tipo"
        // item with row 0 stops the save with a message naming "tipo", while unused items may keep
        // zeros.
        for (ConfPlanilhaExcelEventosItem item : vo.getItensConf()) {
            if (item.getUtilizar() == 1) {
                if (item.getLinha() <= 0) {
                    DialogsHelper.showInfo("Informe a linha para " + item.getChave());
                    return false;
                }
                if (item.getColuna() <= 0) {
                    DialogsHelper.showInfo("Informe a coluna para " + item.getChave());
                    return false;
                }
            }
        }
        // Four keys must be present and marked as used; the employee name and event name keys are
        // optional. Through contains, a key that is present but unused counts as missing.
        if (!contains("numero_registro", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao Nr do Registro do Colaborador.");
            return false;
        }
        if (!contains("codigo_evento", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao codigo do Evento.");
            return false;
        }
        if (!contains("valor_referencia", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao valor/referência do item.");
            return false;
        }
        if (!contains("tipo", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao tipo (0-Valor 1-Referencia).");
            return false;
        }

        // At this point retValue still holds the successful file check, so it is true.
        return retValue;
    }

    /**
     * For each default key, in getParams order, the stored list is searched ignoring case; a
     * default item is appended only if no match is found. For example, stored [codigo_evento,
     * tipo] becomes codigo_evento, tipo, numero_registro, nome_colaborador, nome_evento,
     * valor_referencia. Stored items, including duplicates, are kept as they are, and the list
     * passed in is modified.
     */
    private List mergeList(List lista) {
        List def = getParams();
        for (Object o : def) {
            boolean achou = false;
            ConfPlanilhaExcelEventosItem item1 = (ConfPlanilhaExcelEventosItem) o;
            for (Object ob : lista) {
                ConfPlanilhaExcelEventosItem item2 = (ConfPlanilhaExcelEventosItem) ob;
                if (item1.getChave().equalsIgnoreCase(item2.getChave())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                lista.add(item1);
            }
        }
        return lista;
    }

    /**
     * The key is matched ignoring case and must also have use flag 1, so an item that is present
     * but unused does not count. An empty list returns false.
     */
    private boolean contains(String codigo, List itens) {
        for (Object o : itens) {
            ConfPlanilhaExcelEventosItem item = (ConfPlanilhaExcelEventosItem) o;
            if (item.getChave().equalsIgnoreCase(codigo) && item.getUtilizar() == 1) {
                return true;
            }
        }
        return false;
    }
}
