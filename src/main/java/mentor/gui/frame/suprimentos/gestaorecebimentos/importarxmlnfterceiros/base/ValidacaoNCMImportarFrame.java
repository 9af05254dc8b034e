/*
 * Imports a third-party invoice from an XML file as one step of a wizard, lists its items in a
 * table, and then hands back a nota with its taxes recalculated. showPanel copies the wizard
 * parameters into a CoreRequestContext, calls the service operation "importarNota" and loads the
 * resulting items into the table. closePanel must come after a successful showPanel. With action
 * 1, it writes the table rows back into the nota, recomputes item taxes and then the fiscal book
 * summary. Both methods share notaTerceiros, file and the Short flags. Failures are logged and
 * shown in a dialog instead of being thrown.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.file.ToolFile;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

public class ValidacaoNCMImportarFrame extends JPanel implements ActionListener, WizardInterface {

    /**
     * Null until showPanel gets a result from the service; closePanel reads it and changes it in
     * place, and a later failed showPanel leaves the earlier nota here.
     */
    private NotaFiscalTerceiros notaTerceiros;
    private static final TLogger logger = TLogger.get(ValidacaoNCMImportarFrame.class);
    /**
     * Copied from the parameters in showPanel. closePanel turns each flag into true only when it
     * is non-null and equal to 1, so both null and 0 give false.
     */
    private Short naoRatearVlrAcess;
    private Short naoRatearVlrSeguro;
    private Short naoRatearVlrFrete;
    private Short naoRatearVlrAgregado;
    private Short naoRatearVlrDesconto;
    /**
     * Only forwarded to the service in showPanel; closePanel does not read this field or
     * stInfluenciaTotNota.
     */
    private Short buscarValorInformadoNota;
    private Short stInfluenciaTotNota;
    /**
     * The XML file taken from the parameters; closePanel returns it under "file" next to the nota.
     */
    private File file;
    private HashMap parameters;

    public ValidacaoNCMImportarFrame() {

        // initTable replaces the model of the tblProdutos that initComponents creates, so this
        // order is required.
        initComponents();
        initTable();

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 400));
        jScrollPane1.setPreferredSize(new Dimension(400, 400));

        // initTable replaces this generated four-by-four model right after construction, so these
        // rows and titles are never shown.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the scroll pane has nonzero weights, so it takes all extra space when the panel is
        // resized, and the labels keep their preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Infelizmente alguns produtos semelhantes possuem NCM's diferentes definidos pelos fabricantes. Neste caso, você deverá cadastrar um novo produto.");
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Este recurso é apenas um facilitador para que você confira os NCM's que estão cadastrados com os disponíveis na NFe. Fica a seu critério aceitar os NCM's aqui indicados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoLabel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    // End of variables declaration//GEN-END:variables

    private void initTable() {
        // The model starts with no rows; showPanel fills it through addRows. The column model
        // shows model indexes 0, 1, 2 and 6.
        tblProdutos.setModel(new ProdutoLoteNFeTableModel(null));
        tblProdutos.setColumnModel(new ProdutoLoteNFeColumnModel());
        // Single selection, so at most one item row is selected at a time.
        tblProdutos.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    public void showPanel(HashMap parameters, int action) {
        try {
            // A value under "dePara" that is not a List throws ClassCastException, which the catch
            // below does not handle. The same holds for the Short casts that follow.
            List dePara = (List) parameters.get("dePara");
            file = (File) parameters.get("file");
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("file", file);
            // The service receives both the File and its full text. When no file is given, both
            // attributes are null. A read failure raises IOException, which is handled below.
            r.setAttribute("xml", file != null ? ToolFile.getConteudoArquivo(file) : null);
            r.setAttribute("importarStRet", parameters.get("importarStRet"));
            naoRatearVlrAcess = (Short) parameters.get("naoRatearVlrAcess");
            naoRatearVlrAgregado = (Short) parameters.get("naoRatearVlrAgregado");
            naoRatearVlrDesconto = (Short) parameters.get("naoRatearVlrDesconto");
            naoRatearVlrFrete = (Short) parameters.get("naoRatearVlrFrete");
            naoRatearVlrSeguro = (Short) parameters.get("naoRatearVlrSeguro");
            buscarValorInformadoNota = (Short) parameters.get("buscarValorInformadoNota");
            stInfluenciaTotNota = (Short) parameters.get("stInfluenciaTotNota");

            r.setAttribute("dePara", dePara);
            r.setAttribute("naoRatearVlrAcess", naoRatearVlrAcess);
            r.setAttribute("naoRatearVlrAgregado", naoRatearVlrAgregado);
            r.setAttribute("naoRatearVlrDesconto", naoRatearVlrDesconto);
            r.setAttribute("naoRatearVlrFrete", naoRatearVlrFrete);
            r.setAttribute("naoRatearVlrSeguro", naoRatearVlrSeguro);
            // These values and "importarStRet" go straight to the service and are not kept in
            // fields.
            r.setAttribute("pisCofinsIgNota", parameters.get("pisCofinsIgNota"));
            r.setAttribute("modoCalculoIcmsSt", parameters.get("modoCalculoIcmsSt"));
            r.setAttribute("buscarValorInformadoNota", buscarValorInformadoNota);
            r.setAttribute("stInfluenciaTotNota", stInfluenciaTotNota);
            // The service returns Object, and the cast assumes that "importarNota" yields a
            // NotaFiscalTerceiros.
            notaTerceiros = (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "importarNota");

            // The false flag replaces any rows of an earlier display with the new nota's items.
            tblProdutos.addRows(notaTerceiros.getItemNotaTerceiros(), false);
        } catch (ExceptionService | IOException ex) {
            // On failure the table and notaTerceiros keep what an earlier call left, or stay empty
            // and null on the first call.
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only action 1 does any work. The map gets "nota" and "file" only after the tax calculation
     * and the book summary both succeed. Any caught exception leaves the map empty.
     */
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        // Returns the empty map if showPanel never set notaTerceiros.
        if (action == 1 && notaTerceiros != null) {
            try {
                // Copies the rows, including values edited in the conversion-factor column, back
                // into the nota before the taxes are computed. The nota keeps these rows even if
                // the calculation then fails.
                notaTerceiros.setItemNotaTerceiros(tblProdutos.getObjects());
                // Each Short flag becomes a boolean here, for example naoRatearVlrFrete = 1 gives
                // true and 0 or null gives false. The company's state comes from the nota's
                // empresa address chain, and the remaining options come from StaticObjects.
                CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(notaTerceiros.getDataEntrada(), notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getUnidadeFatFornecedor(), notaTerceiros.getUfPrestacao(), notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), notaTerceiros.getValoresNfTerceiros().getValorFreteInf(), notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc().doubleValue(), notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(), notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(), notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(), notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(), notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(), notaTerceiros.getValoresNfTerceiros().getValorIpiInf(), notaTerceiros.getValoresNfTerceiros().getValorTotalInf(), (naoRatearVlrAcess != null && naoRatearVlrAcess == 1), (naoRatearVlrFrete != null && naoRatearVlrFrete == 1), (naoRatearVlrSeguro != null && naoRatearVlrSeguro == 1), (naoRatearVlrDesconto != null && naoRatearVlrDesconto == 1), (naoRatearVlrAgregado != null && naoRatearVlrAgregado == 1), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesCompraSuprimentos(), StaticObjects.getOpcoesImpostos());
                // Must run after the tax calculation, because the summary is built from the items
                // that call has just updated.
                notaTerceiros.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getLivrosFiscais(), notaTerceiros.getModeloDocFiscal(), notaTerceiros.getSituacaoDocumento(), notaTerceiros.getUfPrestacao(), notaTerceiros.getCidadePrestacao()));
                // Reached only when both calculations succeed, so a caller can treat a missing
                // "nota" key as failure.
                h.put("nota", notaTerceiros);
                h.put("file", file);
            } catch (ExceptionCalculoICMS ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex);
                // Shows a fixed message instead of the exception text, unlike the other branches.
                DialogsHelper.showError("Erro ao calcular os valores dos itens.");
            } catch (ExceptionCalculoPisCofins ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return h;
    }

    /**
     * Neither check validates anything, so the wizard can always move forward or back from this
     * step.
     */
    public boolean isValidNext() {
        return true;
    }

    public boolean isValidPrior() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public Component getViewComponent() {
        // The panel itself is the component the wizard displays.
        return this;
    }
}
