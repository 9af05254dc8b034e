/*
 * Lets the user print a range of packaging labels that belong to a production-line planning. On
 * opening, the two fields are filled with the smallest and largest label identifiers found across
 * all of the planning's items. Pressing "Imprimir" walks the same items again and handles every
 * label whose identifier lies inside the typed range, both ends included. Each such label is
 * rendered through the business-intelligence report set in the PCP options and sent straight to
 * the printer named by that report. A build error stops the loop, and any labels handled before it
 * have already been printed.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Modal dialog that is also the listener for its own print button.
 */
public class ImpresaoEtiqPlanejamentoPanel extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Planning whose items supply the labels; it is set in the constructor and read by both the
     * prefill and the print loops.
     */
    PlanejamentoProdLinhaProd planejamento = null;

    /**
     * The order matters: initComponents must create the fields before the listener is added and
     * the range is prefilled, and the planning must be assigned before setarIdInicialFinal reads
     * it.
     */
    public ImpresaoEtiqPlanejamentoPanel(java.awt.Frame parent, boolean modal, PlanejamentoProdLinhaProd planejamento) {
        super(parent, modal);
        initComponents();

        this.planejamento = planejamento;
        this.btnConfirmar.addActionListener(this);
        setarIdInicialFinal();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked") // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel8 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        lblIndicadorNaturezaRetencaoFonte = new contato.swing.ContatoLabel();
        txtIdEtiqInicial = new contato.swing.ContatoLongTextField();
        txtIdEtiqFinal = new contato.swing.ContatoLongTextField();
        lblIndicadorNaturezaRetencaoFonte1 = new contato.swing.ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnConfirmar.setText("Imprimir");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Etiqueta Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        txtIdEtiqInicial.setMinimumSize(new java.awt.Dimension(100, 25));
        txtIdEtiqInicial.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(txtIdEtiqInicial, gridBagConstraints);

        txtIdEtiqFinal.setMinimumSize(new java.awt.Dimension(100, 25));
        txtIdEtiqFinal.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtIdEtiqFinal, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte1.setText("Etiqueta Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnConfirmar is registered with this listener, so any other source is ignored.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    private void confirmarTransacao() {
        imprimir();
    }

    public static boolean showPanelEtiquetas(PlanejamentoProdLinhaProd planejamento) {
        // A new hidden JFrame serves as parent, and because the dialog is modal, setVisible blocks
        // until the dialog is closed.
        ImpresaoEtiqPlanejamentoPanel dialog = new ImpresaoEtiqPlanejamentoPanel(new javax.swing.JFrame(), true, planejamento);
        dialog.setSize(300, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Returns true whether or not anything was printed.
        return true;


    }

    /**
     * Prints matching labels and either closes the dialog on success or keeps it open with an
     * error. For example, with labels 3, 7 and 12 and a range of 5 to 12, labels 7 and 12 are
     * printed and label 3 is skipped.
     */
    private void imprimir() {
        try {
            Boolean show = false;
            for (ItemPlanejamentoProdLinProd i : planejamento.getItemplanProdLinProd()) {
                for (EtiqItemProdutoEmbalagem e : i.getEtiqItemProdutoEmbalagem()) {
                    if (e.getIdentificador() >= txtIdEtiqInicial.getLong() && e.getIdentificador() <= txtIdEtiqFinal.getLong()) {
                        // The report template is read from the PCP options for each matching
                        // label.
                        imprimirBIEtiqueta(e, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
                        show = true;
                    }
                }
            }

            // Set by at least one label within range. With no match the dialog stays open so the
            // user can change the range.
            if (show) {
                DialogsHelper.showInfo("Etiquetas impressas com sucesso!");
                dispose();
            } else {
                DialogsHelper.showError("Nenhuma etiqueta impressa de acordo com o intervalo informado!");
            }

        } catch (ContatoOpenToolsException ex) {
            // Reached when a label fails to build. The loop has already stopped, so later labels
            // in range are not printed.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills the report's default parameters from the label and its repository objects, then
     * generates the report in preview format for the desktop system with the label passed under
     * the key "DADOS". The resulting Jasper print is sent directly to the printer named in the
     * report's settings.
     */
    private void imprimirBIEtiqueta(EtiqItemProdutoEmbalagem emb, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            CompBIDefaultParams comp = Context.get(CompBIDefaultParams.class);
            comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(emb), emb);
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(emb), DataParamsBIUser.newInst().setItOutros("DADOS", emb));
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } catch (ExceptionBuildBI ex) {
            // The build exception is logged and rethrown as the checked type that imprimir catches
            // and shows to the user.
            logger.error(ex.getCause(), ex);
            throw new ContatoOpenToolsException("Erro ao gerar Etiqueta!\n" + ex.getMessage());
        }
    }

    /**
     * Finds the minimum and maximum label identifiers in one pass over every item's labels. For
     * example, identifiers 7, 3 and 12 give 3 as the start and 12 as the end.
     */
    private void setarIdInicialFinal() {
        Long idInicial = null;
        Long idFinal = null;
        for (ItemPlanejamentoProdLinProd i : planejamento.getItemplanProdLinProd()) {
            for (EtiqItemProdutoEmbalagem e : i.getEtiqItemProdutoEmbalagem()) {
                // Both bounds are set together, so this is true only for the first label seen.
                if (idInicial == null && idFinal == null) {
                    idInicial = e.getIdentificador();
                    idFinal = e.getIdentificador();
                } else {
                    if (e.getIdentificador() < idInicial) {
                        idInicial = e.getIdentificador();
                    }
                    if (e.getIdentificador() > idFinal) {
                        idFinal = e.getIdentificador();
                    }
                }
            }
        }
        // If the planning has no labels, both values are still null here.
        txtIdEtiqInicial.setLong(idInicial);
        txtIdEtiqFinal.setLong(idFinal);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte1;
    private contato.swing.ContatoLongTextField txtIdEtiqFinal;
    private contato.swing.ContatoLongTextField txtIdEtiqInicial;
    // End of variables declaration//GEN-END:variables
}
