/*
 * Shows thirteen option check boxes, one per row, and a payment-condition combo. When the step is
 * left with action 1, their state is copied into the wizard's map and into every note map of
 * "NOTAS". afterShow has to run before the step is used, because it loads the payment conditions
 * and sets the defaults. The combo is enabled only while "Descartar os títulos do XML" is checked.
 * In that state isValidNext also requires a condition to be chosen.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Wizard step with the options of the import of third-party NF-e: how taxes, values and titles of
 * the XML enter the invoice, whether the supplier's registration is updated from the XML, and the
 * payment condition when the XML's titles are discarded. The options go into the wizard's
 * parameters and into each note's map, under the names the import service reads.
 */
public class OpcoesImpNotaTerceirosFrame extends ContatoPanel implements WizardInterface {

    private final ContatoCheckBox chcAtualizarDadosFornecedor = new ContatoCheckBox();
    private final ContatoCheckBox chcImportarStRet = new ContatoCheckBox();
    private final ContatoCheckBox chcCalcularIcmsSt = new ContatoCheckBox();
    private final ContatoCheckBox chcNaoRatearVlrAgregado = new ContatoCheckBox();
    private final ContatoCheckBox chcBuscarValorInformadoNota = new ContatoCheckBox();
    private final ContatoCheckBox chcStInfluenciaTotNota = new ContatoCheckBox();
    private final ContatoCheckBox chcPisCofinsIgNota = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarImpostos = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarValoresAcessorios = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarLoteFabricacao = new ContatoCheckBox();
    private final ContatoCheckBox chcDescartarTitulosXml = new ContatoCheckBox();
    private final ContatoCheckBox chcSincronizarCodigoBarras = new ContatoCheckBox();
    private final ContatoCheckBox chcFormatarCodigoBarras = new ContatoCheckBox();
    private final MentorComboBox cmbCondicaoPagamento = new MentorComboBox();
    /**
     * Map from the latest showPanel; closePanel writes the options into it and returns it.
     */
    private HashMap parametros;

    public OpcoesImpNotaTerceirosFrame() {
        initComponents();
        cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        // Keeps the combo usable only while titles are discarded, which is also the only time
        // putOpcoes reads it.
        chcDescartarTitulosXml.addItemListener(e -> cmbCondicaoPagamento.setEnabled(chcDescartarTitulosXml.isSelected()));
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Row counter: each addOpcao returns the next free row. The 13 options therefore take rows
        // 0 to 12, the label row 13 and the combo row 14.
        int y = 0;
        y = addOpcao(chcAtualizarDadosFornecedor, "Atualizar os dados do fornecedor com os do XML", y);
        y = addOpcao(chcImportarStRet, "Importar o ICMS ST retido do XML", y);
        y = addOpcao(chcCalcularIcmsSt, "Calcular o ICMS ST pelo modelo fiscal", y);
        y = addOpcao(chcNaoRatearVlrAgregado, "Não ratear o valor agregado entre os itens", y);
        y = addOpcao(chcBuscarValorInformadoNota, "Buscar os valores informados na nota", y);
        y = addOpcao(chcStInfluenciaTotNota, "ICMS ST compõe o total da nota", y);
        y = addOpcao(chcPisCofinsIgNota, "PIS/COFINS iguais aos da nota", y);
        y = addOpcao(chcRespeitarImpostos, "Respeitar os impostos do XML", y);
        y = addOpcao(chcRespeitarValoresAcessorios, "Respeitar os valores acessórios do XML", y);
        y = addOpcao(chcRespeitarLoteFabricacao, "Respeitar os lotes de fabricação do XML", y);
        y = addOpcao(chcDescartarTitulosXml, "Descartar os títulos do XML", y);
        y = addOpcao(chcSincronizarCodigoBarras, "Identificar os produtos novos pelo código de barras (GTIN) do XML", y);
        y = addOpcao(chcFormatarCodigoBarras, "Desconsiderar os zeros à esquerda do código de barras", y);
        add(new ContatoLabel("Condição de Pagamento"), constraints(0, y++));
        add(cmbCondicaoPagamento, constraints(0, y++));
        // An empty label in column 1, row 15, with both weights 1 takes all extra space, which
        // keeps the options packed at the top left.
        GridBagConstraints filler = constraints(1, y);
        filler.weightx = 1;
        filler.weighty = 1;
        add(new ContatoLabel(), filler);
    }

    private int addOpcao(ContatoCheckBox chc, String texto, int y) {
        chc.setText(texto);
        add(chc, constraints(0, y));
        return y + 1;
    }

    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // Every cell gets 3 pixels of space above it and 5 on its left.
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Loads the payment conditions and resets the defaults each time it runs: the supplier update,
     * taxes, accessory values and lots of the XML are checked, and the combo is disabled. With no
     * condition registered the step cannot open and asks the user to register one first; a search
     * error is passed on with its message.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento. " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Condições de Pagamento.");
        }
        chcAtualizarDadosFornecedor.setSelected(true);
        chcRespeitarImpostos.setSelected(true);
        chcRespeitarValoresAcessorios.setSelected(true);
        chcRespeitarLoteFabricacao.setSelected(true);
        cmbCondicaoPagamento.setEnabled(false);
    }

    @Override
    public String getDescription() {
        return "Opções de importação";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        parametros = parameters;
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 writes the options; any other action hands the map back untouched.
        if (action == 1) {
            putOpcoes(parametros);
            // Without a "NOTAS" list, only the wizard's own map receives the options.
            if (parametros.get("NOTAS") != null) {
                for (HashMap h : (List<HashMap>) parametros.get("NOTAS")) {
                    putOpcoes(h);
                }
            }
        }
        return parametros;
    }

    private void putOpcoes(HashMap h) {
        // The supplier option goes in as the plain boolean from isSelected, while every other
        // option uses the value of isSelectedFlag.
        h.put("atualizarDadosFornecedor", chcAtualizarDadosFornecedor.isSelected());
        h.put("importarStRet", chcImportarStRet.isSelectedFlag());
        h.put("modoCalculoIcmsSt", chcCalcularIcmsSt.isSelectedFlag());
        h.put("naoRatearVlrAgregado", chcNaoRatearVlrAgregado.isSelectedFlag());
        h.put("buscarValorInformadoNota", chcBuscarValorInformadoNota.isSelectedFlag());
        h.put("stInfluenciaTotNota", chcStInfluenciaTotNota.isSelectedFlag());
        h.put("pisCofinsIgNota", chcPisCofinsIgNota.isSelectedFlag());
        h.put("respeitarImpostos", chcRespeitarImpostos.isSelectedFlag());
        h.put("respeitarValoresAcessorios", chcRespeitarValoresAcessorios.isSelectedFlag());
        h.put("respeitarLoteFabricacao", chcRespeitarLoteFabricacao.isSelectedFlag());
        h.put("descartarTitulosXml", chcDescartarTitulosXml.isSelectedFlag());
        h.put("sincronizar.cod.produto", chcSincronizarCodigoBarras.isSelectedFlag());
        h.put("formatarCodigoBarras", chcFormatarCodigoBarras.isSelectedFlag());
        // The condition is stored only while titles are discarded. Otherwise the key holds null,
        // even if the combo still shows a selection.
        h.put("condicaoPagamento", chcDescartarTitulosXml.isSelected() ? (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem() : null);
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Blocks the next step when titles are discarded and no condition is selected; with the
        // box unchecked the combo is not checked at all.
        if (chcDescartarTitulosXml.isSelected() && cmbCondicaoPagamento.getSelectedItem() == null) {
            throw new ContatoWizardException("Informe a condição de pagamento dos títulos da nota.");
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
