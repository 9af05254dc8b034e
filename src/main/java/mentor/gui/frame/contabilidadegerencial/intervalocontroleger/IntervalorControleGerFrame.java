/*
 * Edits an IntervaloControleGer record made of an identifier, a description and a table of
 * IntervaloControleGerPer periods, which the Adicionar and Remover buttons grow and shrink.
 * currentObjectToScreen loads a record into the fields. screenToCurrentObject builds a fresh
 * record from them and stores it in currentObject, where isValidBeforeSave reads it. The stored
 * update date travels from load to rebuild through a field, while each rebuild stamps a new
 * last-modification date.
 */
package mentor.gui.frame.contabilidadegerencial.intervalocontroleger;

import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model.IntervaloContGerColumnModel;
import mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model.IntervaloContGerTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class IntervalorControleGerFrame extends BasePanel implements ActionListener {

    /**
     * Keeps the loaded record's update date so the rebuilt record carries it over. clearScreen
     * resets it to null so a new record does not inherit it.
     */
    private Date dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblIntervalos;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initFields must run after initComponents, because it replaces the table model and registers
     * listeners on buttons that initComponents creates; in the other order those fields would
     * still be null.
     */
    public IntervalorControleGerFrame() {
        initComponents();
        initFields();
    }


    /**
     * Places everything in one grid column: the identifier label and field on rows 0 and 1, the
     * description label and field on rows 2 and 3, the button panel on row 5 and the table across
     * rows 6 and 7.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblIntervalos = new ContatoTable();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // This four-column placeholder model is replaced in initFields by
        // IntervaloContGerTableModel and its column model.
        tblIntervalos.setModel(new DefaultTableModel(new Object [][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblIntervalos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        // Fill BOTH with the only non-zero weights lets the table take the panel's spare space
        // when it is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

    }

    /**
     * A null currentObject leaves the fields as they are.
     */
    @Override
    public void currentObjectToScreen() {
        IntervaloControleGer vo = (IntervaloControleGer) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblIntervalos.addRows(vo.getIntervalos(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a new record on every call instead of updating the loaded one. It copies the
     * identifier, description, periods and kept update date from the screen and sets the
     * last-modification date to now.
     */
    @Override
    public void screenToCurrentObject() {
        IntervaloControleGer vo = new IntervaloControleGer();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setIntervalos(getIntervalos(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataUltModificacao(new Date());
        this.currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntervaloControleGer();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }


    /**
     * Points each period row back at the record being built before returning the table's list, so
     * every period refers to its parent.
     */
    private List<IntervaloControleGerPer> getIntervalos(IntervaloControleGer vo) {
        for (Object obj : tblIntervalos.getObjects()) {
            ((IntervaloControleGerPer) obj).setIntervaloControleGer(vo);
        }
        return tblIntervalos.getObjects();
    }

    private void initFields(){
        tblIntervalos.setModel(new IntervaloContGerTableModel(null));
        tblIntervalos.setColumnModel(new IntervaloContGerColumnModel());
        tblIntervalos.setReadWrite();

       btnAdicionar.addActionListener(this);
       btnRemover.addActionListener(this);
    }

    /**
     * Only btnAdicionar and btnRemover register this listener in the code here, so any source
     * other than btnAdicionar is handled as a removal.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource().equals(btnAdicionar)){
            adicionar();
        }else{
            remover();
        }
    }

    private void remover(){
        tblIntervalos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a new period row for the user to fill in; isValidBeforeSave rejects the record while
     * that row's dates or description are still missing.
     */
    private void adicionar(){
        tblIntervalos.addRow(new IntervaloControleGerPer());
    }

    /**
     * Reads the record from currentObject, so screenToCurrentObject must have run first. Checking
     * stops at the first failure, which shows its message and returns false; only the description
     * failure moves the focus. With no periods, the result is the passed description check, which
     * is true. Example: with two periods where the second lacks its final date, the first passes
     * all three checks and the second fails with the final-date message.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntervaloControleGer vo = (IntervaloControleGer)currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
         if (retValue == false) {
              DialogsHelper.showError("Campo descrição é obrigatório.");
              txtDescricao.requestFocus();
              return false;
          }

        // For each period the order is initial date, final date, then description, so a row
        // missing all three reports only the initial date.
        for(IntervaloControleGerPer per: vo.getIntervalos()){

            retValue = TextValidation.validateRequired(per.getDataInicial());
            if (retValue == false) {
            DialogsHelper.showError("Campo data inicial é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(per.getDataFinal());
            if (retValue == false) {
           DialogsHelper.showError("Campo data final é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(per.getDescricao());
            if (retValue == false) {
            DialogsHelper.showError("Campo descrição do período é obrigatório.");
                return false;
            }

        }
        return retValue;
    }

}
