/*
 * Modal dialog that asks for a date range and searches for payment groups (GrupoDeBaixa)
 * liquidated in that range for the logged company with pagRec 1. For each group, it adds
 * PIS/COFINS provision entries to every payment that has none yet but whose title carries
 * PIS/COFINS lines. A title line whose product value is covered by the payment is copied as is. A
 * smaller payment scales the line's amounts by the paid share. Groups are processed and saved one
 * by one: a failing group is logged and listed in a summary message while the rest continue, and
 * the date fields are cleared once the loop ends.
 */
package mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ProvisaoBaixaTituloPisCofinsFrame extends JDialog {

    private static final TLogger logger = TLogger.get(ProvisaoBaixaTituloPisCofinsFrame.class);

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Bounds of the liquidation date range; both must be filled before a search runs.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ProvisaoBaixaTituloPisCofinsFrame() {
        initComponents();
    }

    /**
     * Because the dialog is modal, setVisible blocks until it is disposed. The returned value is
     * true whatever the user did.
     */
    public static Object showDialog() {
        ProvisaoBaixaTituloPisCofinsFrame i = new ProvisaoBaixaTituloPisCofinsFrame();
        i.setSize(450, 250);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);

        return true;
    }

    /**
     * Lays out the two date fields in contatoPanel2 on row 0 and the two buttons in contatoPanel1
     * on row 3.
     */
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); //NOI18N
        btnSalvarItem.setText("Atualizar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); //NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        // With weighty 1.0, the button row absorbs the extra height and stays anchored at its top.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        getContentPane().add(contatoPanel2, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            this.cancelAction();
        }
    }

    private void salvarItens() {
        // Stops without searching when either date is missing; isValidBefore has already shown the
        // message.
        if (isValidBefore()) {
            try {
                List<GrupoDeBaixa> baixas = findBaixas();
                // A null or empty result shows an error and leaves the date fields filled.
                if (baixas != null && !baixas.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Baixas que não foram atualizadas. Verifique: \n\n ");
                    // Set when at least one group failed, so the summary lists failures instead of
                    // the success message.
                    Boolean erro = false;
                    for (GrupoDeBaixa n : baixas) {
                        // Catching per group lets the remaining groups still be processed and
                        // saved after one of them throws.
                        try {
                            gerarProvisaoPisCofins(n);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                            sb.append("Id. Baixa: ");
                            sb.append(n.getIdentificador());
                            sb.append("     Data Liquidação: ");
                            sb.append(ToolDate.dateToStr(n.getDataLiquidacao()));
                            sb.append("\n");
                            erro = true;
                        }
                    }
                    if (erro) {
                        DialogsHelper.showBigInfo(sb.toString());
                    } else {
                        DialogsHelper.showInfo("Provisões geradas com sucesso!");
                    }
                    // Cleared after the loop even when some groups failed; not cleared when
                    // nothing was found or the search threw.
                    txtDataFinal.clear();
                    txtDataInicial.clear();
                } else {
                    DialogsHelper.showError("Nenhuma baixa encontrada com estes parâmetros!");
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    public void cancelAction() {
        // Disposing the modal dialog lets the blocked setVisible call in showDialog return.
        dispose();
    }

    /**
     * Combines three conditions with and: the liquidation date between the two entered dates, the
     * logged company, and pagRec equal to 1.
     */
    private List<GrupoDeBaixa> findBaixas() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getGrupodeBaixaDAO().getVOClass());
        bc.and().between("dataLiquidacao", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
        bc.and().equal("pagRec", (short) 1);
        return Service.executeSearch(bc);
    }

    /**
     * Checks only that both dates are present; their order is not checked.
     */
    private boolean isValidBefore() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }

        return true;
    }

    /**
     * Walks every payment of every form in the group, adds provision entries where needed, and
     * saves the group only if something was added. An exception from the save goes to salvarItens,
     * which reports this group as not updated.
     */
    private void gerarProvisaoPisCofins(GrupoDeBaixa vo) throws ExceptionService {
        // Stays false when every payment already has entries or its title has no PIS/COFINS lines,
        // so such groups are not saved again.
        Boolean achou = false;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                // Payments that already have provision entries are skipped, so running the same
                // date range twice does not duplicate entries.
                if ((b.getBaixaTituloPisCofins() == null || b.getBaixaTituloPisCofins().isEmpty()) && 
                        (b.getTitulo().getTituloPisCofins() != null && !b.getTitulo().getTituloPisCofins().isEmpty())) {
                    achou = true;
                    // Creates the list when it is null so the add calls below have a list to
                    // append to.
                    if (b.getBaixaTituloPisCofins() == null) {
                        b.setBaixaTituloPisCofins(new ArrayList<>());
                    }
                    // Produces exactly one provision entry per title PIS/COFINS line.
                    for (TituloPisCofins tpc : b.getTitulo().getTituloPisCofins()) {
                        // The payment is compared with each line's product value on its own, not
                        // with their sum. For example, a payment of 300 against lines of 200 and
                        // 400 copies the first line in full and scales the second to 75.0000 %.
                        if(b.getValor() >= tpc.getValorProduto()) { // Primeiro verifica se o produto foi pago integralmente. 
                            // Full payment: every amount and code is copied unchanged from the
                            // title line, including the already computed PIS and COFINS values.
                            BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                            bp.setValorBCCofins(tpc.getValorBCCofins());
                            bp.setValorBCPis(tpc.getValorBCPis());
                            bp.setValorPis(tpc.getValorPis());
                            bp.setValorCofins(tpc.getValorCofins());
                            bp.setAliquotaCofins(tpc.getAliquotaCofins());
                            bp.setAliquotaPis(tpc.getAliquotaPis());
                            bp.setIncidenciaPisCofins(tpc.getIncidenciaPisCofins());
                            bp.setModeloDocFiscal(tpc.getModeloDocFiscal());
                            bp.setCfop(tpc.getCfop());
                            bp.setNcm(tpc.getNcm());
                            bp.setValorProduto(tpc.getValorProduto());
                            bp.setValorIpi(tpc.getValorIpi());
                            bp.setValorIcmsST(tpc.getValorIcmsST());
                            bp.setValorIcms(tpc.getValorIcms());
                            bp.setTituloPisCofins(tpc);
                            bp.setBaixaTitulo(b);
                            b.getBaixaTituloPisCofins().add(bp);
                        } else { 
                            // Any amount on the title line that is zero or negative stays 0.0. The
                            // share is always taken against the product value, which exceeds the payment here.
                            Double bcPis = 0.0;
                            // This branch runs only when the payment is below this line's product
                            // value, so a zero product value with a non-negative payment never
                            // reaches the division below.
                            Double bcCofins = 0.0;
                            Double valorProduto = 0.0;
                            Double valorIpi = 0.0;
                            Double valorIcmsST = 0.0;
                            Double valorIcms = 0.0;                            
                            
                            // Each amount is scaled by the payment's share of the product
                            // value. For example, a payment of 50 against a product value of 200
                            // gives 25.0000 %, so a PIS base of 200 becomes 50.00. The share is
                            // taken against the product value, not against each amount's own
                            // total.
                            Double percentual = ToolFormatter.arrredondarNumero((b.getValor() * 100) / tpc.getValorProduto(), 4); // Quanto foi pago do valor da base de calculo.
                            // The share is rounded to 4 decimals before use. For example, 100 paid
                            // on 300 gives 33.3333, and a base of 300 becomes 99.9999, which
                            // rounds to 100.00.
                            if (tpc.getValorBCPis() > 0) { // Quando houver incidencia de Pis sobre o valor do produto
                                bcPis = ToolFormatter.arrredondarNumero((tpc.getValorBCPis() * percentual)/ 100, 2); // Quanto deste valor vai ser atribuido como base de pis
                            } 
                            if(tpc.getValorBCCofins() > 0) { // Quando houver incidencia de Cofins sobre o valor do Produto
                                bcCofins = ToolFormatter.arrredondarNumero((tpc.getValorBCCofins() * percentual) / 100, 2);
                            }
                            if(tpc.getValorProduto() > 0) {
                                valorProduto = ToolFormatter.arrredondarNumero((tpc.getValorProduto() * percentual) / 100, 2);
                            }
                            if(tpc.getValorIpi() > 0) {
                                valorIpi = ToolFormatter.arrredondarNumero((tpc.getValorIpi() * percentual) / 100, 2);
                            }
                            if(tpc.getValorIcmsST() > 0) {
                                valorIcmsST = ToolFormatter.arrredondarNumero((tpc.getValorIcmsST() * percentual) / 100, 2);
                            }
                            if(tpc.getValorIcms() > 0) {
                                valorIcms = ToolFormatter.arrredondarNumero((tpc.getValorIcms() * percentual) / 100, 2);
                            }

                            // Partial payment: bases and amounts take the scaled values, while
                            // rates, incidence, document model, CFOP and NCM are copied unchanged.
                            BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                            bp.setValorBCCofins(bcCofins);
                            bp.setValorBCPis(bcPis);
                            bp.setAliquotaCofins(tpc.getAliquotaCofins());
                            bp.setAliquotaPis(tpc.getAliquotaPis());
                            // PIS and COFINS are recomputed as scaled base times rate / 100, not
                            // by scaling the title's own values. For example, a base of 100.00 at
                            // 1.65 gives 1.65, and at 7.6 gives 7.60.
                            bp.setValorPis(ToolFormatter.arrredondarNumero((bcPis * tpc.getAliquotaPis()) / 100, 2));
                            bp.setValorCofins(ToolFormatter.arrredondarNumero((bcCofins * tpc.getAliquotaCofins()) / 100, 2));
                            bp.setValorProduto(ToolFormatter.arrredondarNumero(valorProduto, 2));
                            bp.setValorIpi(ToolFormatter.arrredondarNumero(valorIpi, 2));
                            bp.setValorIcmsST(ToolFormatter.arrredondarNumero(valorIcmsST, 2));
                            bp.setValorIcms(ToolFormatter.arrredondarNumero(valorIcms, 2));
                            bp.setIncidenciaPisCofins(tpc.getIncidenciaPisCofins());
                            bp.setModeloDocFiscal(tpc.getModeloDocFiscal());
                            bp.setCfop(tpc.getCfop());
                            bp.setNcm(tpc.getNcm());
                            bp.setTituloPisCofins(tpc);
                            // Each entry links back to both its title line and its payment, and it
                            // is held in the payment's list until the group is saved.
                            bp.setBaixaTitulo(b);
                            b.getBaixaTituloPisCofins().add(bp);
                        }
                    }

                }

            }
        }
        // The new entries are only attached to objects inside the group, so this save of the group
        // is the only persistence step here.
        if (achou) {
            Service.simpleSave(DAOFactory.getInstance().getGrupodeBaixaDAO(), vo);
        }
    }
}
