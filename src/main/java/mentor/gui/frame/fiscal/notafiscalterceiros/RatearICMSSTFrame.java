/*
 * Modal dialog that splits a typed ICMS-ST base and ST value across the third-party invoice items
 * whose ICMS incidence code ends in 10, 60 or 90, in proportion to each item's product value.
 * showDialog stores the item list and blocks until the dialog closes. On confirm, calcularEfechar
 * writes each share into the item's fiscal-book entry, adds the rounding leftover to the last
 * eligible item, and disposes. The radio choice decides which fields receive the values: cost-only
 * ST fields, or fiscal ST fields. Items are changed in place and nothing is returned.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

public class RatearICMSSTFrame extends javax.swing.JDialog {

    /**
     * Creates new form RatearICMSSTFrame
     */
    public RatearICMSSTFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupTipoST = new contato.swing.ContatoButtonGroup();
        btnConfirmar = new contato.swing.ContatoButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtValorBC = new contato.swing.ContatoDoubleTextField();
        txtValorST = new contato.swing.ContatoDoubleTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbStSomenteCusto = new contato.swing.ContatoRadioButton();
        rdbSTFiscal = new contato.swing.ContatoRadioButton();
        chcStCompoeTotalNota = new contato.swing.ContatoCheckBox();

        // Closing the window without pressing Confirmar disposes the dialog and leaves every item
        // untouched.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        contatoLabel1.setText("Valor BC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor ST");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtValorBC, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtValorST, gridBagConstraints);

        groupTipoST.add(rdbStSomenteCusto);
        // The default selection is made before the item listener below is attached, so the
        // checkbox keeps its default enabled state at start.
        rdbStSomenteCusto.setSelected(true);
        rdbStSomenteCusto.setText("ST Somente Custo");
        rdbStSomenteCusto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbStSomenteCustoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbStSomenteCusto, gridBagConstraints);

        groupTipoST.add(rdbSTFiscal);
        rdbSTFiscal.setText("ST Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbSTFiscal, gridBagConstraints);

        chcStCompoeTotalNota.setText("ST Compõe total da nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(chcStCompoeTotalNota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        calcularEfechar();
    }

    private void rdbStSomenteCustoItemStateChanged(java.awt.event.ItemEvent evt) {
        // The checkbox only applies to the cost-only mode, so it is disabled whenever ST Fiscal is
        // chosen.
        chcStCompoeTotalNota.setEnabled(rdbStSomenteCusto.isSelected());
    }


    /**
     * Set only by showDialog after construction. A dialog built directly through the constructor
     * has no list for calcularEfechar to read.
     */
    private List<ItemNotaTerceiros> itensNota;

    /**
     * Because the dialog is modal, setVisible returns only after it closes, so the caller can read
     * the updated items straight after this call.
     */
    public static void showDialog(List itens){
        RatearICMSSTFrame dialog = new RatearICMSSTFrame(null, true);
        dialog.itensNota = itens;
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }


    private void calcularEfechar() {
        // The denominator counts the same incidence codes, ending in 10, 60 or 90, that the loop
        // below accepts. When the denominator is 0, every share is 0, so the whole typed BC and ST go
        // to the last item as the rounding remainder.
        double vrTotalProd = getValorTotalProd();
        double bc = txtValorBC.getDouble();
        double st = txtValorST.getDouble();

        double bcAcu = 0;
        double stAcu = 0;
        ItemNotaTerceiros item = null;
        int total = itensNota.size();
        int cont =1;
        for(ItemNotaTerceiros i : itensNota) {
            String codIcms = i.getIncidenciaIcms().getCodigo();
            if (isIncidenciaST(codIcms)) {
                // With eligible items of 100 and 300 and typed BC 1000 and ST 180, the shares are
                // 0.25 and 0.75. That gives BC 250 and 750 and ST 45 and 135.
                double perc = vrTotalProd == 0 ? 0 : i.getVrProduto() / vrTotalProd;
                
                // Each share is rounded to 2 decimals, so the sum can miss the typed total. Three
                // equal items with ST 100 get 33.33 each, totalling 99.99.
                double bcItem = ContatoFormatUtil.arrredondarNumero(bc * perc, 2);
                double stItem = ContatoFormatUtil.arrredondarNumero(st * perc, 2);
                
                bcAcu += bcItem;
                stAcu += stItem;
                
                // Cost mode also stores the checkbox flag on every item. Fiscal mode leaves that
                // flag as it was.
                if (rdbStSomenteCusto.isSelected()){
                    i.getItemNotaLivroFiscal().setVrBCCustoICMSST(bcItem);
                    i.getItemNotaLivroFiscal().setVrCustoICMSST(stItem);
                    i.getItemNotaLivroFiscal().setValorStCustoCompTotNota(chcStCompoeTotalNota.isSelectedFlag());
                } else {
                    i.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(bcItem);
                    i.getItemNotaLivroFiscal().setVrIcmsSt(stItem);
                }
                // Ends as the last eligible item in list order, which is the one that receives the
                // remainder.
                item = i;
                cont++;
            }
        }

        // a diferença de arredondamento vai para o último item rateado
        if (item != null){
            if (rdbStSomenteCusto.isSelected()){
                // The remainder is added to the value written in the loop without re-rounding. In
                // the three-item example, the last ST becomes 33.33 + 0.01 = 33.34.
                item.getItemNotaLivroFiscal().setVrBCCustoICMSST(item.getItemNotaLivroFiscal().getVrBCCustoICMSST() + (bc - bcAcu));
                item.getItemNotaLivroFiscal().setVrCustoICMSST(item.getItemNotaLivroFiscal().getVrCustoICMSST() + (st - stAcu));
            } else{
                item.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(item.getItemNotaLivroFiscal().getVrBcCalculoIcmsSt() + (bc - bcAcu));
                item.getItemNotaLivroFiscal().setVrIcmsSt(item.getItemNotaLivroFiscal().getVrIcmsSt() + (st - stAcu));
            }
        } else {
            DialogsHelper.showInfo("Nennhum item para ratear ST. Verifique as incidencias de ICMS. O rateio é feito para incidências 10, 60 e 90");
        }
        // Reached on both branches, so the dialog closes even when nothing was distributed.
        this.dispose();
    }

    /**
     * Sums the product value of the eligible items only, giving the denominator for every share.
     */
    private double getValorTotalProd() {
        double vr = 0;
        for(ItemNotaTerceiros i : itensNota) {
            String codIcms = i.getIncidenciaIcms().getCodigo();
            if (isIncidenciaST(codIcms)) {
               vr+=i.getVrProduto();
            }
        }
        return vr;
    }

    /**
     * Only the last two characters are tested, so "060" and "160" qualify while "20" does not.
     */
    private static boolean isIncidenciaST(String codIcms) {
        return codIcms.endsWith("10") || codIcms.endsWith("60") || codIcms.endsWith("90");
    }


    // Variables declaration
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoCheckBox chcStCompoeTotalNota;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoButtonGroup groupTipoST;
    private contato.swing.ContatoRadioButton rdbSTFiscal;
    private contato.swing.ContatoRadioButton rdbStSomenteCusto;
    private contato.swing.ContatoDoubleTextField txtValorBC;
    private contato.swing.ContatoDoubleTextField txtValorST;
    // End of variables declaration
}
