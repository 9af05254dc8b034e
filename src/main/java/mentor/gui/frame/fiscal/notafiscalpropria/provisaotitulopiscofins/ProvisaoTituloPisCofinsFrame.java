/*
 * Spreads a note's PIS/COFINS and other tax amounts across its receivable titles that have none
 * yet, for every note issued in a date range. The modal dialog takes the two dates, salvarItens
 * loads the logged company's notes through findNotas, and gerarPisCofinsTitulos handles one note
 * at a time. gerarPisCofinsTitulos groups the note's items by tax key into ItemPisCofins totals,
 * subtracts what titles already hold, and splits the rest among the unprovisioned titles in
 * proportion to their value. The titles are then saved through the note's payment info, and
 * failures are collected per note into one message.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementorlogger.TLogger;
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

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * Modal dialog whose only state is the two date fields; each Atualizar press runs one full pass
 * over the notes in the chosen range.
 */
public class ProvisaoTituloPisCofinsFrame extends JDialog {
    
    /**
     * Per-note failures are logged here with their stack trace as well as being listed for the
     * user.
     */
    private static final TLogger logger = TLogger.get(ProvisaoTituloPisCofinsFrame.class);
    
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Upper bound of the emission-date range; salvarItens clears it after a run that found notes.
     */
    private ContatoDateTextField txtDataFinal;
    /**
     * Lower bound of the emission-date range; like the upper bound, it must be filled before any
     * search runs.
     */
    private ContatoDateTextField txtDataInicial;
    
    public ProvisaoTituloPisCofinsFrame() {        
        initComponents();
    }
    
    /**
     * Blocks until the user closes the dialog, because it is modal and setVisible(true) on a modal
     * dialog waits for it to close. It then returns true whatever happened inside, so the return
     * value does not tell whether provisions were generated.
     */
    public static Object showDialog(){
        ProvisaoTituloPisCofinsFrame i = new ProvisaoTituloPisCofinsFrame();
        i.setSize(450, 250);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);
        return true;
    }
    
    
    /**
     * Builds two panels on the content pane's GridBagLayout. The date panel sits at row 0 and the
     * button panel at row 3.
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

        // The Atualizar button triggers the whole provisioning run; nothing is computed until it
        // is pressed.
        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarItem.setText("Atualizar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        // The button panel takes all spare weight and is anchored at PAGE_START, so extra height
        // goes below the buttons rather than between the dates and the buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);        
        
        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        // Dates go in row 1, under their labels, which GridBagConstraints defaults place in row 0
        // side by side.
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
    
    
    /**
     * Delegates straight to salvarItens, so validation and error display happen there.
     */
    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }
    
    /**
     * Closes the dialog without touching any note.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        if (evt.getSource() != null)
            this.cancelAction();
    }
    
    /**
     * Validates the dates, searches the notes, and runs gerarPisCofinsTitulos for each qualifying
     * note. A failure on one note is logged and listed, and does not stop the others. A search
     * failure shows its message and leaves the dates in place.
     */
    private void salvarItens() {
        if (isValidBefore()) {
            try {
                // An empty or null result is treated the same way and reported as "no note found".
                List<NotaFiscalPropria> notas = findNotas();
                if (notas != null && !notas.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Notas fiscais que não foram atualizadas. Verifique: \n\n ");
                    Boolean erro = false;
                    for(NotaFiscalPropria n: notas) {
                        // Only notes whose operation nature has entradaSaida equal to 1 are
                        // processed; all others are skipped without being listed.
                        if(n.getNaturezaOperacao().getEntradaSaida().equals((short)1)) {
                            try {
                                gerarPisCofinsTitulos(n);
                            }
                            catch(ExceptionService ex) {
                                logger.error(ex.getMessage(), ex);
                                sb.append("NF: ");
                                sb.append(n.getNumeroNota());
                                sb.append("     Serie: ");
                                sb.append(n.getSerie());
                                sb.append("     Cliente: ");
                                sb.append(n.getUnidadeFatCliente());
                                sb.append("     Valor: ");
                                sb.append(n.getValoresNfPropria().getValorTotal());
                                sb.append("\n");
                                erro = true;
                            }
                        }
                    }
                    // A single failure is enough to show the big report instead of the success
                    // message, even if other notes were updated.
                    if(erro)
                        DialogsHelper.showBigInfo(sb.toString());
                    else
                        DialogsHelper.showInfo("Provisões geradas com sucesso!");
                    // Both dates are cleared after any run that found notes, whether or not some
                    // of them failed.
                    txtDataFinal.clear();
                    txtDataInicial.clear();
                }
                else {
                    DialogsHelper.showError("Nenhuma nota encontrada com estes parâmetros!");
                }
            } catch (ExceptionService ex) {
                // This handler is reached when the search itself fails, since per-note failures
                // are caught inside the loop.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
    
    /**
     * Public so callers can close the dialog; it only disposes the window.
     */
    public void cancelAction() {
        dispose();
    }    
    
    /**
     * Builds a criteria on the note entity class, restricted to notes whose dataEmissaoNota lies
     * between the two chosen dates and to the logged company. Callers must run isValidBefore first
     * so both dates are set.
     */
    private List<NotaFiscalPropria> findNotas() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAONotaFiscalPropria().getVOClass());
        bc.and().between("dataEmissaoNota", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
        return Service.executeSearch(bc);
    }
    
    /**
     * Checks that each date is filled and stops at the first empty one with its own message. The
     * relative order of the two dates is not checked here.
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
     * Works on one note in five stages: detect titles without provisions, total the provisions
     * already present, total the items by tax key, subtract the first from the second, then split
     * the remainder over the unprovisioned titles. It returns without saving when no title needs
     * provisions or when the unprovisioned titles sum to zero or less. ExceptionService from the
     * save goes back to salvarItens, which reports the note.
     */
    private void gerarPisCofinsTitulos(NotaFiscalPropria vo) throws ExceptionService {
        if(vo.getIdentificador().equals(4662L)) {
            System.out.println("testes");
        }
        //Verificar se nota possui títulos em a receber que não possuem o pis/cofins para ratear        
        Double valorTotalTitulo = 0.0;
        // Holds one aggregated entry per tax key, built from provisions titles already carry, so
        // those amounts are not provisioned a second time.
        List<TituloPisCofins> exclusoes = new ArrayList<TituloPisCofins>();
        Boolean achouErro = false;
        // A title counts as unprovisioned when its TituloPisCofins list is null or empty. One such
        // title is enough to continue.
        for(InfPagamentoNfPropria i: vo.getInfPagamentoNfPropria()) {
            for(Titulo t: i.getTitulos()) {
                if(t.getTituloPisCofins()==null || t.getTituloPisCofins().isEmpty()) {
                    achouErro=true;
                }
            }
        }
        //Não possui err, só sair
        if(!achouErro)
            return;
        //Iniciar processo de Rateio de Pis Cofins        
        //Incluir os títulos já provisionados para não atualizar novamente
        for(InfPagamentoNfPropria i: vo.getInfPagamentoNfPropria()) {
            // Titles that already have provisions feed the exclusion totals. The others add their
            // value to valorTotalTitulo. For example, unprovisioned titles of 600 and 400 give
            // 1000, the base for every later percentage.
            for(Titulo t: i.getTitulos()) {
                if(t.getTituloPisCofins()!=null && !t.getTituloPisCofins().isEmpty()) {
                    for(TituloPisCofins tExcl: t.getTituloPisCofins()) {
                        Boolean achou = false;
                        for(TituloPisCofins exc: exclusoes) {
                            // The key is PIS rate, COFINS rate, incidence, fiscal document model,
                            // CFOP and NCM. All six must be equal for two provisions to merge.
                            if(tExcl.getAliquotaPis().equals(exc.getAliquotaPis()) 
                                && tExcl.getAliquotaCofins().equals(exc.getAliquotaCofins())
                                && tExcl.getIncidenciaPisCofins().equals(exc.getIncidenciaPisCofins())
                                && tExcl.getModeloDocFiscal().equals(exc.getModeloDocFiscal())
                                && tExcl.getCfop().equals(exc.getCfop())
                                && tExcl.getNcm().equals(exc.getNcm())) {
                                exc.setValorBCPis(exc.getValorBCPis() + tExcl.getValorBCPis());
                                exc.setValorBCCofins(exc.getValorBCCofins() + tExcl.getValorBCCofins());
                                exc.setValorPis(exc.getValorPis() + tExcl.getValorPis());
                                exc.setValorCofins(exc.getValorCofins() + tExcl.getValorCofins());
                                exc.setValorIcmsST(exc.getValorIcmsST() + tExcl.getValorIcmsST());
                                exc.setValorIcms(exc.getValorIcms() + tExcl.getValorIcms());
                                exc.setValorIpi(exc.getValorIpi() + tExcl.getValorIpi());
                                exc.setValorProduto(exc.getValorProduto() + tExcl.getValorProduto());
                                achou=true;
                            }
                        }
                        // No exclusion with this key yet, so a fresh copy is made. Adding to the
                        // existing TituloPisCofins would change the title's own saved provision.
                        if(!achou) {
                            //Novo
                            TituloPisCofins it = new TituloPisCofins();
                            it.setIncidenciaPisCofins(tExcl.getIncidenciaPisCofins());
                            it.setModeloDocFiscal(tExcl.getModeloDocFiscal());
                            it.setCfop(tExcl.getCfop());
                            it.setNcm(tExcl.getNcm());
                            it.setAliquotaCofins(tExcl.getAliquotaCofins());                            
                            it.setAliquotaPis(tExcl.getAliquotaPis());                            
                            it.setValorBCCofins(tExcl.getValorBCCofins());                            
                            it.setValorBCPis(tExcl.getValorBCPis());                            
                            it.setValorCofins(tExcl.getValorCofins());                            
                            it.setValorPis(tExcl.getValorPis());
                            it.setValorIcmsST(tExcl.getValorIcmsST());
                            it.setValorIcms(tExcl.getValorIcms());
                            it.setValorIpi(tExcl.getValorIpi());
                            it.setValorProduto(tExcl.getValorProduto());
                            
                            exclusoes.add(it);
                        }
                    }
                }
                else
                    valorTotalTitulo = valorTotalTitulo + t.getValor();
            }
        }
        //Acumular dados do item
        if(valorTotalTitulo>0) {
            // Only reached when the unprovisioned titles sum to more than zero, which also keeps
            // the divisions by valorTotalTitulo below from dividing by zero.
            List<ItemPisCofins> itens = new ArrayList<ItemPisCofins>();
            for(ItemNotaFiscalPropria item: vo.getItensNotaPropria()) {
                // Rates, bases, taxes and CFOP come from the item's fiscal-book line. Incidence
                // and NCM come from the item and its product, and the document model comes from
                // the note.
                ItemNotaLivroFiscal lv = item.getItemNotaLivroFiscal();
                boolean achou = false;
                for(ItemPisCofins i: itens) {
                    // This uses the same six-part key as the exclusions, so the later subtraction
                    // and title entries line up with these groups. The search breaks at the first
                    // match, so each key has one ItemPisCofins.
                    if(i.getAliquotaPis().equals(lv.getAliquotaPis()) 
                        && i.getAliquotaCofins().equals(lv.getAliquotaCofins()) 
                        && i.getIncidenciaPisCofins().equals(item.getIncidenciaPisCofins()) 
                        && i.getModeloDocFiscal().equals(vo.getModeloDocFiscal()) 
                        && i.getCfop().equals(lv.getCfop()) 
                        && i.getNcm().equals(item.getProduto().getNcm())) {
                        i.setValorBCPis(i.getValorBCPis() + lv.getVrBCPis());
                        i.setValorBCCofins(i.getValorBCCofins() + lv.getVrBCCofins());
                        i.setValorPis(i.getValorPis() + lv.getVrPis());
                        i.setValorCofins(i.getValorCofins() + lv.getVrCofins());
                        i.setValorIcmsST(i.getValorIcmsST() + lv.getVrIcmsSt());
                        i.setValorIcms(i.getValorIcms() + lv.getVrIcms());
                        i.setValorIpi(i.getValorIpi() + lv.getVrIpiComercio() + lv.getVrIpiIndustria());
                        // Product value is the line total without IPI and ICMS ST. For example, a
                        // line total of 1100 with 60 commercial IPI, 40 industrial IPI and 0 ICMS
                        // ST adds 1000.
                        i.setValorProduto(i.getValorProduto() + lv.getValorTotal() - (lv.getVrIpiComercio() + lv.getVrIpiIndustria()+lv.getVrIcmsSt()));
                        achou = true;
                        break;
                    }
                }
                if(!achou) {
                    //Novo
                    ItemPisCofins i = new ItemPisCofins();
                    i.setIncidenciaPisCofins(item.getIncidenciaPisCofins());
                    i.setModeloDocFiscal(vo.getModeloDocFiscal());
                    i.setCfop(lv.getCfop());
                    i.setNcm(item.getProduto().getNcm());
                    i.setAliquotaCofins(lv.getAliquotaCofins());                            
                    i.setAliquotaPis(lv.getAliquotaPis());                            
                    i.setValorBCCofins(lv.getVrBCCofins());                            
                    i.setValorBCPis(lv.getVrBCPis());                            
                    i.setValorCofins(lv.getVrCofins());                            
                    i.setValorPis(lv.getVrPis());
                    i.setValorIcmsST(lv.getVrIcmsSt());
                    i.setValorIcms(lv.getVrIcms());
                    i.setValorIpi(lv.getVrIpiComercio() + lv.getVrIpiIndustria());
                    i.setValorProduto(lv.getValorTotal() - (lv.getVrIpiComercio() + lv.getVrIpiIndustria() + lv.getVrIcmsSt()));
                    
                    // Each percentage is the amount's share of the unprovisioned title total,
                    // rounded to four places, and is only set when the amount is positive. For
                    // example, PIS 16.5 over 1000 gives 1.65. These shares come from the first
                    // item of the group only.
                    if(i.getValorPis()>0)
                        i.setPercPis(ToolFormatter.arrredondarNumero((i.getValorPis()*100/valorTotalTitulo), 4));
                    
                    if(i.getValorCofins()>0)
                        i.setPercCofins(ToolFormatter.arrredondarNumero((i.getValorCofins()*100/valorTotalTitulo),4));

                    if(i.getValorProduto()>0)
                        i.setPercProduto(ToolFormatter.arrredondarNumero((i.getValorProduto()*100/valorTotalTitulo),4));

                    if(i.getValorIpi()>0)
                        i.setPercIpi(ToolFormatter.arrredondarNumero((i.getValorIpi()*100/valorTotalTitulo),4));

                    if(i.getValorIcmsST()>0)
                        i.setPercIcmsST(ToolFormatter.arrredondarNumero((i.getValorIcmsST()*100/valorTotalTitulo),4));

                    if(i.getValorIcms()>0)
                        i.setPercIcms(ToolFormatter.arrredondarNumero((i.getValorIcms()*100/valorTotalTitulo),4));
                    
                    itens.add(i);
                }
            }
            //Subtrair Exclusoes
            for(ItemPisCofins ipc: itens) {
                // Removes the already provisioned amounts from each item group with a matching
                // key. For example, a group PIS of 16.5 with 6.6 already on provisioned titles
                // leaves 9.9 to spread. An exclusion with no matching group is dropped.
                for(TituloPisCofins tpc: exclusoes) {
                    if(tpc.getAliquotaCofins().equals(ipc.getAliquotaCofins()) 
                        && tpc.getAliquotaPis().equals(ipc.getAliquotaPis())
                        && tpc.getIncidenciaPisCofins().equals(ipc.getIncidenciaPisCofins())
                        && tpc.getCfop().equals(ipc.getCfop())
                        && tpc.getModeloDocFiscal().equals(ipc.getModeloDocFiscal())
                        && tpc.getNcm().equals(ipc.getNcm())) {
                        ipc.setValorBCPis(ipc.getValorBCPis() - tpc.getValorBCPis());
                        ipc.setValorBCCofins(ipc.getValorBCCofins() - tpc.getValorBCCofins());
                        ipc.setValorPis(ipc.getValorPis() - tpc.getValorPis());
                        ipc.setValorCofins(ipc.getValorCofins() - tpc.getValorCofins());
                        ipc.setValorProduto(ipc.getValorProduto() - tpc.getValorProduto());
                        ipc.setValorIcmsST(ipc.getValorIcmsST() - tpc.getValorIcmsST());
                        ipc.setValorIcms(ipc.getValorIcms() - tpc.getValorIcms());
                        ipc.setValorIpi(ipc.getValorIpi() - tpc.getValorIpi());
                    }
                }
            }
            //Gerar títulos Pis Cofins para os títulos da nota
            for(InfPagamentoNfPropria i: vo.getInfPagamentoNfPropria()) {
                // Only titles without provisions receive new entries. Titles already provisioned
                // keep their list untouched.
                for(Titulo t: i.getTitulos()) {
                    if(t.getTituloPisCofins()==null || t.getTituloPisCofins().isEmpty()) {
                        // A null list is replaced by an empty one first, so the entries can be
                        // added to it below.
                        if(t.getTituloPisCofins()==null) {
                            t.setTituloPisCofins(new ArrayList<TituloPisCofins>());
                        }
                        // The title's share of the unprovisioned total, rounded to four places.
                        // For example, a 600 title out of 1000 gives 60.0.
                        Double percentualTitulo = ToolFormatter.arrredondarNumero((t.getValor()*100/valorTotalTitulo), 4);
                        for(ItemPisCofins ipc: itens) {
                            boolean achou = false;
                            //Gerar Títulos
                            Double valorBCPis = ToolFormatter.arrredondarNumero((ipc.getValorBCPis()*percentualTitulo)/100, 2);
                            Double valorBCCofins = ToolFormatter.arrredondarNumero((ipc.getValorBCCofins()*percentualTitulo)/100,2);
                            Double valorPis = ToolFormatter.arrredondarNumero((ipc.getValorPis()*percentualTitulo)/100,2);
                            Double valorCofins= ToolFormatter.arrredondarNumero((ipc.getValorCofins()*percentualTitulo)/100,2);
                            Double valorIpi= ToolFormatter.arrredondarNumero((ipc.getValorIpi()*percentualTitulo)/100,2);
                            Double valorIcmsST= ToolFormatter.arrredondarNumero((ipc.getValorIcmsST()*percentualTitulo)/100,2);
                            Double valorIcms= ToolFormatter.arrredondarNumero((ipc.getValorIcms()*percentualTitulo)/100,2);
                            Double valorProduto= ToolFormatter.arrredondarNumero((ipc.getValorProduto()*percentualTitulo)/100,2);
                            
                            //Tentar achar o item já gerado
                            for(TituloPisCofins tpc: t.getTituloPisCofins()) {
                                // If the title already has an entry with this key, the new amounts
                                // are added to it instead of creating a second entry.
                                if(tpc.getAliquotaCofins().equals(ipc.getAliquotaCofins()) 
                                    && tpc.getAliquotaPis().equals(ipc.getAliquotaPis())
                                    && tpc.getIncidenciaPisCofins().equals(ipc.getIncidenciaPisCofins())
                                    && tpc.getCfop().equals(ipc.getCfop())
                                    && tpc.getModeloDocFiscal().equals(ipc.getModeloDocFiscal())
                                    && tpc.getNcm().equals(ipc.getNcm())) {
                                    tpc.setValorBCPis(valorBCPis + tpc.getValorBCPis());
                                    tpc.setValorBCCofins(valorBCCofins + tpc.getValorBCCofins());
                                    tpc.setValorPis(valorPis + tpc.getValorPis());
                                    tpc.setValorCofins(valorCofins + tpc.getValorCofins());
                                    tpc.setValorProduto(valorProduto + tpc.getValorProduto());
                                    tpc.setValorIcmsST(valorIcmsST + tpc.getValorIcmsST());
                                    tpc.setValorIcms(valorIcms + tpc.getValorIcms());
                                    tpc.setValorIpi(valorIpi + tpc.getValorIpi());
                                    achou=true;
                                    break;
                                }
                            }
                            //NAO ACHOU
                            if(!achou) {
                                // The new entry copies the group's key fields and the title's
                                // share of each amount.
                                TituloPisCofins tpc = new TituloPisCofins();
                                tpc.setIncidenciaPisCofins(ipc.getIncidenciaPisCofins());
                                tpc.setModeloDocFiscal(ipc.getModeloDocFiscal());
                                tpc.setCfop(ipc.getCfop());
                                tpc.setNcm(ipc.getNcm());
                                tpc.setAliquotaCofins(ipc.getAliquotaCofins());
                                tpc.setAliquotaPis(ipc.getAliquotaPis());
                                tpc.setValorBCPis(valorBCPis);
                                tpc.setValorBCCofins(valorBCCofins);
                                tpc.setValorPis(valorPis);
                                tpc.setValorCofins(valorCofins);
                                tpc.setValorProduto(valorProduto);
                                tpc.setValorIpi(valorIpi);
                                tpc.setValorIcmsST(valorIcmsST);
                                tpc.setValorIcms(valorIcms);                                
                                // Links back to the title as well as being added to its list, so
                                // both sides of the relation refer to each other before saving.
                                tpc.setTitulo(t);
                                
                                t.getTituloPisCofins().add(tpc);                                
                            }
                        }
                        
                    }
                }
            }

            // Saves the note's payment-info records, the objects through which the changed titles
            // were reached. It only runs when there were unprovisioned titles with a positive
            // total.
            Service.saveOrUpdateCollection(vo.getInfPagamentoNfPropria());
        }
    }
    
    /**
     * Per-note accumulator for one tax key, in the same shape as TituloPisCofins. It lives only
     * during one gerarPisCofinsTitulos call and is never saved.
     */
    private class ItemPisCofins {
    
        private IncidenciaPisCofins incidenciaPisCofins;
        /**
         * Numeric fields start at 0.0 rather than null.
         */
        private Double valorBCPis = 0.0;
        private Double valorPis = 0.0;
        private Double aliquotaPis = 0.0;
        /**
         * Share of the note's unprovisioned title total, in percent, rounded to four places. Like
         * the other perc fields, it stays 0.0 when the amount was not positive.
         */
        private Double percPis = 0.0;
        private Double valorBCCofins = 0.0;
        private Double valorCofins = 0.0;
        private Double aliquotaCofins = 0.0;
        private Double percCofins = 0.0;
        /**
         * CFOP, NCM, document model and incidence are object keys compared with equals during
         * grouping.
         */
        private Cfop cfop;
        private Ncm ncm;
        private ModeloDocFiscal modeloDocFiscal;        
        /**
         * Item total net of IPI and ICMS ST, summed over all items with this key.
         */
        private Double valorProduto = 0.0;        
        private Double valorIpi = 0.0;        
        private Double valorIcmsST = 0.0;        
        private Double percProduto = 0.0;        
        private Double percIpi= 0.0;        
        private Double percIcmsST = 0.0;        
        private Double percIcms= 0.0;        
        private Double valorIcms = 0.0;        

        public ItemPisCofins() {
        }        

        public IncidenciaPisCofins getIncidenciaPisCofins() {
            return incidenciaPisCofins;
        }

        public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
            this.incidenciaPisCofins = incidenciaPisCofins;
        }

        public Double getValorBCPis() {
            return valorBCPis;
        }

        public void setValorBCPis(Double valorBCPis) {
            this.valorBCPis = valorBCPis;
        }

        public Double getValorPis() {
            return valorPis;
        }

        public void setValorPis(Double valorPis) {
            this.valorPis = valorPis;
        }

        public Double getAliquotaPis() {
            return aliquotaPis;
        }

        public void setAliquotaPis(Double aliquotaPis) {
            this.aliquotaPis = aliquotaPis;
        }

        public Double getPercPis() {
            return percPis;
        }

        public void setPercPis(Double percPis) {
            this.percPis = percPis;
        }

        public Double getValorBCCofins() {
            return valorBCCofins;
        }

        public void setValorBCCofins(Double valorBCCofins) {
            this.valorBCCofins = valorBCCofins;
        }

        public Double getValorCofins() {
            return valorCofins;
        }

        public void setValorCofins(Double valorCofins) {
            this.valorCofins = valorCofins;
        }

        public Double getAliquotaCofins() {
            return aliquotaCofins;
        }

        public void setAliquotaCofins(Double aliquotaCofins) {
            this.aliquotaCofins = aliquotaCofins;
        }

        public Double getPercCofins() {
            return percCofins;
        }

        public void setPercCofins(Double percCofins) {
            this.percCofins = percCofins;
        }

        public Cfop getCfop() {
            return cfop;
        }

        public void setCfop(Cfop cfop) {
            this.cfop = cfop;
        }

        public Ncm getNcm() {
            return ncm;
        }

        public void setNcm(Ncm ncm) {
            this.ncm = ncm;
        }

        public ModeloDocFiscal getModeloDocFiscal() {
            return modeloDocFiscal;
        }

        public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
            this.modeloDocFiscal = modeloDocFiscal;
        }

        public Double getValorProduto() {
            return valorProduto;
        }

        public void setValorProduto(Double valorProduto) {
            this.valorProduto = valorProduto;
        }

        public Double getValorIpi() {
            return valorIpi;
        }

        public void setValorIpi(Double valorIpi) {
            this.valorIpi = valorIpi;
        }

        public Double getValorIcmsST() {
            return valorIcmsST;
        }

        public void setValorIcmsST(Double valorIcmsST) {
            this.valorIcmsST = valorIcmsST;
        }

        public Double getPercProduto() {
            return percProduto;
        }

        public void setPercProduto(Double percProduto) {
            this.percProduto = percProduto;
        }

        public Double getPercIpi() {
            return percIpi;
        }

        public void setPercIpi(Double percIpi) {
            this.percIpi = percIpi;
        }

        public Double getPercIcmsST() {
            return percIcmsST;
        }

        public void setPercIcmsST(Double percIcmsST) {
            this.percIcmsST = percIcmsST;
        }

        public Double getPercIcms() {
            return percIcms;
        }

        public void setPercIcms(Double percIcms) {
            this.percIcms = percIcms;
        }

        public Double getValorIcms() {
            return valorIcms;
        }

        public void setValorIcms(Double valorIcms) {
            this.valorIcms = valorIcms;
        }
        
        
    
    }
    
}
