/*
 * Edits one periodic-exam control record: a chosen exam plus a grid of job functions (Funcao) that
 * it applies to. The base panel drives the cycle: afterShow loads every exam into the combo,
 * clearScreen stamps a fresh header, currentObjectToScreen and screenToCurrentObject copy data
 * between the record and the widgets, and getDAO names where the record is stored. The Adicionar
 * button opens a finder for functions, drops those already in the grid and wraps the rest as item
 * rows, while Remover deletes the selected rows. The update timestamp, which no widget shows, is
 * held in a field between load and save.
 */
package mentor.gui.frame.rh.exameperiodico;

import com.touchcomp.basementor.model.vo.ControleExamesPeriodicos;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemControleExamesFuncao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.exameperiodico.model.ControleExamePeriodoColumnModel;
import mentor.gui.frame.rh.exameperiodico.model.ControleExamePeriodoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own listener for both buttons, so actionPerformed tells them apart by event
 * source.
 */
public class ControleExamePeriodicoFrame extends BasePanel implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Carries the record's update timestamp from currentObjectToScreen to screenToCurrentObject,
     * because the header panel only holds identifier, registration date and company; clearScreen
     * sets it to null so a new record does not inherit an old value.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form ControleExamePeriodicoFrame
     */
    public ControleExamePeriodicoFrame() {
        initComponents();
        // Must run after initComponents, which creates tblFuncoes; it replaces the placeholder
        // four-column DefaultTableModel with the two-column item model.
        initTable();
        // Both buttons share this panel's actionPerformed, which dispatches on e.getSource().
        btnAdd.addActionListener(this);
        btnRemove.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        cmbExame = new MentorComboBox();
        jScrollPane1 = new JScrollPane();
        tblFuncoes = new MentorTable();
        contatoLabel2 = new ContatoLabel();
        btnAdd = new ContatoButton();
        btnRemove = new ContatoButton();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbExame, gridBagConstraints);

        // Placeholder model only; initTable swaps it out right after construction.
        tblFuncoes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Exame Periodico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        btnAdd.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdd.setText("Adicionar");
        btnAdd.setMaximumSize(new Dimension(120, 10));
        btnAdd.setMinimumSize(new Dimension(120, 10));
        btnAdd.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnAdd, gridBagConstraints);

        btnRemove.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemove.setText("Remover");
        btnRemove.setMaximumSize(new Dimension(130, 20));
        btnRemove.setMinimumSize(new Dimension(130, 20));
        btnRemove.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(btnRemove, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
    }// </editor-fold>
    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnAdd;
    private contato.swing.ContatoButton btnRemove;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbExame;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLongTextField contatoLongTextField1;
    private javax.swing.JScrollPane jScrollPane1;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    private mentor.gui.components.swing.mentortable.MentorTable tblFuncoes;

    // End of variables declaration
    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when no record is loaded; the identifier is only pushed when positive,
        // so a null or zero identifier leaves the header's identifier as it was.
        if (currentObject != null) {
            ControleExamesPeriodicos vo = (ControleExamesPeriodicos) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.cmbExame.setSelectedItem(vo.getExame());
            // The grid filled here is the same one whose rows screenToCurrentObject reads back as
            // the record's functions.
            this.tblFuncoes.addRows(vo.getFuncoes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object each time rather than editing the loaded one: the header fields,
        // the update timestamp, the exam and the function rows in the grid are copied.
        ControleExamesPeriodicos vo = new ControleExamesPeriodicos();
        // A null or non-positive header identifier leaves the new object's identifier unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // The cast needs every combo entry to be an ExamePeriodo; afterShow fills the combo from
        // the periodic-exam DAO.
        vo.setExame((ExamePeriodo) this.cmbExame.getSelectedItem());
        // getObjects returns all ItemControleExamesFuncao rows in the grid, both those loaded with
        // the record and those added through the finder.
        vo.setFuncoes(this.tblFuncoes.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleExamesPeriodico();
    }

    @Override
    public void getFirstFocus() {
        this.cmbExame.requestFocus();
    }

    /**
     * Turns on read-write mode and gives the table the Funcao DAO; column order must match
     * ControleExamePeriodoTableModel.getValueAt, where 0 is the CBO code and 1 the description.
     */
    private void initTable() {
        this.tblFuncoes.setModel(new ControleExamePeriodoTableModel(new ArrayList()));
        this.tblFuncoes.setAutoKeyEventListener(true);
        this.tblFuncoes.setReadWrite();
        this.tblFuncoes.setColumnModel(new ControleExamePeriodoColumnModel());
        this.tblFuncoes.setCoreBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
    }

    /**
     * Adicionar flow: finder selection, then the duplicate filter, then conversion to item rows
     * before appending them to the grid.
     */
    private void buscarFuncoes() {
        List funcoes = FinderFrame.find(DAOFactory.getInstance().getFuncaoDAO());
        //Descarta as funções que já se encontram no grid
        funcoes = existeFuncaoIgual(funcoes);
        this.tblFuncoes.addRows(criarItemFuncao(funcoes), true);
    }
    
    /**
     * Returns the functions from the finder result that no grid row already references, compared
     * with Funcao.equals. Example: the grid holds A and B and the finder returns B and C; B
     * matches a row, so only C is returned and one info dialog appears. achou marks a match for
     * the current function and is reset after each one; msg stays true once any match is seen, so
     * the dialog shows at most once per call.
     */
    private List existeFuncaoIgual(List funcoes){
        boolean achou = false;
        boolean msg = false;
        List ret = new ArrayList();
        for(Object oo: funcoes){
            Funcao funcao = (Funcao) oo;
            for(Object obj: tblFuncoes.getObjects()){
                ItemControleExamesFuncao item = (ItemControleExamesFuncao) obj;
                if(funcao.equals(item.getFuncao())){
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if(achou == false){
                ret.add(funcao);
            }
            achou = false;
        }
        if(msg){
            DialogsHelper.showInfo("Algumas funções já se encontram na Tabela");
        }
        return ret;
    }

    /**
     * Wraps each Funcao in a new ItemControleExamesFuncao and keeps the input order; an empty list
     * gives an empty list.
     */
    private List criarItemFuncao(List funcoes) {
        List<ItemControleExamesFuncao> itens = new ArrayList();
        for (Object obj : funcoes) {
            Funcao funcao = (Funcao) obj;
            ItemControleExamesFuncao item = new ItemControleExamesFuncao(funcao);
            itens.add(item);
        }
        return itens;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(this.btnAdd)) {
            buscarFuncoes();
        } else if (e.getSource().equals(this.btnRemove)) {
            deleteFuncoes();
        }
    }

    private void deleteFuncoes() {
        // Only the selected rows are removed; the change reaches the record the next time
        // screenToCurrentObject reads the grid.
        this.tblFuncoes.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void clearScreen() {
        // The base reset runs first, and then the header gets its defaults: the current date as
        // registration date and the logged-in company.
        super.clearScreen();
        pnlCabecalho.setDataCadastro(new Date());
        pnlCabecalho.setEmpresa(StaticObjects.getLogedEmpresa());
        // Cleared so a record created after this reset is saved without the previous record's
        // update timestamp.
        this.dataAtualizacao = null;
    }

    /**
     * Fills the exam combo box when the screen opens. If no exams exist, a dependence exception is
     * thrown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            String msgExame = " Primeiro cadastre os exames periodicos";
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExamePeriodo());
            // A null result and an empty result are treated the same, as having no exams to choose
            // from.
            if ((c != null) && (!c.isEmpty())) {
                this.cmbExame.setModel(new DefaultComboBoxModel(c.toArray()));
            } else {
                throw new FrameDependenceException(msgExame);
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and shown but not rethrown, so afterShow returns
            // normally with the combo left unfilled.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Exames");
        }
    }
}
