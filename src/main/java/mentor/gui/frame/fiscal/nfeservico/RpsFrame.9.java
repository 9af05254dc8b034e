package mentor.gui.frame.fiscal.nfeservico;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.RpsTransporteNFe;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.gui.frame.fiscal.nfeservico.auxiliar.ExportarXMLRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeBIFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoColumnModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoTableModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteColumnModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.representante.RepresentanteUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private static TLogger logger = TLogger.get(RpsFrame.class);
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    private TipoRps tipoRPS;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ContatoComboBox cmbModeloFiscal;
    private SearchEntityFrame pnlServicoRPS;
    private ContatoTable tblItensNF;
    private ContatoTable tblItensServicos;
    private ContatoTable tblPreRps;
    private MentorTable tblRepresentantes;
    private ContatoTextField txtCodigoTributacaoServico;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtIncidenciaPISCOFINS;
    private ContatoDoubleTextField txtTaxaFederal;
    private ContatoDoubleTextField txtTaxaMunicipal;
    private ContatoDoubleTextField txtValorTotal;

    /**
     * Vincula o RPS aos Pre-RPS da tabela e os retorna.
     */
    private List<PreRpsTransporte> getPreRps(Rps vo) {
        for (Object o : tblPreRps.getObjects()) {
            PreRpsTransporte p = (PreRpsTransporte) o;
            p.setRps(vo);
        }
        return tblPreRps.getObjects();
    }

    /**
     * metodo para somar os valores de frete dos preRps da tabela
     */
    private Double getValorBasePreRps() {
        double vlrTotal = 0;
        for (Object o : tblPreRps.getObjects()) {
            PreRpsTransporte p = (PreRpsTransporte) o;
            vlrTotal += p.getValorFrete();
        }
        return vlrTotal;
    }

    /**
     * Calcula o valor total a partir dos PreRps e dos itens de servico
     */
    private void calcularValorBasePreRps() {
        if (!tblPreRps.getObjects().isEmpty()) {
            double vlrTotal = getValorBasePreRps();
            txtValorTotal.setDouble(vlrTotal);
        }
        Double valorTotal = txtValorTotal.getDouble();
        for (Object o : tblItensServicos.getObjects()) {
            ItemServicoRPSRPS i = (ItemServicoRPSRPS) o;
            valorTotal = valorTotal + i.getValor();
        }
        txtValorTotal.setDouble(valorTotal);
    }

    /**
     * Desvincula os PreRps informados
     */
    private void removerPreRps(List preRpsSel) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("listPreRps", preRpsSel);
        ServiceFactory.getServiceNFSE().execute(c, "desvincularPreRps");
    }

    private void btnPesquisarActionPerformed() {
        try {
            if (txtDataEmissao.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a data de emissão da NFe.");
                return;
            }
            if (unidadeFatTomPrestRPS == null) {
                DialogsHelper.showInfo("Informe o tomador do serviço.");
                return;
            }
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("dataEmissao", txtDataEmissao.getCurrentDate());
            c.setAttribute("unidadeFat", unidadeFatTomPrestRPS);
            List found = (List) ServiceFactory.getServiceNFSE().execute(c, "getPreRpsTransporte");
            tblPreRps.addRows(found, false);
            if (found.isEmpty()) {
                DialogsHelper.showInfo("Nenhum registro encontrado.");
            }
            calcularValores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pre-RPS.");
        }
    }

    /**
     * Destinatario
     */
    private Pessoa destinatario;
    private ContatoTextField txtDestinatario;
    private ContatoLongTextField txtIdDestinatario;

    private void findDestinatario(Long aLong) {
        try {
            destinatario = PessoaUtilities.findPessoa(aLong);
            destinatarioToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    private void destinatarioToScreen() {
        if (destinatario != null) {
            txtDestinatario.setText(destinatario.getNome());
            txtIdDestinatario.setLong(destinatario.getIdentificador());
        } else {
            clearDestinatario();
        }
    }

    private void clearDestinatario() {
        txtDestinatario.clear();
        txtIdDestinatario.clear();
        destinatario = null;
    }

    /**
     * Nota
     */
    private ContatoTable tblVeiculos;
    private IdentificadorTextField txtIdentificadorNfeOrigem;
    private ContatoMaskTextField txtChave;
    private ContatoDoubleTextField txtValorNF;
    private ContatoDateTextField txtDataEmissaoNfe;
    private ContatoIntegerTextField txtSerieNFe;
    private ContatoIntegerTextField txtNrNotaNfe;
    private ContatoTextArea txtDiscriminacaoProduto;

    private void initTableItens() {
        tblItensNF.setModel(new ItemProdNFCteTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblItensNF.setColumnModel(new ItemProdNFCteColumnModel());
        ContatoButtonColumn c = new ContatoButtonColumn(tblItensNF, 2, "Pesquisar");
        c.setButtonColumnListener((ContatoButtonColumnListener) tblItensNF.getModel());
        tblItensNF.setReadWrite();

        tblVeiculos.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList<>()));
        tblVeiculos.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblVeiculos.setReadOnly();
    }

    /**
     * Conjunto Transportador de Veiculos
     */
    private ContatoTextField txtMotorista;
    private ContatoTextField txtTransAgregado;
    private ContatoTextField txtPlaca;
    private ConjuntoTransportador conjuntoTransportador;
    private ContatoLongTextField txtIdMotorista;
    private ContatoLongTextField txtIdTransoAgregado;
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = (ServiceConjuntoTransportador) Context.get(ServiceConjuntoTransportador.class);

    private void findCjTransportadorPorPlaca() {
        conjuntoTransportador = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(txtDataEmissao.getCurrentDate(), ToolString.refina(txtPlaca.getText().toUpperCase()));
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            int op = DialogsHelper.showQuestion("Não foi encontrado nenhum Conjunto Transportador nesta Data de Emissão informada contendo veículos com essa placa. Deseja limpar o conjunto transportador?");
            if (op == JOptionPane.YES_OPTION) {
                clearConjuntoTransportador();
            }
        }
    }

    private void conjuntoTranspToScreen() {
        if (conjuntoTransportador != null) {
            txtIdMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtIdTransoAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtTransAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        }
    }

    private void clearConjuntoTransportador() {
        txtPlaca.clear();
        txtIdMotorista.clear();
        txtMotorista.clear();
        txtIdTransoAgregado.clear();
        txtTransAgregado.clear();
        tblVeiculos.clearTable();
    }

    private void findConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            clearConjuntoTransportador();
        }
    }

    private void btnRemover1ActionPerformed() {
        tblItensNF.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarActionPerformed() {
        ItemProdNFCTeInf i = new ItemProdNFCTeInf();
        tblItensNF.addRow(i);
    }

    private void rpsNFeToScreen(RpsTransporteNFe vo) {
        if (vo != null) {
            txtIdentificadorNfeOrigem.setLong(vo.getIdentificador());
            txtChave.setText(vo.getChaveNFe());
            txtValorNF.setDouble(vo.getValorDocumento());
            txtDataEmissaoNfe.setCurrentDate(vo.getDataEmissao());
            txtNrNotaNfe.setInteger(vo.getNrNota());
            txtSerieNFe.setInteger(vo.getSerie());
        }
    }

    private void txtChaveFocusLost() {
        String chave = ClearUtil.refina(txtChave.getText());
        // a chave precisa conter ao menos ate o numero da nota (posicao 34)
        if (chave != null && chave.trim().length() >= 34) {
            String anoMes = chave.substring(4, 8);
            String serieNF = chave.substring(22, 25);
            String numeroNF = chave.substring(25, 34);
            txtSerieNFe.setInteger(new Integer(serieNF));
            txtNrNotaNfe.setInteger(new Integer(numeroNF));
            if (txtDataEmissaoNfe.getCurrentDate() == null) {
                txtDataEmissaoNfe.setCurrentDate(DateUtil.strToDate("01" + anoMes, "ddMMyy"));
            }
        }
    }

    private void btnGerarDanfeActionPerformed() {
        String chave = ClearUtil.refina(txtChave.getText());
        if (chave.length() == 44) {
            try {
                File f = new UtilCte().gerarDanfeXMlNFeCte(chave);
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo do Danfe da nota.\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("A chave deve possuir 44 caracteres.");
        }
    }

    private void setQuantidadeTotalCarga(Rps vo) {
        if (vo != null && vo.getItemProdNFCteInf() != null) {
            double d = 0d;
            for (ItemProdNFCTeInf i : vo.getItemProdNFCteInf()) {
                d += i.getQuantidadeTotal();
            }
            vo.setQuantidadeTotalCarga(Double.valueOf(d));
        }
    }

    private String getEmailAtivo(UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) {
        return unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getEmailPrincipal();
    }

    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Emitir Duplicata").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Boleto").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Desvincular RPS da Fatura").setIdOption(3));
        aux.add(OptionMenu.newInstance().setTexto("Cancelar RPS").setIdOption(2));
        return aux;
    }

    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                List l = new ArrayList();
                l.add(currentObject);
                new ImprimirDuplicatas().emitirDuplicataRps((Rps) currentObject);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um RPS.");
            }
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                try {
                    goToCreateBoleto(((Rps) currentObject).getTitulos());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar os boletos.");
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um RPS.");
            }
        } else if (option.getIdOption() == 2) {
            cancelarRPS();
        } else if (option.getIdOption() == 3) {
            desvincularRpsFatura();
        }
    }

    private void desvincularRpsFatura() {
        Rps rps = (Rps) currentObject;
        if (rps == null) {
            DialogsHelper.showError("Selecione uma Geração do Faturamento!");
        } else {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("rps", rps);
                ServiceFactory.getServiceGeracaoFaturamento().execute(r, "desacoplarCteFatura");

                rps = (Rps) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRpsDAO(), rps.getIdentificador());

                List<Rps> listRps = new ArrayList<Rps>();
                listRps.add(rps);

                setList(listRps);
                first();

                ManageComponents.manageComponentsState(this, 0, true);

                DialogsHelper.showInfo("RPS Desviculado da Fatura!");

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao desvincular o RPS da Fatura. " + ex.getMessage());
            }
        }
    }

    private void incidenciaPisCofinsToScreen() {
        if (incidenciaPisCofins != null) {
            txtIncidenciaPISCOFINS.setText(incidenciaPisCofins.toString());
        } else {
            incidenciaPisCofins = null;
            txtIncidenciaPISCOFINS.clear();
        }
    }

    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlServicoRPS)) {
            showDadosServicoRPS();
        }
    }

    public void objectChanged(Object change, Object source) {
    }

    public void itemStateChanged(ItemEvent e) {
    }

    private void showDadosServicoRPS() {
        ServicoRPS servico = (ServicoRPS) pnlServicoRPS.getCurrentObject();
        if (servico != null) {
            popularComboModeloFiscal(servico.getModeloRPS());
            cmbModeloFiscal.setSelectedItem(servico.getModeloRPS());
            txtDiscriminacaoProduto.setText(servico.getDiscriminacao());
            txtCodigoTributacaoServico.setText(servico.getGrupoServicoRPS().getCodigoTributos());
            txtTaxaFederal.setDouble(servico.getGrupoServicoRPS().getTaxaFederal());
            txtTaxaMunicipal.setDouble(servico.getGrupoServicoRPS().getTaxaMunicipal());
            cmbModeloFiscalItemStateChanged();
            calcularValores();
        } else {
            cmbModeloFiscal.clear();
            txtDiscriminacaoProduto.clear();
            txtCodigoTributacaoServico.clear();
            txtTaxaFederal.clear();
            txtTaxaMunicipal.clear();
        }
    }

    public TipoRps getTipoRPS() {
        return tipoRPS;
    }

    public void setTipoRPS(TipoRps tipoRPS) {
        this.tipoRPS = tipoRPS;
    }

    private void getDescricaoTributos(Rps vo) {
        DecimalFormat df = new DecimalFormat("#,###0.00");
        Double valorPagoFederal = (vo.getValorLiquidoNfse() / 100.0) * txtTaxaFederal.getDouble();
        Double valorPagoMunicipal = (vo.getValorLiquidoNfse() / 100.0) * txtTaxaMunicipal.getDouble();
        String msg = "Tributacao aproximada R$: "
                + df.format(valorPagoFederal) + " Federal" + " (" + txtTaxaFederal.getDouble() + " %)"
                + " e " + df.format((valorPagoMunicipal)) + " Municipal" + " (" + txtTaxaMunicipal.getDouble() + " %)"
                + " - Fonte: IBPT";
        vo.setDescricaoTributosRps(msg);
        vo.setValorTributacaoFederal(valorPagoFederal);
        vo.setValorTributacaoMunicipal(valorPagoMunicipal);
    }

    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblRepresentantes)) {

            List duplicatedItens = new ArrayList();
            List representantesComissao = new ArrayList();
            RepresentanteUtilities.buildRepresentanteComissao(objects, tblRepresentantes.getObjects(), duplicatedItens, representantesComissao);
            if (!duplicatedItens.isEmpty()) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados por já existirem na tabela!");
            }

            return representantesComissao;

        }
        return objects;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("NFSe", new IndividualRpsNFSeFrame(getRpsAutorizados(getList())));
        r.putPanel("NFSe BI", new IndividualRpsNFSeBIFrame());
        r.putPanel("Exportar XML", new ExportarXMLRpsFrame());
        r.setVisible(true);
    }

    private void setarModoArredondamento() {
        calcularValores();
    }

    private List getRpsAutorizados(List list) {
        List rps = new ArrayList<Rps>();
        if (list != null) {
            for (Object ob : list) {
                Rps r = (Rps) ob;
                if (!r.getStatus().equals((short) 2)) {
                    rps.add(r);
                }
            }
        }
        return rps;
    }

}
