/*
 * Lets the user attach ItemComProdOutrosCustos cost lines to one ItemComunicadoProducao.
 * setItemComunicadoProducao sets the current item and loads its existing cost lines into the
 * table. Each of the three search buttons opens a finder for a GradeItemNotaFiscalPropria, a
 * GradeItemNotaTerceiros or an Rps, turns the chosen record into a new cost line linked to the
 * current item, and appends it to the table. The delete button removes the selected rows, getItens
 * returns the table's rows, and clear resets both the item and the table.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Rps;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.model.OutrosCustosItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.OutrosCustosItemComProdTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class OutrosCustosPanel extends JPanel implements ContatoClearComponent {

    /**
     * This is the item that new cost lines are linked to. While it is null, every add button shows
     * a message instead of searching.
     */
    private ItemComunicadoProducao itemComunicadoProducao;

    public OutrosCustosPanel() {
        // initTable must run after initComponents, because it replaces the placeholder model on
        // the table that initComponents creates.
        initComponents();
        initTable();

    }

    /**
     * Lays out a button bar above a scrolling table. The buttons only forward to the handlers
     * further down.
     */
    private void initComponents() {

        contatoPanel7 = new ContatoPanel();
        btnOutrosCustosNFPropria = new ContatoSearchButton();
        btnRemoverOutrosCustos = new ContatoDeleteButton();
        btnOutrosCustosNFTerceiros = new ContatoSearchButton();
        btnOutrosCustosRPS = new ContatoSearchButton();
        jScrollPane5 = new JScrollPane();
        tblItensOutrosCustos = new ContatoTable();

        setLayout(new GridBagLayout());

        btnOutrosCustosNFPropria.setText("NFP");
        btnOutrosCustosNFPropria.setMinimumSize(new Dimension(80, 25));
        btnOutrosCustosNFPropria.setPreferredSize(new Dimension(80, 25));
        btnOutrosCustosNFPropria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOutrosCustosNFPropriaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnOutrosCustosNFPropria, gridBagConstraints);

        btnRemoverOutrosCustos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverOutrosCustosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnRemoverOutrosCustos, gridBagConstraints);

        btnOutrosCustosNFTerceiros.setText("NFT");
        btnOutrosCustosNFTerceiros.setMinimumSize(new Dimension(80, 25));
        btnOutrosCustosNFTerceiros.setPreferredSize(new Dimension(80, 25));
        btnOutrosCustosNFTerceiros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOutrosCustosNFTerceirosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnOutrosCustosNFTerceiros, gridBagConstraints);

        btnOutrosCustosRPS.setText("RPS");
        btnOutrosCustosRPS.setMinimumSize(new Dimension(80, 25));
        btnOutrosCustosRPS.setPreferredSize(new Dimension(80, 25));
        btnOutrosCustosRPS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOutrosCustosRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnOutrosCustosRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel7, gridBagConstraints);

        // This four-column model is a placeholder. initTable swaps in the real table and column
        // models right after construction.
        tblItensOutrosCustos.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblItensOutrosCustos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        // BOTH fill with non-zero weights lets the table take the panel's extra space, while the
        // button bar, whose weights are zero, keeps its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane5, gridBagConstraints);
    }

    private void btnOutrosCustosNFPropriaActionPerformed(ActionEvent evt) {
        btnOutrosCustosNFPropriaActionPerformed();
    }

    private void btnRemoverOutrosCustosActionPerformed(ActionEvent evt) {
        // Acts on the current selection in the table's standard model.
        tblItensOutrosCustos.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnOutrosCustosNFTerceirosActionPerformed(ActionEvent evt) {
        btnOutrosCustosNFTerceirosActionPerformed();
    }

    private void btnOutrosCustosRPSActionPerformed(ActionEvent evt) {
        btnOutrosCustosRPSActionPerformed();
    }

    private void initTable() {
        tblItensOutrosCustos.putClientProperty("ACCESS", 1);
        // Starts with no list. Rows arrive later from setItemComunicadoProducao or from the add
        // buttons.
        tblItensOutrosCustos.setModel(new OutrosCustosItemComProdTableModel(null));
        tblItensOutrosCustos.setColumnModel(new OutrosCustosItemComProdColumnModel());
    }

    private void btnOutrosCustosRPSActionPerformed() {
        // The current item is checked before the finder opens, so a cost line is never built
        // without an owner.
        if (getItemComunicadoProducao() == null) {
            DialogsHelper.showInfo("Selecione um item comunicado.");
            return;
        }
        ItemComunicadoProducao item = getItemComunicadoProducao();
        Rps rps = (Rps) FinderFrame.findOne(DAOFactory.getInstance().getRpsDAO());
        // If the finder returns no record, nothing is added.
        if (rps == null) {
            return;
        }
        ItemComProdOutrosCustos i = new ItemComProdOutrosCustos();
        i.setDescricao(rps.getServicoRPS().getDiscriminacao());
        i.setRpsOrigem(rps);
        // An RPS counts as one unit worth its net NFS-e value. For example, a net value of 350.0
        // becomes valor 350.0 with quantidade 1.0.
        i.setValor(rps.getValorLiquidoNfse());
        i.setQuantidade(1.0);
        i.setDataReferencia(rps.getDataEmissao());
        i.setItemComunicadoProducao(item);
        tblItensOutrosCustos.addRow(i);
    }

    private void btnOutrosCustosNFTerceirosActionPerformed() {
        if (getItemComunicadoProducao() == null) {
            DialogsHelper.showInfo("Selecione um item comunicado.");
            return;
        }
        ItemComunicadoProducao item = getItemComunicadoProducao();
        GradeItemNotaTerceiros grade = (GradeItemNotaTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeItemNotaTerceiros());
        if (grade == null) {
            return;
        }
        ItemComProdOutrosCustos i = new ItemComProdOutrosCustos();
        // The description comes from getNaturezaOperacao of the grade's ItemNotaTerceiros.
        i.setDescricao(grade.getItemNotaTerceiros().getNaturezaOperacao().getDescricao());
        i.setGradeItemNFTerceirosOrigem(grade);
        // The value is the total cost, unit cost times quantity. For example, valorCusto 2.5 and
        // quantidade 4.0 give valor 10.0, and quantidade stays 4.0.
        i.setValor(grade.getValorCusto() * grade.getQuantidade());
        i.setQuantidade(grade.getQuantidade());
        i.setDataReferencia(grade.getDataEntradaSaida());
        i.setItemComunicadoProducao(item);
        // This line is added to the table, like the NFP and RPS buttons.
        tblItensOutrosCustos.addRow(i);
    }

    private void btnOutrosCustosNFPropriaActionPerformed() {
        if (getItemComunicadoProducao() == null) {
            DialogsHelper.showInfo("Selecione um item comunicado.");
            return;
        }
        ItemComunicadoProducao item = getItemComunicadoProducao();
        GradeItemNotaFiscalPropria grade = (GradeItemNotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria());
        if (grade == null) {
            return;
        }
        ItemComProdOutrosCustos i = new ItemComProdOutrosCustos();
        // For NotaFiscalPropria the description is taken one level higher, from the note reached
        // through the item rather than from the item itself.
        i.setDescricao(grade.getItemNotaFiscalPropria().getNotaFiscalPropria().getNaturezaOperacao().getDescricao());
        i.setGradeItemNFPropriaOrigem(grade);
        // Same total-cost rule as the NFT button: valorCusto times quantidade.
        i.setValor(grade.getValorCusto() * grade.getQuantidade());
        i.setQuantidade(grade.getQuantidade());
        i.setDataReferencia(grade.getDataEntradaSaida());
        i.setItemComunicadoProducao(item);
        tblItensOutrosCustos.addRow(i);
    }

    /**
     * Clears the current item and the table rows.
     */
    @Override
    public void clear() {
        // The item is dropped first, so later add clicks show the selection message until a new
        // item is set.
        itemComunicadoProducao = null;
        tblItensOutrosCustos.clear();
    }

    private ContatoSearchButton btnOutrosCustosNFPropria;
    private ContatoSearchButton btnOutrosCustosNFTerceiros;
    private ContatoSearchButton btnOutrosCustosRPS;
    private ContatoDeleteButton btnRemoverOutrosCustos;
    private ContatoPanel contatoPanel7;
    private JScrollPane jScrollPane5;
    private ContatoTable tblItensOutrosCustos;

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        // Only the null case calls clear. For a non-null item, the rows come from its
        // getItensOutrosCustos through addRows.
        this.itemComunicadoProducao = itemComunicadoProducao;
        if (itemComunicadoProducao != null) {
            tblItensOutrosCustos.addRows(itemComunicadoProducao.getItensOutrosCustos(), false);
        } else {
            tblItensOutrosCustos.clear();
        }
    }

    public List<ItemComProdOutrosCustos> getItens() {
        // Reflects the table as it is now, including lines added by the buttons and excluding
        // deleted ones.
        return tblItensOutrosCustos.getObjects();
    }

}
