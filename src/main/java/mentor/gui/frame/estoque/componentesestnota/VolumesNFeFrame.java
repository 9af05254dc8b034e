/*
 * Edits the volumes of an own invoice and the seals of each volume in two linked tables. The upper
 * table holds VolumeNFe rows; selecting one loads its seals into the lower table, and adding or
 * removing seals writes the lower table's rows back to that volume with setLacres, so the selected
 * volume is the state both tables share. Volumes are added either blank or in bulk: the user picks
 * a packaging from all stored ones and a count, and the product weight summed from the invoice
 * screen's items is split among the new volumes. setPnlNotaFiscalPropriaFrame must be called
 * before bulk creation, because that step reads the screen's item list.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LacreVolumeNFe;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.model.LacreVolumeNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.LacreVolumeNFeTableModel;
import mentor.gui.frame.estoque.componentesestnota.model.VolumeNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.VolumeNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class VolumesNFeFrame extends JPanel implements ActionListener {

    /**
     * Invoice screen whose item list getPesoTotal reads; it stays null until
     * setPnlNotaFiscalPropriaFrame is called.
     */
    private NotaFiscalPropriaFrame pnlNotaFiscalPropriaFrame;

    private static final TLogger logger = TLogger.get(VolumesNFeFrame.class);

    private ContatoButton btnAdicionarLacre;
    private ContatoButton btnAdicionarVolume;
    private ContatoButton btnCriarVolumes;
    private ContatoButton btnRemoverLacre;
    private ContatoButton btnRemoverVolume;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblLacres;
    private ContatoTable tblVolumes;

    /**
     * The tables must get their models before the buttons can act on them. The panel itself
     * handles all five buttons, and actionPerformed tells them apart by event source.
     */
    public VolumesNFeFrame() {
        initComponents();
        initTable();
        initTableLacres();
        btnAdicionarVolume.addActionListener(this);
        btnRemoverVolume.addActionListener(this);
        btnAdicionarLacre.addActionListener(this);
        btnRemoverLacre.addActionListener(this);
        btnCriarVolumes.addActionListener(this);
    }

    private void initTable() {
        tblVolumes.setModel(new VolumeNFeTableModel(null));
        tblVolumes.setColumnModel(new VolumeNFeColumnModel());
        tblVolumes.setReadWrite();
        // When a volume becomes selected, its seal list is loaded into the lower table. When the
        // selection is cleared (null), the lower table keeps whatever it showed before.
        tblVolumes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                VolumeNFe vo = (VolumeNFe) tblVolumes.getSelectedObject();
                if (vo != null) {
                    tblLacres.addRows(vo.getLacres(), false);
                }
            }
        });
    }

    private void initTableLacres() {
        tblLacres.setModel(new LacreVolumeNFeTableModel(null));
        tblLacres.setColumnModel(new LacreVolumeNFeColumnModel());
        // Both tables are made editable, so the user fills in the volume and seal fields directly
        // in the cells.
        tblLacres.setReadWrite();
    }

    /**
     * Appends a VolumeNFe with no fields set; its data is then typed into the editable row.
     */
    private void addNewVolume() {
        VolumeNFe v = new VolumeNFe();
        getTblVolumes().addRow(v);
    }

    /**
     * Volume button bar at the top, then the volume table spanning 12 columns and 20 rows from row
     * 1, the seal button bar at row 21 and the seal table from row 22. Only the seal table has
     * weighty, so it takes any extra vertical space.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblVolumes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnRemoverVolume = new ContatoButton();
        btnAdicionarVolume = new ContatoButton();
        btnCriarVolumes = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        btnRemoverLacre = new ContatoButton();
        btnAdicionarLacre = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblLacres = new ContatoTable();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(500, 320));
        jScrollPane1.setPreferredSize(new Dimension(500, 320));

        // Placeholder model; initTable replaces it with VolumeNFeTableModel after initComponents
        // returns, and initTableLacres does the same for the seal table.
        tblVolumes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblVolumes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnRemoverVolume.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverVolume.setText("Remover");
        btnRemoverVolume.setMinimumSize(new Dimension(110, 20));
        btnRemoverVolume.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnRemoverVolume, gridBagConstraints);

        btnAdicionarVolume.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarVolume.setText("Adicionar");
        btnAdicionarVolume.setMinimumSize(new Dimension(110, 20));
        btnAdicionarVolume.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnAdicionarVolume, gridBagConstraints);

        btnCriarVolumes.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCriarVolumes.setText("Criar Volumes");
        btnCriarVolumes.setMinimumSize(new Dimension(130, 20));
        btnCriarVolumes.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnCriarVolumes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        add(contatoPanel1, gridBagConstraints);

        btnRemoverLacre.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverLacre.setText("Remover");
        btnRemoverLacre.setMinimumSize(new Dimension(110, 20));
        btnRemoverLacre.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel2.add(btnRemoverLacre, gridBagConstraints);

        btnAdicionarLacre.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarLacre.setText("Adicionar");
        btnAdicionarLacre.setMinimumSize(new Dimension(110, 20));
        btnAdicionarLacre.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel2.add(btnAdicionarLacre, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 12;
        add(contatoPanel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(500, 200));

        tblLacres.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblLacres);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarVolume)) {
            addNewVolume();
        } else if (e.getSource().equals(btnRemoverVolume)) {
            removeVolumes();
        } else if (e.getSource().equals(btnAdicionarLacre)) {
            addNewLacre();
        } else if (e.getSource().equals(btnRemoverLacre)) {
            removeLacres();
        } else if (e.getSource().equals(btnCriarVolumes)) {
            criarVolumes();
        }
    }

    /**
     * Deletes the selected volume rows; the seal table's rows are not changed here, only
     * repainted.
     */
    private void removeVolumes() {
        getTblVolumes().deleteSelectedRowsFromStandardTableModel();
        tblLacres.repaint();
    }

    /**
     * This is the table shown in the upper scroll pane, which addNewVolume and criarVolumes fill.
     */
    public ContatoTable getTblVolumes() {
        return tblVolumes;
    }

    /**
     * Only the field is swapped; the table shown in the scroll pane and the selection listener
     * stay on the original table.
     */
    public void setTblVolumes(ContatoTable tblVolumes) {
        this.tblVolumes = tblVolumes;
    }

    /**
     * The new seal points to its volume, and the volume's seal list is replaced by all rows of the
     * seal table. This keeps the two in step because the selection listener has already loaded
     * that volume's seals into the table. With no volume selected, nothing is added and an info
     * message is shown.
     */
    private void addNewLacre() {
        VolumeNFe vo = (VolumeNFe) tblVolumes.getSelectedObject();
        if (vo != null) {
            LacreVolumeNFe lacre = new LacreVolumeNFe();
            lacre.setVolumeNFe(vo);
            tblLacres.addRow(lacre);
            vo.setLacres(tblLacres.getObjects());
        } else {
            DialogsHelper.showInfo("Selecione um Volume na tabela acima!");
        }
    }

    private void removeLacres() {
        // After deleting, the remaining seal rows are written back to the selected volume's list.
        tblLacres.deleteSelectedRowsFromStandardTableModel(true);
        // The selection is read after the delete; with no volume selected, the rows leave the
        // table but no volume's list is updated.
        VolumeNFe vo = (VolumeNFe) tblVolumes.getSelectedObject();
        if (vo != null) {
            vo.setLacres(tblLacres.getObjects());
        }
    }

    /**
     * A null packaging choice or a count of zero or less ends the method without changes. Each new
     * volume gets quantity 1, a number counting from 1 on every run, a net weight equal to its
     * share and a gross weight of the packaging weight plus that share. Example: product weight
     * 13.0, count 2 and packaging weight 0.3 give volumes 1 and 2, each net 6.5 and gross 6.8.
     */
    private void criarVolumes() {
        try {
            Embalagem emb = getSelEmbalagem();
            if (emb == null) {
                return;
            }
            //Peso Produto
            double pesoProd = getPesoTotal();

            double nrEmb = DialogsHelper.showInputDouble("Informe o nr. volumes.", 1.0);

            if (nrEmb <= 0.0) {
                return;
            }

            // A fractional count is effectively rounded up: 2.5 creates 3 volumes, and the product
            // weight is split equally among the volumes created.
            double pesoPorVolume = pesoProd / Math.ceil(nrEmb);
            // The int counter is compared with the double count, so any fractional part adds one
            // more pass, which matches the Math.ceil divisor above.
            for (int i = 0; i < nrEmb; i++) {
                VolumeNFe v = new VolumeNFe();
                v.setEmbalagem(emb);
                v.setNumeroVolume(i + 1L);
                v.setPesoBruto(emb.getPeso() + pesoPorVolume);
                v.setPesoLiquido(pesoPorVolume);
                v.setQuantidade(1);
                tblVolumes.addRow(v);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao adicionar os volumes.");
        }
    }

    /**
     * Sums quantity total times unit weight over the invoice screen's items, and items with no
     * product or no unit weight add nothing. Example: 10 × 0.5 and 4 × 2.0 give 13.0, and a third
     * item with no unit weight leaves it at 13.0.
     */
    private double getPesoTotal() {
        double pesoTotal = 0.0;
        List<ItemNotaFiscalPropria> itens = pnlNotaFiscalPropriaFrame.getPnlItensNota().getList();
        for (ItemNotaFiscalPropria i : itens) {
            if (i.getProduto() != null && i.getProduto().getPesoUnitario() != null) {
                pesoTotal += i.getQuantidadeTotal() * i.getProduto().getPesoUnitario();
            }
        }
        return pesoTotal;

    }

    public void setPnlNotaFiscalPropriaFrame(NotaFiscalPropriaFrame pnlNotaFiscalPropriaFrame) {
        this.pnlNotaFiscalPropriaFrame = pnlNotaFiscalPropriaFrame;
    }

    /**
     * Loads every Embalagem through its DAO and lets the user choose one in a dialog. The choice
     * is cast to Embalagem, and criarVolumes treats null as no choice.
     */
    private Embalagem getSelEmbalagem() throws ExceptionService {
        List em = Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
        return (Embalagem) DialogsHelper.showInputDialog("Selecione uma embalagem", null, em.toArray());
    }

}
