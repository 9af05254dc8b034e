/*
 * Swing panel for editing a report group of CFOP codes: an identifier, a description and a table
 * of GrupoCFOPRelCFOP rows, each holding one Cfop. The fields and table are loaded from
 * currentObject by currentObjectToScreen. screenToCurrentObject rebuilds a new group from them,
 * with every row pointing back to it. isValidBeforeSave then checks that group. The search button
 * appends picked CFOPs not yet listed, and the remove button drops the selected rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocfop;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.GrupoCFOPRel;
import com.touchcomp.basementor.model.vo.GrupoCFOPRelCFOP;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocfop.model.GrupoCFOPRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocfop.model.GrupoCFOPRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoCFOPRelFrame extends BasePanel implements ActionListener {

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order matters: initFields registers listeners on the buttons and sets models on
     * tblDados, all of which are created only in initComponents.
     */
    public GrupoCFOPRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Installs the group's table model, starting from a null list, and its column model over the
     * placeholder model from initComponents. This panel is registered as the listener of both
     * buttons.
     */
    private void initFields() {
        tblDados.setModel(new GrupoCFOPRelTableModel(null));
        tblDados.setColumnModel(new GrupoCFOPRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDados = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());
        // The button sub-panel is built and placed at row 4 first, but its grid position, not the
        // order of adding, decides where it appears. It sits between the description field and the
        // table.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
        // Fixed 120x25 minimum and preferred size for the remove button.
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3,4,0,0);
        add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,4,0,0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5,4,0,0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3,4,0,0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0,4,0,0);
        add(txtDescricao, gridBagConstraints);

        // Throwaway 4x4 model; initFields replaces it once the constructor reaches that step.
        tblDados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // This scroll pane is the only component with nonzero weights, so all extra space from
        // resizing goes to the table.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0,4,0,0);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        GrupoCFOPRel vo = (GrupoCFOPRel) currentObject;
        // With no current group, nothing on screen is touched.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The table receives the group's existing CFOP rows, the same objects that
            // screenToCurrentObject reads back through getObjects.
            tblDados.addRows(vo.getCfop(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The group is always rebuilt from scratch. Only the identifier, upper-cased description
        // and table rows are set, so other properties of the previous currentObject are not
        // copied.
        GrupoCFOPRel vo = new GrupoCFOPRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setCfop(tblDados.getObjects());
        // Each row is pointed at the new group so the parent-child link is set on both sides.
        // Otherwise the rows would keep a reference to an older group or none.
        vo.getCfop().forEach(i -> i.setGrupoCFOPRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoCFOPRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the group held in currentObject, normally the one built by
        // screenToCurrentObject. The description is checked first and stops the method on failure.
        // The "at least one CFOP" message appears only after the description passes.
        GrupoCFOPRel vo = (GrupoCFOPRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getCfop(), "Informe ao menos um CFOP.");
        if (!ret) {
            return false;
        }
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch is by comparing the event source with the two button fields; any other source
        // does nothing.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Only the table loses the rows; the group's list reflects this on the next
        // screenToCurrentObject.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // Each CFOP picked in the finder is appended only if no existing row holds an equal Cfop,
        // using Cfop.equals. Example: rows hold 5102 and 5405 and the finder returns 5405 and
        // 6102; 5405 is skipped and one new row for 6102 is added.
        List<Cfop> listFind = finderLista(DAOFactory.getInstance().getDAOCfop());
        List<GrupoCFOPRelCFOP> emps = tblDados.getObjects();
        for (Cfop cfop : listFind) {
            Optional<GrupoCFOPRelCFOP> found = emps.stream().filter(e -> e.getCfop().equals(cfop)).findFirst();
            if (!found.isPresent()) {
                // The new row carries only its Cfop. screenToCurrentObject sets its group
                // reference later.
                GrupoCFOPRelCFOP gr = new GrupoCFOPRelCFOP();
                gr.setCfop(cfop);
                tblDados.addRow(gr);
            }
        }
    }

}
