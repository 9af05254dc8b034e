/*
 * A Swing registration panel for ProdutoEmbalagem records: a combo of Embalagem entries, filled in
 * afterShow, and a table of ItemProdutoEmbalagem rows, each tied to a GradeCor picked through a
 * finder. currentObjectToScreen copies a record into the widgets. screenToCurrentObject builds a
 * fresh record from them and links every item back to it. isValidBeforeSave then checks the record
 * held in currentObject. The dataAtualizacao field carries the loaded update timestamp through
 * that round trip, since no widget shows it, and records are stored through the DAO that getDAO
 * returns.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtoembalagem;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.ProdutoEmbalagem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.produtoembalagem.model.ItemProdutoEmbalagemColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtoembalagem.model.ItemProdutoEmbalagemTableModel;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ProdutoEmbalagemFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    // Holds the update timestamp read in currentObjectToScreen so that screenToCurrentObject can
    // write it back unchanged; clearScreen resets it to null.
    private Timestamp dataAtualizacao;

    // initComponents must run first, because initTable replaces the placeholder table model that
    // initComponents installs.
    public ProdutoEmbalagemFrame() {
        initComponents();
        initTable();
    }

    private void initTable() {
        // Swaps out the four-column placeholder model for the item table model and its column
        // model, then puts the table in read-write mode.
        tblProdutos.setModel(new ItemProdutoEmbalagemTableModel(null));
        tblProdutos.setColumnModel(new ItemProdutoEmbalagemColumnModel());
        tblProdutos.setReadWrite();
    }

    // Lays out the identifier and registration date in grid row 1, the Embalagem label and combo
    // in rows 4 and 5, the add/remove button strip in row 6 and the scrollable table in row 7.
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarModeloFiscal = new ContatoButton();
        btnRemoverModeloFiscal = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        lblGenero = new ContatoLabel();
        cmbEmbalagem = new ContatoComboBox();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(900, 25));
        contatoPanel2.setPreferredSize(new Dimension(900, 25));

        // Whatever the field name says, this button's listener runs adicionarGradeCor, which adds
        // GradeCor rows to the table.
        btnAdicionarModeloFiscal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarModeloFiscal.setText("Adicionar Produto");
        btnAdicionarModeloFiscal.setMinimumSize(new Dimension(150, 20));
        btnAdicionarModeloFiscal.setPreferredSize(new Dimension(150, 20));
        btnAdicionarModeloFiscal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarModeloFiscalActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnAdicionarModeloFiscal, new GridBagConstraints());

        // Whatever the field name says, this button's listener runs removerGradeCor, which deletes
        // the selected table rows.
        btnRemoverModeloFiscal.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverModeloFiscal.setText("Remover Produto");
        btnRemoverModeloFiscal.setMinimumSize(new Dimension(150, 20));
        btnRemoverModeloFiscal.setPreferredSize(new Dimension(150, 20));
        btnRemoverModeloFiscal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverModeloFiscalActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemoverModeloFiscal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(900, 300));
        jScrollPane1.setPreferredSize(new Dimension(900, 300));

        // Placeholder model only; the constructor replaces it through initTable right after this
        // method returns.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 42;
        // Vertical fill together with weighty lets the table take spare height when the panel
        // grows.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        lblGenero.setText("Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblGenero, gridBagConstraints);

        cmbEmbalagem.setToolTipText("Selecione a Embalagem");
        cmbEmbalagem.setMinimumSize(new Dimension(350, 20));
        cmbEmbalagem.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbEmbalagem, gridBagConstraints);
    }

    private void btnAdicionarModeloFiscalActionPerformed(ActionEvent evt) {
        adicionarGradeCor();
    }

    private void btnRemoverModeloFiscalActionPerformed(ActionEvent evt) {
        removerGradeCor();
    }

    // Declaração dos componentes - by AutoFrame
    private ContatoButton btnAdicionarModeloFiscal;
    private ContatoButton btnRemoverModeloFiscal;
    private ContatoComboBox cmbEmbalagem;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;

    private ContatoLabel lblCodigo;
    private ContatoLabel lblGenero;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private IdentificadorTextField txtIdentificador;
    // Final da Declaração dos componentes

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, every widget keeps what it already shows.
        ProdutoEmbalagem vo = (ProdutoEmbalagem) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbEmbalagem.setSelectedItem(vo.getEmbalagem());
            // Loads the record's item rows into the table, which is where screenToCurrentObject
            // reads them back.
            tblProdutos.addRows(vo.getItemProdutoEmbalagem(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object rather than editing the loaded one, so only values held by a
        // widget or by dataAtualizacao reach the result.
        ProdutoEmbalagem vo = new ProdutoEmbalagem();
        // A missing, zero or negative identifier is left unset on the new object; for example, 0
        // is not copied.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmbalagem((Embalagem) cmbEmbalagem.getSelectedItem());
        // Takes the rows currently in the table, including rows added or removed since loading.
        vo.setItemProdutoEmbalagem(tblProdutos.getObjects());
        // Sets each item's back-reference to the new parent object, so every child row points at
        // the record that is actually being stored.
        vo.getItemProdutoEmbalagem().forEach(item -> {
            item.setProdutoEmbalagem(vo);
        });
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProdutoEmbalagem();
    }

    @Override
    public void getFirstFocus() {
        cmbEmbalagem.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills the combo with every Embalagem from the DAO each time the panel is shown; the
        // choice in currentObjectToScreen relies on this list.
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Embalagens." + e.getMessage());
        }
        // A null or empty result throws FrameDependenceException carrying a link to
        // EmbalagemFrame, because the combo would have nothing to offer.
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbEmbalagem.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(EmbalagemFrame.class).setTexto("Primeiro, cadastre as Embalagens!"));
        }
    }

    private void adicionarGradeCor() {
        // For each GradeCor returned by the finder, a new item row is added only when no row
        // already has an equal GradeCor; for example, picking A and B while A is listed adds only
        // B.
        List<GradeCor> grades = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
        // Existing rows are read once before the loop and are used for the duplicate check.
        List data = tblProdutos.getObjects();
        for (GradeCor gradeCor : grades) {
            // Matching uses GradeCor.equals, not reference identity.
            Predicate<ItemProdutoEmbalagem> p2 = e -> e.getGradeCor().equals(gradeCor);
            if (!data.stream().anyMatch(p2)) {
                ItemProdutoEmbalagem t = new ItemProdutoEmbalagem();
                // The new item carries only its GradeCor; its quantity must be filled in the table
                // before isValidBeforeSave accepts it.
                t.setGradeCor(gradeCor);
                tblProdutos.addRow(t);
            }
        }
    }

    private void removerGradeCor() {
        // Removes whichever table rows are selected; items with no selection stay as they are.
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the timestamp is dropped and the registration date defaults to
        // today for the next record.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so the checks see whatever screenToCurrentObject last built there.
        ProdutoEmbalagem vo = (ProdutoEmbalagem) currentObject;
        // The checks run in order: Embalagem set, then at least one item, then a nonzero quantity
        // on every item. The first failure shows its message, focuses the related widget and
        // returns false.
        if (vo.getEmbalagem() == null) {
            DialogsHelper.showError("Primeiro, informe a Embalagem!");
            cmbEmbalagem.requestFocus();
            return false;
        }
        if ((vo.getItemProdutoEmbalagem() == null) || (vo.getItemProdutoEmbalagem().isEmpty())) {
            DialogsHelper.showError("Primeiro, informe ao menos um Produto!");
            tblProdutos.requestFocus();
            return false;
        } else {
            for (ItemProdutoEmbalagem i : vo.getItemProdutoEmbalagem()) {
                // Exact comparison with 0.0, so only a zero quantity is rejected; for example, 0.5
                // or -1 passes.
                if (i.getQuantidade().doubleValue() == 0.0) {
                    DialogsHelper.showError("Primeiro, informe a quantidade para todos os produtos!");
                    tblProdutos.requestFocus();
                    return false;
                }
            }
        }
        // Reached only when all three checks pass.
        return true;
    }
}
