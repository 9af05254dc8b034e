/*
 * Edits a report group that bundles billing portfolios (CarteiraCobranca). Each group has an
 * identifier, an upper-cased description and a table of GrupoCarteiraCobrRelSub rows, one per
 * chosen portfolio. The constructor builds the widgets, swaps the table's placeholder model for
 * the group's own table and column models, and wires both buttons to actionPerformed. The search
 * button opens a finder and appends rows only for portfolios not yet listed, while the remove
 * button deletes the selected rows. currentObjectToScreen fills the form from currentObject,
 * screenToCurrentObject rebuilds currentObject from the form, and isValidBeforeSave checks that
 * rebuilt object.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRelSub;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.model.GrupoCartCobRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.model.GrupoCartCobRelTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel listens to its own two buttons, so actionPerformed tells them apart by comparing the
 * event source.
 */
public class GrupoCarteiraCobRelFrame extends BasePanel implements ActionListener {

    /**
     * initComponents must run first, because initFields uses tblDados and both buttons, which stay
     * null until initComponents creates them.
     */
    public GrupoCarteiraCobRelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the throwaway DefaultTableModel from initComponents, so the table rows become
        // the GrupoCarteiraCobrRelSub objects that getObjects and addRow work with.
        this.tblDados.setModel(new GrupoCartCobRelTableModel(null));
        this.tblDados.setColumnModel(new GrupoCartCobRelColumnModel());
        this.tblDados.setReadWrite();

        // Both buttons report to this same panel instead of each having its own listener.
        this.btnPesquisar.addActionListener(this);
        this.btnRemover.addActionListener(this);
    }

    /**
     * Builds a single-column GridBagLayout with the identifier field on row 1, the description
     * label on row 2, the description field on row 3, the button panel on row 4 and the table on
     * row 5.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        // This is design-time placeholder text, and currentObjectToScreen replaces it when it
        // shows a non-null object.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // This four-by-four model only fills the designer view, and initFields swaps it out right
        // after construction.
        tblDados.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The scroll pane is the only component given weight and BOTH fill, so it takes up any
        // extra space when the panel grows.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        // The 120x25 minimum and preferred sizes keep the icon button from being squeezed below
        // that size inside contatoPanel1.
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // The cast has no type check, so currentObject must hold a GrupoCarteiraCobrRel or null,
        // and null leaves the form as it is.
        GrupoCarteiraCobrRel vo = (GrupoCarteiraCobrRel) currentObject;

        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDescricao.setText(vo.getDescricao());
            this.tblDados.addRows(vo.getCarteirasCobranca(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one, so only the
        // identifier, the description and the rows are set on it.
        GrupoCarteiraCobrRel vo = new GrupoCarteiraCobrRel();
        vo.setIdentificador(this.txtIdentificador.getLong());
        // The description is stored upper-cased whatever case was typed, so "loja" is saved as
        // "LOJA".
        vo.setDescricao(this.txtDescricao.getUpperCaseText());
        vo.setCarteirasCobranca(this.tblDados.getObjects());
        // Each row gets a back-reference to this new group, so the child rows point at the object
        // about to be saved and not at an earlier instance.
        vo.getCarteirasCobranca().forEach((i) -> {
            i.setGrupoCarteiraCobrRel(vo);
        });

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for GrupoCarteiraCobrRel records, taken from the shared core factory.
        return CoreDAOFactory.getInstance().getDAOGrupoCarteiraCobrRel();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description field, not on the identifier field.
        this.txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This checks currentObject, which matches the form only after screenToCurrentObject has
        // run. The checks stop at the first failure: the description is checked first, then the
        // portfolio list.
        GrupoCarteiraCobrRel vo = (GrupoCarteiraCobrRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getCarteirasCobranca(), "Informe ao menos uma carteira cobrança.");
        if (!ret) {
            return false;
        }
        // This line is reached only when both checks passed, so ret is true here.
        return ret;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Once initFields has set the table's model, its rows are GrupoCarteiraCobrRelSub objects.
     */
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // A lookup failure is logged and shown to the user in an error dialog; the table is left
        // unchanged.
        if (e.getSource().equals(btnPesquisar)) {
            try {
                pesquisar();
            } catch (ExceptionService ex) {
                Logger.getLogger(GrupoCarteiraCobRelFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.\n" + ex.getMessage());
            }
        } else if (e.getSource().equals(btnRemover)) {
            // The selected rows are deleted right away, with no confirmation step.
            remover();
        }
    }

    private void remover() {
        this.tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Appends a row for each portfolio picked in the finder, unless an equal CarteiraCobranca is
     * already in the table. For example, if the table holds A and the finder returns A and B, only
     * a row for B is added, and A is skipped without any notice. An ExceptionService from the
     * finder goes up to actionPerformed.
     */
    private void pesquisar() throws ExceptionService {
        List<CarteiraCobranca> listCarteiraCobranca =  FinderFrame.find(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());        
        for (CarteiraCobranca cart : listCarteiraCobranca) {
            // The table's rows are read again on each pass of the loop, not once before it.
            List<GrupoCarteiraCobrRelSub> emps = this.tblDados.getObjects();
            Optional<GrupoCarteiraCobrRelSub> found = emps.stream().filter((e) -> e.getCarteiraCobranca().equals(cart)).findFirst();
            if (!found.isPresent()) {
                // The new row holds only the portfolio, and screenToCurrentObject links it to the
                // group later.
                GrupoCarteiraCobrRelSub gr = new GrupoCarteiraCobrRelSub();
                gr.setCarteiraCobranca(cart);
                this.tblDados.addRow(gr);
            }
        }
    }

}
