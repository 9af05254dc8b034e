/*
 * Gives the program one shared set of data-access objects, reached through getInstance. It hands
 * out two kinds. Typed DAO classes are each built once into a final field while the single static
 * instance is constructed. Plain BaseDAOs are built by getDAO on first request and cached per
 * entity class in a concurrent map. Every getter returns the same object on each call, so any
 * state a DAO keeps is shared by all callers and threads. Several getters are aliases of one
 * another. A typed DAO and a plain DAO can exist side by side for related entities without sharing
 * anything.
 */
package mentor.dao;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.AlteracaoEstoqueProprio;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOpTipo;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.BloqueioDesbClientes;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.ClassificacaoPlanoConta;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteContSistemasCnpj;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CodigoAjusteContribuicaoCredito;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.ConferenciaPedido;
import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.CriticasRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.CupomFiscalNota;
import com.touchcomp.basementor.model.vo.CurriculoColaborador;
import com.touchcomp.basementor.model.vo.DependenciaTipoParentesco;
import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementor.model.vo.ECFAutorizado;
import com.touchcomp.basementor.model.vo.EdicaoPesquisa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.EsocModalidadeTreinamento;
import com.touchcomp.basementor.model.vo.EsocRespTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoProfissional;
import com.touchcomp.basementor.model.vo.EsocTipoTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoTreinamentoCapacitacao;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.FechamentoItemOS;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FreteCombTranspAgreg;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.GeracaoDiariasCte;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.GrupoBaixaAutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.GrupoContrLocacao;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRel;
import com.touchcomp.basementor.model.vo.GrupoFormaPagamentoCPFiscal;
import com.touchcomp.basementor.model.vo.GrupoLiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoSituacaoTitulo;
import com.touchcomp.basementor.model.vo.GrupoTipoDoc;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegracaoPontoFolha;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.LiberacaoPedido;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.LogStatusCooperado;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NodoDescriptor;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObrigICMSDifalRecolher;
import com.touchcomp.basementor.model.vo.ObrigICMSRecolher;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.OpcoesContQualiProd;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesRelatorios;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PeriodoFaturamento;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementor.model.vo.PesquisaEfetuada;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.PropostaComercialStatus;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.SecfCodigoRetencaoFonte;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoRendaAtivaPassiva;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoResultadoExteriorRegimeCaixa;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoResultadoImpostosPagos;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfPais;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SituacaoCliente;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SituacaoManifestoNFe;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.StatusCooperado;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.TabIndiceUFParticipacaoMunicipio;
import com.touchcomp.basementor.model.vo.TabelaDescFinanceiro;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoDocAntCTe;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoPergResp;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoRecursoPCP;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.TipoTributacaoItemCPFiscal;
import com.touchcomp.basementor.model.vo.TipoUtilizacaoCreditoFiscal;
import com.touchcomp.basementor.model.vo.TransferenciaColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatConversao;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;
import com.touchcomp.basementor.model.vo.ViaTransporteDetImportacaoItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mentor.dao.impl.AberturaPeriodoDAO;
import mentor.dao.impl.RecepcaoMercadoriasDAO;
import mentor.dao.impl.SaldoEstoqueDAO;
import mentor.dao.impl.AdiantamentoViagemDAO;
import mentor.dao.impl.AgenciaValoresDAO;
import mentor.dao.impl.Ano13oSalarioDAO;
import mentor.dao.impl.ApuracaoIcmsDAO;
import mentor.dao.impl.AtualizacaoSalarialDAO;
import mentor.dao.impl.BaixaTituloDAO;
import mentor.dao.impl.BemDAO;
import mentor.dao.impl.BloqueioBaixaTitulosDAO;
import mentor.dao.impl.BloqueioContabilDAO;
import mentor.dao.impl.BloqueioLancamentoCtrcCteDAO;
import mentor.dao.impl.BloqueioNotaFiscalPropriaDAO;
import mentor.dao.impl.BloqueioNotaFiscalTerceirosDAO;
import mentor.dao.impl.BloqueioRequisicaoDAO;
import mentor.dao.impl.BorderoChequeTerceirosDAO;
import mentor.dao.impl.BorderoTitulosDAO;
import mentor.dao.impl.BusinessIntelligenceDAO;
import mentor.dao.impl.CTeInfoDAO;
import mentor.dao.impl.CTeSeguroDAO;
import mentor.dao.impl.CaixaFiscalDAO;
import mentor.dao.impl.CalculoFreteDAO;
import mentor.dao.impl.CancelamentoCTeDAO;
import mentor.dao.impl.CartaCorrecaoDAO;
import mentor.dao.impl.CartaoValePedagioDAO;
import mentor.dao.impl.CartorioRegistroDAO;
import mentor.dao.impl.CategoriaPessoaDAO;
import mentor.dao.impl.CategoriaStDAO;
import mentor.dao.impl.CboDAO;
import mentor.dao.impl.CboFamiliaDAO;
import mentor.dao.impl.CboGrandeGrupoDAO;
import mentor.dao.impl.CboSubGrupoDAO;
import mentor.dao.impl.CboSubGrupoPrincipalDAO;
import mentor.dao.impl.CentroCustoDAO;
import mentor.dao.impl.ChequeDAO;
import mentor.dao.impl.ClasProdutosPerigososDAO;
import mentor.dao.impl.ClassProdPerigDeParaDAO;
import mentor.dao.impl.ClasseEnquadramentoIpiDAO;
import mentor.dao.impl.ClassificacaoClientesDAO;
import mentor.dao.impl.ClassificacaoProdutosDAO;
import mentor.dao.impl.ClassificacaoRepresentantesDAO;
import mentor.dao.impl.ClassificacaoVendasDAO;
import mentor.dao.impl.ClienteContatoSistemasDAO;
import mentor.dao.impl.CodigoAjusteIPIDAO;
import mentor.dao.impl.CodigoBarrasDAO;
import mentor.dao.impl.ConjuntoTransportadorDAO;
import mentor.dao.impl.ContaFGTSColaboradorDAO;
import mentor.dao.impl.ControleViaCegaDAO;
import mentor.dao.impl.ConvenioCupomFiscalDAO;
import mentor.dao.impl.CorDAO;
import mentor.dao.impl.CteDAO;
import mentor.dao.impl.CteNfDAO;
import mentor.dao.impl.CupomFiscalDAO;
import mentor.dao.impl.DAOAlocadorTomadorServico;
import mentor.dao.impl.DAOApuracaoLocacao;
import mentor.dao.impl.DAOAtualizaPrecosRemDest;
import mentor.dao.impl.DAOAtualizaValoresEntradaEst;
import mentor.dao.impl.DAOAutConsumoAtivo;
import mentor.dao.impl.DAOAutorizacaoRetirada;
import mentor.dao.impl.DAOBloqueioAdiantamentoViagem;
import mentor.dao.impl.DAOBloqueioAlteracaoEstoque;
import mentor.dao.impl.DAOBloqueioCTePeriodo;
import mentor.dao.impl.DAOBloqueioComunicadoProducao;
import mentor.dao.impl.DAOBloqueioCte;
import mentor.dao.impl.DAOBloqueioCupomFiscal;
import mentor.dao.impl.DAOCadastroEventoConsignado;
import mentor.dao.impl.DAOCadastroRubricasRecisao;
import mentor.dao.impl.DAOCalcPremioProdTransp;
import mentor.dao.impl.DAOCalculoInssEmpresa;
import mentor.dao.impl.DAOCancelamentoNFSERPS;
import mentor.dao.impl.DAOCancelamentoOrdemServico;
import mentor.dao.impl.DAOClasProdPredominanteCte;
import mentor.dao.impl.DAOColeta;
import mentor.dao.impl.DAOConfConexaoCTeUF;
import mentor.dao.impl.DAOConfConexaoGnreUF;
import mentor.dao.impl.DAOConfConexaoNFeUF;
import mentor.dao.impl.DAOConfiguracaoImpCteXML;
import mentor.dao.impl.DAOConjPergRec;
import mentor.dao.impl.DAOConsumoAtivo;
import mentor.dao.impl.DAOControleEntregaPedidoComercio;
import mentor.dao.impl.DAOControleSolicitacaoServico;
import mentor.dao.impl.DAOControleValeTransportes;
import mentor.dao.impl.DAOCotacaoVendas;
import mentor.dao.impl.DAOCreditoValorTouch;
import mentor.dao.impl.DAOCustoReembolso;
import mentor.dao.impl.DAODeParaItemFornecedorCte;
import mentor.dao.impl.DAODelecaoCte;
import mentor.dao.impl.DAOEmbalagemProducaoOS;
import mentor.dao.impl.DAOEvtNFeManifestoDest;
import mentor.dao.impl.DAOExclusaoColeta;
import mentor.dao.impl.DAOExclusaoLancamentoFolha;
import mentor.dao.impl.DAOExportacaoImportacaoDados;
import mentor.dao.impl.DAOExportarImportarDadosBI;
import mentor.dao.impl.DAOFechamentoContratoLocacao;
import mentor.dao.impl.DAOFechamentoOrdemServicoCore;
import mentor.dao.impl.DAOGradeItemNotaFiscalPropria;
import mentor.dao.impl.DAOIntegracaoComunicadoProducao;
import mentor.dao.impl.DAOIntegracaoImpostoFolhaPagamento;
import mentor.dao.impl.DAOIntegracaoProvisaoDec;
import mentor.dao.impl.DAOIntegracaoProvisaoFerias;
import mentor.dao.impl.DAOIntegrandoMovFolhas;
import mentor.dao.impl.DAOItemControleEntregaPedidoComercio;
import mentor.dao.impl.DAOItemMovimentoRescisao;
import mentor.dao.impl.DAOItemNotaTerceiros;
import mentor.dao.impl.DAOItemPrevisaoFerias;
import mentor.dao.impl.DAOItemProvisaoFerias;
import mentor.dao.impl.DAOItemRubricasRecisao;
import mentor.dao.impl.DAOLancamentoExcel;
import mentor.dao.impl.DAOLocalizacaoAtivo;
import mentor.dao.impl.DAOMedidaConsumoAtivo;
import mentor.dao.impl.DAOModCalcPremioProdTransp;
import mentor.dao.impl.DAOModeloRPS;
import mentor.dao.impl.DAONecessidadeProducao;
import mentor.dao.impl.DAONodo;
import mentor.dao.impl.DAOObservacaoIntFiscalNotaFiscalPropria;
import mentor.dao.impl.DAOObservacaoIntFiscoNFTerceiros;
import mentor.dao.impl.DAOObservacaoNotaTerceiros;
import mentor.dao.impl.DAOOcorrencia;
import mentor.dao.impl.DAOParamContabilizacaoFolha;
import mentor.dao.impl.DAOPlanejamentoProdSobEnc;
import mentor.dao.impl.DAOPlanoManutencaoAtivo;
import mentor.dao.impl.DAOPreEventoSaldoNegativo;
import mentor.dao.impl.DAOPreRpsTransporte;
import mentor.dao.impl.DAOPrevisaoRescisao;
import mentor.dao.impl.DAOProdutoPredominante;
import mentor.dao.impl.DAORecisao;
import mentor.dao.impl.DAOReducaoZ;
import mentor.dao.impl.DAORegimeEspecialTributacaoRPS;
import mentor.dao.impl.DAOSetorExecutante;
import mentor.dao.impl.DAOSetorUsuario;
import mentor.dao.impl.DAOSolicitacaoServico;
import mentor.dao.impl.DAOTipoConjuntoTransportador;
import mentor.dao.impl.DAOTipoEventoManifestoNFe;
import mentor.dao.impl.DAOTipoOperacaoCte;
import mentor.dao.impl.DAOTipoPontoControle;
import mentor.dao.impl.DAOTomadorServicoRh;
import mentor.dao.impl.DAOTransferenciaColaborador;
import mentor.dao.impl.DAOTransferenciaEstoque;
import mentor.dao.impl.DAOTrocaSubComponenteAtivo;
import mentor.dao.impl.DAOTurnoDeTrabalho;
import mentor.dao.impl.DAOUnidadeFatTomPrestRPS;
import mentor.dao.impl.DAOUsuarioClienteContSistemas;
import mentor.dao.impl.DAOVendaServicosTouch;
import mentor.dao.impl.DAOViradaTrocaMedidor;
import mentor.dao.impl.DAOopcoesFaturamentoNFSE;
import mentor.dao.impl.DaoIntermediadorComercial;
import mentor.dao.impl.DependenteColaboradorDAO;
import mentor.dao.impl.DespesaViagemDAO;
import mentor.dao.impl.DetImportacaoItemDAO;
import mentor.dao.impl.DiariasCteDAO;
import mentor.dao.impl.DiasGozoFeriasDAO;
import mentor.dao.impl.DocumentoTipoDocumentoDAO;
import mentor.dao.impl.DuplicataTransporteDAO;
import mentor.dao.impl.EmailPessoaDAO;
import mentor.dao.impl.EmbalagemDAO;
import mentor.dao.impl.EmbalagemProducaoDAO;
import mentor.dao.impl.EncerramentoContabilDAO;
import mentor.dao.impl.EnderecoDAO;
import mentor.dao.impl.EntResponsavelPCSpedDAO;
import mentor.dao.impl.EnvioArquivosNFeDAO;
import mentor.dao.impl.EquipamentoDAO;
import mentor.dao.impl.EspecieDAO;
import mentor.dao.impl.EstadoCivilDAO;
import mentor.dao.impl.EventoColaboradorDAO;
import mentor.dao.impl.EventoDAO;
import mentor.dao.impl.EventoOsProdLinhaProdDAO;
import mentor.dao.impl.EventoTranspAgregadoDAO;
import mentor.dao.impl.ExpedicaoDAO;
import mentor.dao.impl.FabricanteDAO;
import mentor.dao.impl.FaseProdutivaDAO;
import mentor.dao.impl.FaturaCteDAO;
import mentor.dao.impl.FechoRelatorioDAO;
import mentor.dao.impl.FeriasColaboradorDAO;
import mentor.dao.impl.FichaTecOSProducaoDAO;
import mentor.dao.impl.FilhoSalarioFamiliaDAO;
import mentor.dao.impl.FormasPagCupomFiscalDAO;
import mentor.dao.impl.FormulaCalculoFreteDAO;
import mentor.dao.impl.FormulacaoFasesDAO;
import mentor.dao.impl.FuncaoDAO;
import mentor.dao.impl.GNREUFDAO;
import mentor.dao.impl.GeneroDAO;
import mentor.dao.impl.GeracaoFaturamentoDAO;
import mentor.dao.impl.GradeItemPedidoDAO;
import mentor.dao.impl.GuiaGNREDAO;
import mentor.dao.impl.HorarioTrabalhoDAO;
import mentor.dao.impl.IncidenciaIcmsDAO;
import mentor.dao.impl.IncidenciaIpiDAO;
import mentor.dao.impl.IncidenciaPisCofinsDAO;
import mentor.dao.impl.IndicadorAtividadeDAO;
import mentor.dao.impl.IndicadorNaturezaPessoaJuridicaDAO;
import mentor.dao.impl.IndicadorOrigemIpiDAO;
import mentor.dao.impl.InstituicaoEnsinoDAO;
import mentor.dao.impl.InstituicaoValoresDAO;
import mentor.dao.impl.IntegAdiantViagemAdiantViagemDAO;
import mentor.dao.impl.IntegracaoMovBancarioMovimentoDAO;
import mentor.dao.impl.IntegracaoMovimentoBancarioDAO;
import mentor.dao.impl.IntegracaoNotaFiscalPropriaDAO;
import mentor.dao.impl.InteractiveWizardDAO;
import mentor.dao.impl.InutilizacaoNumeracaoCTeDAO;
import mentor.dao.impl.ItemCartaCorrecaoDAO;
import mentor.dao.impl.ItemComunicadoProducaoDAO;
import mentor.dao.impl.ItemCteDAO;
import mentor.dao.impl.ItemCupomFiscalDAO;
import mentor.dao.impl.ItemDiasGozoFeriasDAO;
import mentor.dao.impl.ItemFormulacaoFasesDAO;
import mentor.dao.impl.ItemGradeFormulaProdutoDAO;
import mentor.dao.impl.ItemModeloEventosDAO;
import mentor.dao.impl.ItemModeloLancBancarioDAO;
import mentor.dao.impl.ItemMovimentoFolhaDAO;
import mentor.dao.impl.ItemNotaLivroFiscalDAO;
import mentor.dao.impl.ItemObrigIcmsRecolherDAO;
import mentor.dao.impl.ItemPagtoTranspAgregadoDAO;
import mentor.dao.impl.ItemPrevisaoGrupoSituacaoDAO;
import mentor.dao.impl.ItemProdNFCTeDAO;
import mentor.dao.impl.ItemUnidadeMedidaDAO;
import mentor.dao.impl.LancamentoDAO;
import mentor.dao.impl.LivroFiscalDAO;
import mentor.dao.impl.LocalizacaoProdExpDAO;
import mentor.dao.impl.LogCteDAO;
import mentor.dao.impl.LogGeradorDbfDAO;
import mentor.dao.impl.LoginDAO;
import mentor.dao.impl.LoteContabilDAO;
import mentor.dao.impl.LoteEmbalagemProducaoDAO;
import mentor.dao.impl.LoteEventosNFeDAO;
import mentor.dao.impl.LoteFaturamentoCTeDAO;
import mentor.dao.impl.LoteFaturamentoNfeDAO;
import mentor.dao.impl.LoteFcontDAO;
import mentor.dao.impl.LoteRpsDAO;
import mentor.dao.impl.ManifestoCteDAO;
import mentor.dao.impl.ManutencaoEquipamentoDAO;
import mentor.dao.impl.MarcaDAO;
import mentor.dao.impl.MentorTaskDAO;
import mentor.dao.impl.ModeloDiariaCteDAO;
import mentor.dao.impl.ModeloDocFiscalDAO;
import mentor.dao.impl.ModeloEventosDAO;
import mentor.dao.impl.ModeloFichaTecnicaDAO;
import mentor.dao.impl.ModeloFiscalCteDAO;
import mentor.dao.impl.ModeloGNREDAO;
import mentor.dao.impl.ModeloLancBancarioDAO;
import mentor.dao.impl.ModeloReciboDAO;
import mentor.dao.impl.ModuloSistemaDAO;
import mentor.dao.impl.MotivoDesistenciaDAO;
import mentor.dao.impl.MotivoDevolucaoDAO;
import mentor.dao.impl.MotoristaDAO;
import mentor.dao.impl.MovimentoBancarioDAO;
import mentor.dao.impl.MovimentoSefipDAO;
import mentor.dao.impl.NFeDAO;
import mentor.dao.impl.NFeProcessadaDAO;
import mentor.dao.impl.NacionalidadeDAO;
import mentor.dao.impl.NaturezaBCCreditoDAO;
import mentor.dao.impl.NaturezaFreteDAO;
import mentor.dao.impl.NaturezaOperacaoDAO;
import mentor.dao.impl.NaturezaOperacaoRpsDAO;
import mentor.dao.impl.NcmDAO;
import mentor.dao.impl.NodoResourceDAO;
import mentor.dao.impl.NotaFiscalPropriaDAO;
import mentor.dao.impl.NotaFiscalTerceirosDAO;
import mentor.dao.impl.OpcoesContabeisBaixaTitDAO;
import mentor.dao.impl.OrdemCompraDAO;
import mentor.dao.impl.OrdemServicoProdEncDAO;
import mentor.dao.impl.OrdemServicoProdLinhaProdDAO;
import mentor.dao.impl.OutroCredorDAO;
import mentor.dao.impl.OutroDevedorDAO;
import mentor.dao.impl.PagtoTranspAgregadoDAO;
import mentor.dao.impl.PerfilSpedFiscalDAO;
import mentor.dao.impl.PerguntasRespostasDAO;
import mentor.dao.impl.PessoaDAO;
import mentor.dao.impl.PlanejTempoTrabalhoPCPDAO;
import mentor.dao.impl.PlanejamentoProdLinhaProdDAO;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.dao.impl.PlanoContaSpedDAO;
import mentor.dao.impl.PracaPedagioDAO;
import mentor.dao.impl.PreVendaCupomFiscalDAO;
import mentor.dao.impl.PrevVendasClassClienteDAO;
import mentor.dao.impl.PrevVendasClassProdDAO;
import mentor.dao.impl.PrevVendasClassRepDAO;
import mentor.dao.impl.PrevVendasProdutoDAO;
import mentor.dao.impl.PrevVendasRegiaoDAO;
import mentor.dao.impl.PrevVendasSegmentoDAO;
import mentor.dao.impl.PrevVendasUfDAO;
import mentor.dao.impl.PrevisaoGrupoSituacaoDAO;
import mentor.dao.impl.ProcedenciaSolicitacaoContatoDAO;
import mentor.dao.impl.ProcedimentosTriggerBDDAO;
import mentor.dao.impl.ProcessoFiscalDAO;
import mentor.dao.impl.ProcuradorDAO;
import mentor.dao.impl.ProdutoDAO;
import mentor.dao.impl.ProdutoGradeDAO;
import mentor.dao.impl.RacaCorDAO;
import mentor.dao.impl.RamoAtividadeDAO;
import mentor.dao.impl.ReceitaAgronomicaDAO;
import mentor.dao.impl.RegiaoDAO;
import mentor.dao.impl.RegimeTributarioDAO;
import mentor.dao.impl.RelPessoaContatoDAO;
import mentor.dao.impl.RelacaoEquipamentoDAO;
import mentor.dao.impl.RelacionamentoPessoaDAO;
import mentor.dao.impl.RequisicoesDAO;
import mentor.dao.impl.RotaApoioDAO;
import mentor.dao.impl.RoteiroProducaoDAO;
import mentor.dao.impl.RpsDAO;
import mentor.dao.impl.SaidaNotasDAO;
import mentor.dao.impl.ScriptsVersoesMentorContDAO;
import mentor.dao.impl.ServicoManutencaoDAO;
import mentor.dao.impl.ServidorEmailDAO;
import mentor.dao.impl.SituacaoCobrancaDAO;
import mentor.dao.impl.SituacaoCteDAO;
import mentor.dao.impl.SituacaoPedidosDAO;
import mentor.dao.impl.SubDivisaoOsProdSobEncDAO;
import mentor.dao.impl.SubEspecieDAO;
import mentor.dao.impl.SubdivisaoOSLinhaProdDAO;
import mentor.dao.impl.TabelaINSSDAO;
import mentor.dao.impl.TabelaIRRFDAO;
import mentor.dao.impl.TabelaPrecoCupomFiscalDAO;
import mentor.dao.impl.TabelaPrecoCupomFiscalProdutoDAO;
import mentor.dao.impl.TecnicoAgricolaDAO;
import mentor.dao.impl.TipoAjusteApuracaoIcmsDAO;
import mentor.dao.impl.TipoAjusteICMSDocFiscalDAO;
import mentor.dao.impl.TipoBDVersaoDAO;
import mentor.dao.impl.TipoBemDAO;
import mentor.dao.impl.TipoCalculoDAO;
import mentor.dao.impl.TipoCalculoEventoDAO;
import mentor.dao.impl.TipoColaboradorDAO;
import mentor.dao.impl.TipoCteDAO;
import mentor.dao.impl.TipoDeficienciaDAO;
import mentor.dao.impl.TipoDepreciacaoDAO;
import mentor.dao.impl.TipoDocOriginarioCTeDAO;
import mentor.dao.impl.TipoEmissaoCTeDAO;
import mentor.dao.impl.TipoEmissaoNFeDAO;
import mentor.dao.impl.TipoEmpresaDAO;
import mentor.dao.impl.TipoEquipamentoDAO;
import mentor.dao.impl.TipoEventoDAO;
import mentor.dao.impl.TipoFeriasDAO;
import mentor.dao.impl.TipoItemSpedDAO;
import mentor.dao.impl.TipoLancamentoFcontDAO;
import mentor.dao.impl.TipoModalDAO;
import mentor.dao.impl.TipoMovimentoDAO;
import mentor.dao.impl.TipoParentescoDAO;
import mentor.dao.impl.TipoProducaoDAO;
import mentor.dao.impl.TipoRpsDAO;
import mentor.dao.impl.TipoServicoDAO;
import mentor.dao.impl.TituloDAO;
import mentor.dao.impl.TransportadorRedespachoDAO;
import mentor.dao.impl.UnidadeMedidaCTeDAO;
import mentor.dao.impl.UnidadeMedidaDAO;
import mentor.dao.impl.ValoresDeclaratoriosDAO;
import mentor.dao.impl.VeiculoDAO;
import mentor.dao.impl.VersaoLayoutSpedPisConfinsDAO;
import mentor.dao.impl.VersaoMentorControleDAO;
import mentor.dao.impl.VersaoMentorDAO;

import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.dao.impl.DAOTomadorPrestadorRps;
import mentorcore.dao.impl.DAOTransportador;

/**
 * Hands out the program's own DAOs, one instance each: the DAO class of an entity where the
 * program has one, else a plain DAO over the entity class.
 */
public class DAOFactory {

    /**
     * Built during class initialization, which also runs every instance field initializer below.
     * If any DAO constructor throws, class initialization fails: the first use of DAOFactory
     * throws ExceptionInInitializerError and later uses throw NoClassDefFoundError. No constructor
     * is declared, so the implicit public one exists. A factory built with it would get its own
     * DAOs and its own map. Only getInstance hands out this shared one.
     */
    private static final DAOFactory instance = new DAOFactory();

    /**
     * Cache of plain DAOs, keyed by entity class and filled only by getDAO. Typed DAO fields are
     * not stored here, so a plain DAO and a typed DAO for related entities are always separate
     * objects. Entries are never removed. Every getDAO call in this class passes a class literal,
     * so the map holds at most one entry per distinct literal.
     */
    private final Map<Class, BaseDAO> daos = new ConcurrentHashMap<>();
    /**
     * Typed DAOs are created eagerly, one per field, in the order they are written, when the
     * singleton is constructed. Building all of them costs once at class initialization instead of
     * at first use. Final keeps each reference fixed for the factory's lifetime. No initializer
     * reads another field, so reordering these lines does not change any result.
     */
    private final AberturaPeriodoDAO aberturaPeriodoDAO = new AberturaPeriodoDAO();
    private final AdiantamentoViagemDAO adiantamentoViagemDAO = new AdiantamentoViagemDAO();
    private final AgenciaValoresDAO agenciaValoresDAO = new AgenciaValoresDAO();
    private final Ano13oSalarioDAO ano13oSalarioDAO = new Ano13oSalarioDAO();
    private final ApuracaoIcmsDAO apuracaoIcmsDAO = new ApuracaoIcmsDAO();
    private final AtualizacaoSalarialDAO atualizacaoSalarialDAO = new AtualizacaoSalarialDAO();
    private final BaixaTituloDAO baixaTituloDAO = new BaixaTituloDAO();
    private final BemDAO bemDAO = new BemDAO();
    private final BloqueioBaixaTitulosDAO bloqueioBaixaTitulosDAO = new BloqueioBaixaTitulosDAO();
    private final BloqueioContabilDAO bloqueioContabilDAO = new BloqueioContabilDAO();
    private final BloqueioLancamentoCtrcCteDAO bloqueioLancamentoCtrcCteDAO = new BloqueioLancamentoCtrcCteDAO();
    private final BloqueioNotaFiscalPropriaDAO bloqueioNotaFiscalPropriaDAO = new BloqueioNotaFiscalPropriaDAO();
    private final BloqueioNotaFiscalTerceirosDAO bloqueioNotaFiscalTerceirosDAO = new BloqueioNotaFiscalTerceirosDAO();
    private final BloqueioRequisicaoDAO bloqueioRequisicaoDAO = new BloqueioRequisicaoDAO();
    private final BorderoChequeTerceirosDAO borderoChequeTerceirosDAO = new BorderoChequeTerceirosDAO();
    private final BorderoTitulosDAO borderoTitulosDAO = new BorderoTitulosDAO();
    private final BusinessIntelligenceDAO businessIntelligenceDAO = new BusinessIntelligenceDAO();
    private final CTeInfoDAO cTeInfoDAO = new CTeInfoDAO();
    private final CTeSeguroDAO cTeSeguroDAO = new CTeSeguroDAO();
    private final CaixaFiscalDAO caixaFiscalDAO = new CaixaFiscalDAO();
    private final CalculoFreteDAO calculoFreteDAO = new CalculoFreteDAO();
    private final CancelamentoCTeDAO cancelamentoCTeDAO = new CancelamentoCTeDAO();
    private final CartaCorrecaoDAO cartaCorrecaoDAO = new CartaCorrecaoDAO();
    private final CartaoValePedagioDAO cartaoValePedagioDAO = new CartaoValePedagioDAO();
    private final CartorioRegistroDAO cartorioRegistroDAO = new CartorioRegistroDAO();
    private final CategoriaPessoaDAO categoriaPessoaDAO = new CategoriaPessoaDAO();
    private final CategoriaStDAO categoriaStDAO = new CategoriaStDAO();
    private final CboDAO cboDAO = new CboDAO();
    private final CboFamiliaDAO cboFamiliaDAO = new CboFamiliaDAO();
    private final CboGrandeGrupoDAO cboGrandeGrupoDAO = new CboGrandeGrupoDAO();
    private final CboSubGrupoDAO cboSubGrupoDAO = new CboSubGrupoDAO();
    private final CboSubGrupoPrincipalDAO cboSubGrupoPrincipalDAO = new CboSubGrupoPrincipalDAO();
    private final CentroCustoDAO centroCustoDAO = new CentroCustoDAO();
    private final ChequeDAO chequeDAO = new ChequeDAO();
    private final ClasProdutosPerigososDAO clasProdutosPerigososDAO = new ClasProdutosPerigososDAO();
    private final ClassProdPerigDeParaDAO classProdPerigDeParaDAO = new ClassProdPerigDeParaDAO();
    private final ClasseEnquadramentoIpiDAO classeEnquadramentoIpiDAO = new ClasseEnquadramentoIpiDAO();
    private final ClassificacaoClientesDAO classificacaoClientesDAO = new ClassificacaoClientesDAO();
    private final ClassificacaoProdutosDAO classificacaoProdutosDAO = new ClassificacaoProdutosDAO();
    private final ClassificacaoRepresentantesDAO classificacaoRepresentantesDAO = new ClassificacaoRepresentantesDAO();
    private final ClassificacaoVendasDAO classificacaoVendasDAO = new ClassificacaoVendasDAO();
    private final ClienteContatoSistemasDAO clienteContatoSistemasDAO = new ClienteContatoSistemasDAO();
    private final CodigoAjusteIPIDAO codigoAjusteIPIDAO = new CodigoAjusteIPIDAO();
    private final CodigoBarrasDAO codigoBarrasDAO = new CodigoBarrasDAO();
    private final ConjuntoTransportadorDAO conjuntoTransportadorDAO = new ConjuntoTransportadorDAO();
    private final ContaFGTSColaboradorDAO contaFGTSColaboradorDAO = new ContaFGTSColaboradorDAO();
    private final ControleViaCegaDAO controleViaCegaDAO = new ControleViaCegaDAO();
    private final ConvenioCupomFiscalDAO convenioCupomFiscalDAO = new ConvenioCupomFiscalDAO();
    private final CorDAO corDAO = new CorDAO();
    private final CteDAO cteDAO = new CteDAO();
    private final CteNfDAO cteNfDAO = new CteNfDAO();
    private final CupomFiscalDAO cupomFiscalDAO = new CupomFiscalDAO();
    private final DAOAlocadorTomadorServico daoAlocadorTomadorServico = new DAOAlocadorTomadorServico();
    private final DAOApuracaoLocacao daoApuracaoLocacao = new DAOApuracaoLocacao();
    private final DAOAtualizaPrecosRemDest daoAtualizaPrecosRemDest = new DAOAtualizaPrecosRemDest();
    private final DAOAtualizaValoresEntradaEst daoAtualizaValoresEntradaEst = new DAOAtualizaValoresEntradaEst();
    private final DAOAutConsumoAtivo daoAutConsumoAtivo = new DAOAutConsumoAtivo();
    private final DAOAutorizacaoRetirada daoAutorizacaoRetirada = new DAOAutorizacaoRetirada();
    private final DAOBloqueioAdiantamentoViagem daoBloqueioAdiantamentoViagem = new DAOBloqueioAdiantamentoViagem();
    private final DAOBloqueioAlteracaoEstoque daoBloqueioAlteracaoEstoque = new DAOBloqueioAlteracaoEstoque();
    private final DAOBloqueioCTePeriodo daoBloqueioCTePeriodo = new DAOBloqueioCTePeriodo();
    private final DAOBloqueioComunicadoProducao daoBloqueioComunicadoProducao = new DAOBloqueioComunicadoProducao();
    private final DAOBloqueioCte daoBloqueioCte = new DAOBloqueioCte();
    private final DAOBloqueioCupomFiscal daoBloqueioCupomFiscal = new DAOBloqueioCupomFiscal();
    private final DAOCadastroEventoConsignado daoCadastroEventoConsignado = new DAOCadastroEventoConsignado();
    private final DAOCadastroRubricasRecisao daoCadastroRubricasRecisao = new DAOCadastroRubricasRecisao();
    private final DAOCalcPremioProdTransp daoCalcPremioProdTransp = new DAOCalcPremioProdTransp();
    private final DAOCalculoInssEmpresa daoCalculoInssEmpresa = new DAOCalculoInssEmpresa();
    private final DAOCancelamentoNFSERPS daoCancelamentoNFSERPS = new DAOCancelamentoNFSERPS();
    private final DAOCancelamentoOrdemServico daoCancelamentoOrdemServico = new DAOCancelamentoOrdemServico();
    private final DAOClasProdPredominanteCte daoClasProdPredominanteCte = new DAOClasProdPredominanteCte();
    private final DAOColeta daoColeta = new DAOColeta();
    private final DAOConfConexaoCTeUF daoConfConexaoCTeUF = new DAOConfConexaoCTeUF();
    private final DAOConfConexaoGnreUF daoConfConexaoGnreUF = new DAOConfConexaoGnreUF();
    private final DAOConfConexaoNFeUF daoConfConexaoNFeUF = new DAOConfConexaoNFeUF();
    private final DAOConfiguracaoImpCteXML daoConfiguracaoImpCteXML = new DAOConfiguracaoImpCteXML();
    private final DAOConjPergRec daoConjPergRec = new DAOConjPergRec();
    private final DAOConsumoAtivo daoConsumoAtivo = new DAOConsumoAtivo();
    private final DAOControleEntregaPedidoComercio daoControleEntregaPedidoComercio = new DAOControleEntregaPedidoComercio();
    private final DAOControleSolicitacaoServico daoControleSolicitacaoServico = new DAOControleSolicitacaoServico();
    private final DAOControleValeTransportes daoControleValeTransportes = new DAOControleValeTransportes();
    private final DAOCotacaoVendas daoCotacaoVendas = new DAOCotacaoVendas();
    private final DAOCreditoValorTouch daoCreditoValorTouch = new DAOCreditoValorTouch();
    private final DAOCustoReembolso daoCustoReembolso = new DAOCustoReembolso();
    private final DAODeParaItemFornecedorCte daoDeParaItemFornecedorCte = new DAODeParaItemFornecedorCte();
    private final DAODelecaoCte daoDelecaoCte = new DAODelecaoCte();
    private final DAOEmbalagemProducaoOS daoEmbalagemProducaoOS = new DAOEmbalagemProducaoOS();
    private final DAOEvtNFeManifestoDest daoEvtNFeManifestoDest = new DAOEvtNFeManifestoDest();
    private final DAOExclusaoColeta daoExclusaoColeta = new DAOExclusaoColeta();
    private final DAOExclusaoLancamentoFolha daoExclusaoLancamentoFolha = new DAOExclusaoLancamentoFolha();
    private final DAOExportarImportarDadosBI daoExportarImportarDadosBI = new DAOExportarImportarDadosBI();
    private final DAOFechamentoContratoLocacao daoFechamentoContratoLocacao = new DAOFechamentoContratoLocacao();
    private final DAOFechamentoOrdemServicoCore daoFechamentoOrdemServicoCore = new DAOFechamentoOrdemServicoCore();
    private final DAOGradeItemNotaFiscalPropria daoGradeItemNotaFiscalPropria = new DAOGradeItemNotaFiscalPropria();
    private final DAOIntegracaoComunicadoProducao daoIntegracaoComunicadoProducao = new DAOIntegracaoComunicadoProducao();
    private final DAOIntegracaoImpostoFolhaPagamento daoIntegracaoImpostoFolhaPagamento = new DAOIntegracaoImpostoFolhaPagamento();
    private final DAOIntegracaoProvisaoDec daoIntegracaoProvisaoDec = new DAOIntegracaoProvisaoDec();
    private final DAOIntegracaoProvisaoFerias daoIntegracaoProvisaoFerias = new DAOIntegracaoProvisaoFerias();
    private final DAOIntegrandoMovFolhas daoIntegrandoMovFolhas = new DAOIntegrandoMovFolhas();
    private final DAOItemControleEntregaPedidoComercio daoItemControleEntregaPedidoComercio = new DAOItemControleEntregaPedidoComercio();
    private final DAOItemMovimentoRescisao daoItemMovimentoRescisao = new DAOItemMovimentoRescisao();
    private final DAOItemNotaTerceiros daoItemNotaTerceiros = new DAOItemNotaTerceiros();
    private final DAOItemPrevisaoFerias daoItemPrevisaoFerias = new DAOItemPrevisaoFerias();
    private final DAOItemProvisaoFerias daoItemProvisaoFerias = new DAOItemProvisaoFerias();
    private final DAOItemRubricasRecisao daoItemRubricasRecisao = new DAOItemRubricasRecisao();
    private final DAOLancamentoExcel daoLancamentoExcel = new DAOLancamentoExcel();
    private final DAOLocalizacaoAtivo daoLocalizacaoAtivo = new DAOLocalizacaoAtivo();
    private final DAOMedidaConsumoAtivo daoMedidaConsumoAtivo = new DAOMedidaConsumoAtivo();
    private final DAOModCalcPremioProdTransp daoModCalcPremioProdTransp = new DAOModCalcPremioProdTransp();
    private final DAOModeloRPS daoModeloRPS = new DAOModeloRPS();
    private final DAONecessidadeProducao daoNecessidadeProducao = new DAONecessidadeProducao();
    private final DAONodo daoNodo = new DAONodo();
    private final DAOObservacaoIntFiscalNotaFiscalPropria daoObservacaoIntFiscalNotaFiscalPropria = new DAOObservacaoIntFiscalNotaFiscalPropria();
    private final DAOObservacaoIntFiscoNFTerceiros daoObservacaoIntFiscoNFTerceiros = new DAOObservacaoIntFiscoNFTerceiros();
    private final DAOObservacaoNotaTerceiros daoObservacaoNotaTerceiros = new DAOObservacaoNotaTerceiros();
    private final DAOOcorrencia daoOcorrencia = new DAOOcorrencia();
    private final DAOParamContabilizacaoFolha daoParamContabilizacaoFolha = new DAOParamContabilizacaoFolha();
    private final DAOPlanejamentoProdSobEnc daoPlanejamentoProdSobEnc = new DAOPlanejamentoProdSobEnc();
    /**
     * DAOPlanoConta comes from mentorcore.dao.impl, not mentor.dao.impl, but it is built and
     * shared like the others and returned by getDAOPlanoConta.
     */
    private final DAOPlanoConta daoPlanoConta = new DAOPlanoConta();
    private final DAOPlanoManutencaoAtivo daoPlanoManutencaoAtivo = new DAOPlanoManutencaoAtivo();
    private final DAOPreEventoSaldoNegativo daoPreEventoSaldoNegativo = new DAOPreEventoSaldoNegativo();
    private final DAOPreRpsTransporte daoPreRpsTransporte = new DAOPreRpsTransporte();
    private final DAOPrevisaoRescisao daoPrevisaoRescisao = new DAOPrevisaoRescisao();
    private final DAOProdutoPredominante daoProdutoPredominante = new DAOProdutoPredominante();
    private final DAORecisao daoRecisao = new DAORecisao();
    private final DAOReducaoZ daoReducaoZ = new DAOReducaoZ();
    private final DAORegimeEspecialTributacaoRPS daoRegimeEspecialTributacaoRPS = new DAORegimeEspecialTributacaoRPS();
    private final DAOSetorExecutante daoSetorExecutante = new DAOSetorExecutante();
    private final DAOSetorUsuario daoSetorUsuario = new DAOSetorUsuario();
    private final DAOSolicitacaoServico daoSolicitacaoServico = new DAOSolicitacaoServico();
    private final DAOTipoConjuntoTransportador daoTipoConjuntoTransportador = new DAOTipoConjuntoTransportador();
    private final DAOTipoEventoManifestoNFe daoTipoEventoManifestoNFe = new DAOTipoEventoManifestoNFe();
    private final DAOTipoOperacaoCte daoTipoOperacaoCte = new DAOTipoOperacaoCte();
    private final DAOTipoPontoControle daoTipoPontoControle = new DAOTipoPontoControle();
    /**
     * Also from mentorcore.dao.impl; getDAOTomadorPrestadorRps returns this one instance.
     */
    private final DAOTomadorPrestadorRps daoTomadorPrestadorRps = new DAOTomadorPrestadorRps();
    private final DAOTomadorServicoRh daoTomadorServicoRh = new DAOTomadorServicoRh();
    private final DAOTransferenciaColaborador daoTransferenciaColaborador = new DAOTransferenciaColaborador();
    private final DAOTransferenciaEstoque daoTransferenciaEstoque = new DAOTransferenciaEstoque();
    /**
     * Another mentorcore.dao.impl class; getDAOTransportador returns it. It is a different object
     * from transportadorRedespachoDAO.
     */
    private final DAOTransportador daoTransportador = new DAOTransportador();
    private final DAOTrocaSubComponenteAtivo daoTrocaSubComponenteAtivo = new DAOTrocaSubComponenteAtivo();
    private final DAOTurnoDeTrabalho daoTurnoDeTrabalho = new DAOTurnoDeTrabalho();
    private final DAOUnidadeFatTomPrestRPS daoUnidadeFatTomPrestRPS = new DAOUnidadeFatTomPrestRPS();
    private final DAOUsuarioClienteContSistemas daoUsuarioClienteContSistemas = new DAOUsuarioClienteContSistemas();
    private final DAOVendaServicosTouch daoVendaServicosTouch = new DAOVendaServicosTouch();
    private final DAOViradaTrocaMedidor daoViradaTrocaMedidor = new DAOViradaTrocaMedidor();
    private final DAOopcoesFaturamentoNFSE daoopcoesFaturamentoNFSE = new DAOopcoesFaturamentoNFSE();
    private final DaoIntermediadorComercial daoIntermediadorComercial = new DaoIntermediadorComercial();
    private final DependenteColaboradorDAO dependenteColaboradorDAO = new DependenteColaboradorDAO();
    private final DespesaViagemDAO despesaViagemDAO = new DespesaViagemDAO();
    private final DetImportacaoItemDAO detImportacaoItemDAO = new DetImportacaoItemDAO();
    private final DiariasCteDAO diariasCteDAO = new DiariasCteDAO();
    private final DiasGozoFeriasDAO diasGozoFeriasDAO = new DiasGozoFeriasDAO();
    private final DocumentoTipoDocumentoDAO documentoTipoDocumentoDAO = new DocumentoTipoDocumentoDAO();
    private final DuplicataTransporteDAO duplicataTransporteDAO = new DuplicataTransporteDAO();
    private final EmailPessoaDAO emailPessoaDAO = new EmailPessoaDAO();
    private final EmbalagemDAO embalagemDAO = new EmbalagemDAO();
    private final EmbalagemProducaoDAO embalagemProducaoDAO = new EmbalagemProducaoDAO();
    private final EncerramentoContabilDAO encerramentoContabilDAO = new EncerramentoContabilDAO();
    private final EnderecoDAO enderecoDAO = new EnderecoDAO();
    private final EntResponsavelPCSpedDAO entResponsavelPCSpedDAO = new EntResponsavelPCSpedDAO();
    private final EnvioArquivosNFeDAO envioArquivosNFeDAO = new EnvioArquivosNFeDAO();
    private final EquipamentoDAO equipamentoDAO = new EquipamentoDAO();
    private final EspecieDAO especieDAO = new EspecieDAO();
    private final EstadoCivilDAO estadoCivilDAO = new EstadoCivilDAO();
    private final EventoColaboradorDAO eventoColaboradorDAO = new EventoColaboradorDAO();
    private final EventoDAO eventoDAO = new EventoDAO();
    private final EventoOsProdLinhaProdDAO eventoOsProdLinhaProdDAO = new EventoOsProdLinhaProdDAO();
    private final EventoTranspAgregadoDAO eventoTranspAgregadoDAO = new EventoTranspAgregadoDAO();
    private final ExpedicaoDAO expedicaoDAO = new ExpedicaoDAO();
    private final FabricanteDAO fabricanteDAO = new FabricanteDAO();
    private final FaseProdutivaDAO faseProdutivaDAO = new FaseProdutivaDAO();
    private final FaturaCteDAO faturaCteDAO = new FaturaCteDAO();
    private final FechoRelatorioDAO fechoRelatorioDAO = new FechoRelatorioDAO();
    private final FeriasColaboradorDAO feriasColaboradorDAO = new FeriasColaboradorDAO();
    private final FichaTecOSProducaoDAO fichaTecOSProducaoDAO = new FichaTecOSProducaoDAO();
    private final FilhoSalarioFamiliaDAO filhoSalarioFamiliaDAO = new FilhoSalarioFamiliaDAO();
    private final FormasPagCupomFiscalDAO formasPagCupomFiscalDAO = new FormasPagCupomFiscalDAO();
    private final FormulaCalculoFreteDAO formulaCalculoFreteDAO = new FormulaCalculoFreteDAO();
    private final FormulacaoFasesDAO formulacaoFasesDAO = new FormulacaoFasesDAO();
    private final FuncaoDAO funcaoDAO = new FuncaoDAO();
    private final GNREUFDAO gNREUFDAO = new GNREUFDAO();
    private final GeneroDAO generoDAO = new GeneroDAO();
    private final GeracaoFaturamentoDAO geracaoFaturamentoDAO = new GeracaoFaturamentoDAO();
    private final GradeItemPedidoDAO gradeItemPedidoDAO = new GradeItemPedidoDAO();
    private final GuiaGNREDAO guiaGNREDAO = new GuiaGNREDAO();
    private final HorarioTrabalhoDAO horarioTrabalhoDAO = new HorarioTrabalhoDAO();
    private final IncidenciaIcmsDAO incidenciaIcmsDAO = new IncidenciaIcmsDAO();
    private final IncidenciaIpiDAO incidenciaIpiDAO = new IncidenciaIpiDAO();
    private final IncidenciaPisCofinsDAO incidenciaPisCofinsDAO = new IncidenciaPisCofinsDAO();
    private final IndicadorAtividadeDAO indicadorAtividadeDAO = new IndicadorAtividadeDAO();
    private final IndicadorNaturezaPessoaJuridicaDAO indicadorNaturezaPessoaJuridicaDAO = new IndicadorNaturezaPessoaJuridicaDAO();
    private final IndicadorOrigemIpiDAO indicadorOrigemIpiDAO = new IndicadorOrigemIpiDAO();
    private final InstituicaoEnsinoDAO instituicaoEnsinoDAO = new InstituicaoEnsinoDAO();
    private final InstituicaoValoresDAO instituicaoValoresDAO = new InstituicaoValoresDAO();
    private final IntegAdiantViagemAdiantViagemDAO integAdiantViagemAdiantViagemDAO = new IntegAdiantViagemAdiantViagemDAO();
    private final IntegracaoMovBancarioMovimentoDAO integracaoMovBancarioMovimentoDAO = new IntegracaoMovBancarioMovimentoDAO();
    private final IntegracaoMovimentoBancarioDAO integracaoMovimentoBancarioDAO = new IntegracaoMovimentoBancarioDAO();
    private final IntegracaoNotaFiscalPropriaDAO integracaoNotaFiscalPropriaDAO = new IntegracaoNotaFiscalPropriaDAO();
    private final InteractiveWizardDAO interactiveWizardDAO = new InteractiveWizardDAO();
    private final InutilizacaoNumeracaoCTeDAO inutilizacaoNumeracaoCTeDAO = new InutilizacaoNumeracaoCTeDAO();
    private final ItemCartaCorrecaoDAO itemCartaCorrecaoDAO = new ItemCartaCorrecaoDAO();
    private final ItemComunicadoProducaoDAO itemComunicadoProducaoDAO = new ItemComunicadoProducaoDAO();
    private final ItemCteDAO itemCteDAO = new ItemCteDAO();
    private final ItemCupomFiscalDAO itemCupomFiscalDAO = new ItemCupomFiscalDAO();
    private final ItemDiasGozoFeriasDAO itemDiasGozoFeriasDAO = new ItemDiasGozoFeriasDAO();
    private final ItemFormulacaoFasesDAO itemFormulacaoFasesDAO = new ItemFormulacaoFasesDAO();
    private final ItemGradeFormulaProdutoDAO itemGradeFormulaProdutoDAO = new ItemGradeFormulaProdutoDAO();
    private final ItemModeloEventosDAO itemModeloEventosDAO = new ItemModeloEventosDAO();
    private final ItemModeloLancBancarioDAO itemModeloLancBancarioDAO = new ItemModeloLancBancarioDAO();
    private final ItemMovimentoFolhaDAO itemMovimentoFolhaDAO = new ItemMovimentoFolhaDAO();
    private final ItemNotaLivroFiscalDAO itemNotaLivroFiscalDAO = new ItemNotaLivroFiscalDAO();
    private final ItemObrigIcmsRecolherDAO itemObrigIcmsRecolherDAO = new ItemObrigIcmsRecolherDAO();
    private final ItemPagtoTranspAgregadoDAO itemPagtoTranspAgregadoDAO = new ItemPagtoTranspAgregadoDAO();
    private final ItemPrevisaoGrupoSituacaoDAO itemPrevisaoGrupoSituacaoDAO = new ItemPrevisaoGrupoSituacaoDAO();
    private final ItemProdNFCTeDAO itemProdNFCTeDAO = new ItemProdNFCTeDAO();
    private final ItemUnidadeMedidaDAO itemUnidadeMedidaDAO = new ItemUnidadeMedidaDAO();
    private final LancamentoDAO lancamentoDAO = new LancamentoDAO();
    private final LivroFiscalDAO livroFiscalDAO = new LivroFiscalDAO();
    private final LocalizacaoProdExpDAO localizacaoProdExpDAO = new LocalizacaoProdExpDAO();
    private final LogCteDAO logCteDAO = new LogCteDAO();
    private final LogGeradorDbfDAO logGeradorDbfDAO = new LogGeradorDbfDAO();
    private final LoginDAO loginDAO = new LoginDAO();
    private final LoteContabilDAO loteContabilDAO = new LoteContabilDAO();
    private final LoteEmbalagemProducaoDAO loteEmbalagemProducaoDAO = new LoteEmbalagemProducaoDAO();
    private final LoteEventosNFeDAO loteEventosNFeDAO = new LoteEventosNFeDAO();
    private final LoteFaturamentoCTeDAO loteFaturamentoCTeDAO = new LoteFaturamentoCTeDAO();
    private final LoteFaturamentoNfeDAO loteFaturamentoNfeDAO = new LoteFaturamentoNfeDAO();
    private final LoteFcontDAO loteFcontDAO = new LoteFcontDAO();
    private final LoteRpsDAO loteRpsDAO = new LoteRpsDAO();
    private final ManifestoCteDAO manifestoCteDAO = new ManifestoCteDAO();
    private final ManutencaoEquipamentoDAO manutencaoEquipamentoDAO = new ManutencaoEquipamentoDAO();
    private final MarcaDAO marcaDAO = new MarcaDAO();
    private final MentorTaskDAO mentorTaskDAO = new MentorTaskDAO();
    private final ModeloDiariaCteDAO modeloDiariaCteDAO = new ModeloDiariaCteDAO();
    private final ModeloDocFiscalDAO modeloDocFiscalDAO = new ModeloDocFiscalDAO();
    private final ModeloEventosDAO modeloEventosDAO = new ModeloEventosDAO();
    private final ModeloFichaTecnicaDAO modeloFichaTecnicaDAO = new ModeloFichaTecnicaDAO();
    private final ModeloFiscalCteDAO modeloFiscalCteDAO = new ModeloFiscalCteDAO();
    private final ModeloGNREDAO modeloGNREDAO = new ModeloGNREDAO();
    private final ModeloLancBancarioDAO modeloLancBancarioDAO = new ModeloLancBancarioDAO();
    private final ModeloReciboDAO modeloReciboDAO = new ModeloReciboDAO();
    private final ModuloSistemaDAO moduloSistemaDAO = new ModuloSistemaDAO();
    private final MotivoDesistenciaDAO motivoDesistenciaDAO = new MotivoDesistenciaDAO();
    private final MotivoDevolucaoDAO motivoDevolucaoDAO = new MotivoDevolucaoDAO();
    private final MotoristaDAO motoristaDAO = new MotoristaDAO();
    private final MovimentoBancarioDAO movimentoBancarioDAO = new MovimentoBancarioDAO();
    private final MovimentoSefipDAO movimentoSefipDAO = new MovimentoSefipDAO();
    private final NFeDAO nFeDAO = new NFeDAO();
    private final NFeProcessadaDAO nFeProcessadaDAO = new NFeProcessadaDAO();
    private final NacionalidadeDAO nacionalidadeDAO = new NacionalidadeDAO();
    private final NaturezaBCCreditoDAO naturezaBCCreditoDAO = new NaturezaBCCreditoDAO();
    private final NaturezaFreteDAO naturezaFreteDAO = new NaturezaFreteDAO();
    private final NaturezaOperacaoDAO naturezaOperacaoDAO = new NaturezaOperacaoDAO();
    private final NaturezaOperacaoRpsDAO naturezaOperacaoRpsDAO = new NaturezaOperacaoRpsDAO();
    private final NcmDAO ncmDAO = new NcmDAO();
    private final NodoResourceDAO nodoResourceDAO = new NodoResourceDAO();
    private final NotaFiscalPropriaDAO notaFiscalPropriaDAO = new NotaFiscalPropriaDAO();
    private final NotaFiscalTerceirosDAO notaFiscalTerceirosDAO = new NotaFiscalTerceirosDAO();
    private final OpcoesContabeisBaixaTitDAO opcoesContabeisBaixaTitDAO = new OpcoesContabeisBaixaTitDAO();
    private final OrdemCompraDAO ordemCompraDAO = new OrdemCompraDAO();
    /**
     * The field is named ordemServicoProdSobEncDAO but holds an OrdemServicoProdEncDAO. Its getter
     * exposes it only as BaseDAO.
     */
    private final OrdemServicoProdEncDAO ordemServicoProdSobEncDAO = new OrdemServicoProdEncDAO();
    private final OrdemServicoProdLinhaProdDAO ordemServicoProdLinhaProdDAO = new OrdemServicoProdLinhaProdDAO();
    private final OutroCredorDAO outroCredorDAO = new OutroCredorDAO();
    private final OutroDevedorDAO outroDevedorDAO = new OutroDevedorDAO();
    private final PagtoTranspAgregadoDAO pagtoTranspAgregadoDAO = new PagtoTranspAgregadoDAO();
    private final PerfilSpedFiscalDAO perfilSpedFiscalDAO = new PerfilSpedFiscalDAO();
    private final PerguntasRespostasDAO perguntasRespostasDAO = new PerguntasRespostasDAO();
    private final PessoaDAO pessoaDAO = new PessoaDAO();
    private final PlanejTempoTrabalhoPCPDAO planejTempoTrabalhoPCPDAO = new PlanejTempoTrabalhoPCPDAO();
    private final PlanejamentoProdLinhaProdDAO planejamentoProdLinhaProdDAO = new PlanejamentoProdLinhaProdDAO();
    private final PlanoContaGerencialDAO planoContaGerencialDAO = new PlanoContaGerencialDAO();
    private final PlanoContaSpedDAO planoContaSpedDAO = new PlanoContaSpedDAO();
    private final PracaPedagioDAO pracaPedagioDAO = new PracaPedagioDAO();
    private final PreVendaCupomFiscalDAO preVendaCupomFiscalDAO = new PreVendaCupomFiscalDAO();
    private final PrevVendasClassClienteDAO prevVendasClassClienteDAO = new PrevVendasClassClienteDAO();
    private final PrevVendasClassProdDAO prevVendasClassProdDAO = new PrevVendasClassProdDAO();
    private final PrevVendasClassRepDAO prevVendasClassRepDAO = new PrevVendasClassRepDAO();
    private final PrevVendasProdutoDAO prevVendasProdutoDAO = new PrevVendasProdutoDAO();
    private final PrevVendasRegiaoDAO prevVendasRegiaoDAO = new PrevVendasRegiaoDAO();
    private final PrevVendasSegmentoDAO prevVendasSegmentoDAO = new PrevVendasSegmentoDAO();
    private final PrevVendasUfDAO prevVendasUfDAO = new PrevVendasUfDAO();
    private final PrevisaoGrupoSituacaoDAO previsaoGrupoSituacaoDAO = new PrevisaoGrupoSituacaoDAO();
    private final ProcedenciaSolicitacaoContatoDAO procedenciaSolicitacaoContatoDAO = new ProcedenciaSolicitacaoContatoDAO();
    private final ProcedimentosTriggerBDDAO procedimentosTriggerBDDAO = new ProcedimentosTriggerBDDAO();
    private final ProcessoFiscalDAO processoFiscalDAO = new ProcessoFiscalDAO();
    private final ProcuradorDAO procuradorDAO = new ProcuradorDAO();
    private final ProdutoDAO produtoDAO = new ProdutoDAO();
    private final ProdutoGradeDAO produtoGradeDAO = new ProdutoGradeDAO();
    private final RacaCorDAO racaCorDAO = new RacaCorDAO();
    private final RamoAtividadeDAO ramoAtividadeDAO = new RamoAtividadeDAO();
    private final ReceitaAgronomicaDAO receitaAgronomicaDAO = new ReceitaAgronomicaDAO();
    private final RegiaoDAO regiaoDAO = new RegiaoDAO();
    private final RegimeTributarioDAO regimeTributarioDAO = new RegimeTributarioDAO();
    private final RelPessoaContatoDAO relPessoaContatoDAO = new RelPessoaContatoDAO();
    private final RelacaoEquipamentoDAO relacaoEquipamentoDAO = new RelacaoEquipamentoDAO();
    private final RelacionamentoPessoaDAO relacionamentoPessoaDAO = new RelacionamentoPessoaDAO();
    private final RequisicoesDAO requisicoesDAO = new RequisicoesDAO();
    private final RotaApoioDAO rotaApoioDAO = new RotaApoioDAO();
    private final RoteiroProducaoDAO roteiroProducaoDAO = new RoteiroProducaoDAO();
    private final RpsDAO rpsDAO = new RpsDAO();
    private final SaidaNotasDAO saidaNotasDAO = new SaidaNotasDAO();
    private final ScriptsVersoesMentorContDAO scriptsVersoesMentorContDAO = new ScriptsVersoesMentorContDAO();
    private final ServicoManutencaoDAO servicoManutencaoDAO = new ServicoManutencaoDAO();
    private final ServidorEmailDAO servidorEmailDAO = new ServidorEmailDAO();
    private final SituacaoCobrancaDAO situacaoCobrancaDAO = new SituacaoCobrancaDAO();
    private final SituacaoCteDAO situacaoCteDAO = new SituacaoCteDAO();
    private final SituacaoPedidosDAO situacaoPedidosDAO = new SituacaoPedidosDAO();
    private final SubDivisaoOsProdSobEncDAO subDivisaoOsProdSobEncDAO = new SubDivisaoOsProdSobEncDAO();
    private final SubEspecieDAO subEspecieDAO = new SubEspecieDAO();
    private final SubdivisaoOSLinhaProdDAO subdivisaoOSLinhaProdDAO = new SubdivisaoOSLinhaProdDAO();
    private final TabelaINSSDAO tabelaINSSDAO = new TabelaINSSDAO();
    private final TabelaIRRFDAO tabelaIRRFDAO = new TabelaIRRFDAO();
    private final TabelaPrecoCupomFiscalDAO tabelaPrecoCupomFiscalDAO = new TabelaPrecoCupomFiscalDAO();
    private final TabelaPrecoCupomFiscalProdutoDAO tabelaPrecoCupomFiscalProdutoDAO = new TabelaPrecoCupomFiscalProdutoDAO();
    private final TecnicoAgricolaDAO tecnicoAgricolaDAO = new TecnicoAgricolaDAO();
    private final TipoAjusteApuracaoIcmsDAO tipoAjusteApuracaoIcmsDAO = new TipoAjusteApuracaoIcmsDAO();
    private final TipoAjusteICMSDocFiscalDAO tipoAjusteICMSDocFiscalDAO = new TipoAjusteICMSDocFiscalDAO();
    private final TipoBDVersaoDAO tipoBDVersaoDAO = new TipoBDVersaoDAO();
    private final TipoBemDAO tipoBemDAO = new TipoBemDAO();
    private final TipoCalculoDAO tipoCalculoDAO = new TipoCalculoDAO();
    private final TipoCalculoEventoDAO tipoCalculoEventoDAO = new TipoCalculoEventoDAO();
    private final TipoColaboradorDAO tipoColaboradorDAO = new TipoColaboradorDAO();
    private final TipoCteDAO tipoCteDAO = new TipoCteDAO();
    private final TipoDeficienciaDAO tipoDeficienciaDAO = new TipoDeficienciaDAO();
    private final TipoDepreciacaoDAO tipoDepreciacaoDAO = new TipoDepreciacaoDAO();
    private final TipoDocOriginarioCTeDAO tipoDocOriginarioCTeDAO = new TipoDocOriginarioCTeDAO();
    private final TipoEmissaoCTeDAO tipoEmissaoCTeDAO = new TipoEmissaoCTeDAO();
    private final TipoEmissaoNFeDAO tipoEmissaoNFeDAO = new TipoEmissaoNFeDAO();
    private final TipoEmpresaDAO tipoEmpresaDAO = new TipoEmpresaDAO();
    private final TipoEquipamentoDAO tipoEquipamentoDAO = new TipoEquipamentoDAO();
    private final TipoEventoDAO tipoEventoDAO = new TipoEventoDAO();
    private final TipoFeriasDAO tipoFeriasDAO = new TipoFeriasDAO();
    private final TipoItemSpedDAO tipoItemSpedDAO = new TipoItemSpedDAO();
    private final TipoLancamentoFcontDAO tipoLancamentoFcontDAO = new TipoLancamentoFcontDAO();
    private final TipoModalDAO tipoModalDAO = new TipoModalDAO();
    private final TipoMovimentoDAO tipoMovimentoDAO = new TipoMovimentoDAO();
    private final TipoParentescoDAO tipoParentescoDAO = new TipoParentescoDAO();
    private final TipoProducaoDAO tipoProducaoDAO = new TipoProducaoDAO();
    private final TipoRpsDAO tipoRpsDAO = new TipoRpsDAO();
    private final TipoServicoDAO tipoServicoDAO = new TipoServicoDAO();
    private final TituloDAO tituloDAO = new TituloDAO();
    private final TransportadorRedespachoDAO transportadorRedespachoDAO = new TransportadorRedespachoDAO();
    private final UnidadeMedidaCTeDAO unidadeMedidaCTeDAO = new UnidadeMedidaCTeDAO();
    private final UnidadeMedidaDAO unidadeMedidaDAO = new UnidadeMedidaDAO();
    private final ValoresDeclaratoriosDAO valoresDeclaratoriosDAO = new ValoresDeclaratoriosDAO();
    private final VeiculoDAO veiculoDAO = new VeiculoDAO();
    private final VersaoLayoutSpedPisConfinsDAO versaoLayoutSpedPisConfinsDAO = new VersaoLayoutSpedPisConfinsDAO();
    private final VersaoMentorControleDAO versaoMentorControleDAO = new VersaoMentorControleDAO();
    /**
     * Last field of the alphabetical block. Further typed fields are declared further down among
     * the getters and are still initialized when the singleton is constructed.
     */
    private final VersaoMentorDAO versaoMentorDAO = new VersaoMentorDAO();

    /**
     * Returns the instance built at class initialization. The JVM runs that initialization once
     * and publishes its result to all threads, so no lazy creation, locking or null check is
     * needed.
     */
    public static DAOFactory getInstance() {
        return instance;
    }

    /**
     * The plain DAO of an entity class.
     */
    private BaseDAO getDAO(Class voClass) {
        // Looks voClass up in daos and, only when it is absent, builds an anonymous BaseDAO bound
        // to it. computeIfAbsent applies the mapping function at most once per key and atomically,
        // so threads making the first call together share one object. Example: the first
        // getDAOCliente call stores a new BaseDAO under Cliente.class, and every later call with
        // Cliente.class gets that object back. A null voClass makes the map throw
        // NullPointerException. The mapping function must not update daos itself. The method is
        // private, so plain DAOs are reachable only through the named getters.
        return daos.computeIfAbsent(voClass, c -> new BaseDAO() {
            // The anonymous subclass overrides getVOClass. That override is the only thing that
            // ties this generic DAO to its entity class.
            @Override
            public Class getVOClass() {
                // Returns the lambda parameter c, the key being computed, which equals voClass.
                // Each cached BaseDAO therefore reports the same class it is stored under.
                return c;
            }
        });
    }

    /**
     * Typed getters like this one only return a field created at construction. They never
     * allocate, so repeated calls cost nothing and always yield the identical object.
     */
    public AberturaPeriodoDAO getAberturaPeriodoDAO() {
        return aberturaPeriodoDAO;
    }

    /**
     * Plain DAO for the AdiantamentoTransportadorAgregado class. getDAO creates it on the first
     * call and returns it from the map afterwards.
     */
    public BaseDAO getAdiantamentoTranspAgregadoDAO() {
        return getDAO(AdiantamentoTransportadorAgregado.class);
    }

    public AdiantamentoViagemDAO getAdiantamentoViagemDAO() {
        return adiantamentoViagemDAO;
    }

    public AgenciaValoresDAO getAgenciaValoresDAO() {
        return agenciaValoresDAO;
    }

    public Ano13oSalarioDAO getAno13oSalarioDAO() {
        return ano13oSalarioDAO;
    }

    /**
     * Plain DAO over TabIndiceUFParticipacaoMunicipio, created on the first call and cached under
     * that class.
     */
    public BaseDAO getAOTabIndiceUFParticipacaoMunicipio() {
        return getDAO(TabIndiceUFParticipacaoMunicipio.class);
    }

    public ApuracaoIcmsDAO getApuracaoIcmsDAO() {
        return apuracaoIcmsDAO;
    }

    /**
     * Plain DAO over ApuracaoIPI, built lazily through getDAO. getApuracaoIcmsDAO, by contrast,
     * returns the eagerly built typed ApuracaoIcmsDAO.
     */
    public BaseDAO getApuracaoIPIDAO() {
        return getDAO(ApuracaoIPI.class);
    }

    public AtualizacaoSalarialDAO getAtualizacaoSalarialDAO() {
        return atualizacaoSalarialDAO;
    }

    public BaixaTituloDAO getBaixaTituloDAO() {
        return baixaTituloDAO;
    }

    /**
     * The same bemDAO field is also returned by getDAOBem, so both getters reach one shared
     * object.
     */
    public BemDAO getBemDAO() {
        return bemDAO;
    }

    public BloqueioBaixaTitulosDAO getBloqueioBaixaTitulosDAO() {
        return bloqueioBaixaTitulosDAO;
    }

    public BloqueioContabilDAO getBloqueioContabilDAO() {
        return bloqueioContabilDAO;
    }

    public BloqueioLancamentoCtrcCteDAO getBloqueioLancamentoCtrcCteDAO() {
        return bloqueioLancamentoCtrcCteDAO;
    }

    public BloqueioNotaFiscalPropriaDAO getBloqueioNotaFiscalPropriaDAO() {
        return bloqueioNotaFiscalPropriaDAO;
    }

    public BloqueioNotaFiscalTerceirosDAO getBloqueioNotaFiscalTerceirosDAO() {
        return bloqueioNotaFiscalTerceirosDAO;
    }

    public BloqueioRequisicaoDAO getBloqueioRequisicaoDAO() {
        return bloqueioRequisicaoDAO;
    }

    /**
     * Typed DAO held in a field. getDAOBorderoChequesTerceiros returns a separate plain BaseDAO
     * over BorderoChequesTerceiros, and the two share no state.
     */
    public BorderoChequeTerceirosDAO getBorderoChequeTerceirosDAO() {
        return borderoChequeTerceirosDAO;
    }

    /**
     * Also returned by getDAOBorderoTitulos: one BorderoTitulosDAO serves both names.
     */
    public BorderoTitulosDAO getBorderoTitulosDAO() {
        return borderoTitulosDAO;
    }

    /**
     * Also returned by getDAOBusinessIntelligence, so the two names give the same object.
     */
    public BusinessIntelligenceDAO getBusinessIntelligenceDAO() {
        return businessIntelligenceDAO;
    }

    /**
     * Also returned by getDAOCaixaFiscal.
     */
    public CaixaFiscalDAO getCaixaFiscalDAO() {
        return caixaFiscalDAO;
    }

    public CalculoFreteDAO getCalculoFreteDAO() {
        return calculoFreteDAO;
    }

    public CancelamentoCTeDAO getCancelamentoCTeDAO() {
        return cancelamentoCTeDAO;
    }

    public CartaCorrecaoDAO getCartaCorrecaoDAO() {
        return cartaCorrecaoDAO;
    }

    public CartaoValePedagioDAO getCartaoValePedagioDAO() {
        return cartaoValePedagioDAO;
    }

    public CartorioRegistroDAO getCartorioRegistroDAO() {
        return cartorioRegistroDAO;
    }

    public CategoriaPessoaDAO getCategoriaPessoaDAO() {
        return categoriaPessoaDAO;
    }

    public CategoriaStDAO getCategoriaStDAO() {
        return categoriaStDAO;
    }

    /**
     * Returns the typed CboDAO field. getDAOcbo returns a different object, a plain BaseDAO over
     * Cbo built by getDAO, so the two do not share state.
     */
    public CboDAO getCboDAO() {
        return cboDAO;
    }

    public CboFamiliaDAO getCboFamiliaDAO() {
        return cboFamiliaDAO;
    }

    public CboGrandeGrupoDAO getCboGrandeGrupoDAO() {
        return cboGrandeGrupoDAO;
    }

    public CboSubGrupoDAO getCboSubGrupoDAO() {
        return cboSubGrupoDAO;
    }

    /**
     * Named without the DAO suffix that the neighbouring Cbo getters use. This exact name is the
     * only way to reach cboSubGrupoPrincipalDAO.
     */
    public CboSubGrupoPrincipalDAO getCboSubGrupoPrincipal() {
        return cboSubGrupoPrincipalDAO;
    }

    public CentroCustoDAO getCentroCustoDAO() {
        return centroCustoDAO;
    }

    public ChequeDAO getChequeDAO() {
        return chequeDAO;
    }

    /**
     * Plain DAO over ChequeTerceiros. getDAOChequeTerceiros passes the same class literal, so both
     * getters return one cached BaseDAO, created by whichever is called first.
     */
    public BaseDAO getChequeDeTerceirosDAO() {
        return getDAO(ChequeTerceiros.class);
    }

    public ClasProdutosPerigososDAO getClasProdutosPerigososDAO() {
        return clasProdutosPerigososDAO;
    }

    public ClasseEnquadramentoIpiDAO getClasseEnquadramentoIpiDAO() {
        return classeEnquadramentoIpiDAO;
    }

    public ClassificacaoClientesDAO getClassificacaoClientesDAO() {
        return classificacaoClientesDAO;
    }

    public ClassificacaoProdutosDAO getClassificacaoProdutosDAO() {
        return classificacaoProdutosDAO;
    }

    public ClassificacaoVendasDAO getClassificacaoVendasDAO() {
        return classificacaoVendasDAO;
    }

    public ClassProdPerigDeParaDAO getClassProdPerigDeParaDAO() {
        return classProdPerigDeParaDAO;
    }

    public ClienteContatoSistemasDAO getClienteContatoSistemasDAO() {
        return clienteContatoSistemasDAO;
    }

    /**
     * Plain DAO over CodigoAjusteContribuicaoCredito, named without a DAO suffix. getDAO creates
     * it on first use and caches it.
     */
    public BaseDAO getCodigoAjusteContribuicaoCredito() {
        return getDAO(CodigoAjusteContribuicaoCredito.class);
    }

    public CodigoAjusteIPIDAO getCodigoAjusteIPIDAO() {
        return codigoAjusteIPIDAO;
    }

    public CodigoBarrasDAO getCodigoBarrasDAO() {
        return codigoBarrasDAO;
    }

    /**
     * Plain DAO over Colaborador. getDAOColaborador uses the same key and returns the same cached
     * object.
     */
    public BaseDAO getColaboradorDAO() {
        return getDAO(Colaborador.class);
    }

    /**
     * Plain DAO over Complemento, created lazily on the first call.
     */
    public BaseDAO getComplementoDAO() {
        return getDAO(Complemento.class);
    }

    /**
     * Plain DAO over ComunicadoProducao. It is separate from the typed ItemComunicadoProducaoDAO,
     * DAOBloqueioComunicadoProducao and DAOIntegracaoComunicadoProducao fields.
     */
    public BaseDAO getComunicadoProducaoDAO() {
        return getDAO(ComunicadoProducao.class);
    }

    /**
     * Plain DAO over CondicaoDependencia, cached under that class after the first call.
     */
    public BaseDAO getCondicaoDependenciaDAO() {
        return getDAO(CondicaoDependencia.class);
    }

    public ConjuntoTransportadorDAO getConjuntoTransportadorDAO() {
        return conjuntoTransportadorDAO;
    }

    /**
     * Plain DAO over ConjuntoTranspVeiculo. It is distinct from the typed conjuntoTransportadorDAO
     * returned just above.
     */
    public BaseDAO getConjuntoTranspVeiculoDAO() {
        return getDAO(ConjuntoTranspVeiculo.class);
    }

    public ContaFGTSColaboradorDAO getContaFGTSColaboradorDAO() {
        return contaFGTSColaboradorDAO;
    }

    public ControleViaCegaDAO getControleViaCegaDAO() {
        return controleViaCegaDAO;
    }

    public ConvenioCupomFiscalDAO getConvenioCupomFiscalDAO() {
        return convenioCupomFiscalDAO;
    }

    public CorDAO getCorDAO() {
        return corDAO;
    }

    /**
     * Also returned by getDAOCte: one CteDAO serves both getters.
     */
    public CteDAO getCteDAO() {
        return cteDAO;
    }

    public CTeInfoDAO getCTeInfoDAO() {
        return cTeInfoDAO;
    }

    public CteNfDAO getCteNfDAO() {
        return cteNfDAO;
    }

    public CTeSeguroDAO getCTeSeguroDAO() {
        return cTeSeguroDAO;
    }

    public CupomFiscalDAO getCupomFiscalDAO() {
        return cupomFiscalDAO;
    }

    /**
     * Plain DAO over CupomFiscalNota. It is independent of the typed cupomFiscalDAO.
     */
    public BaseDAO getCupomFiscalNotaDAO() {
        return getDAO(CupomFiscalNota.class);
    }

    public DAOAlocadorTomadorServico getDAOAlocadorTomadorServico() {
        return daoAlocadorTomadorServico;
    }

    /**
     * Plain DAO over AlteracaoEstoqueProprio. It is a different object from the typed
     * daoBloqueioAlteracaoEstoque.
     */
    public BaseDAO getDAOAlteracaoEstoqueProprio() {
        return getDAO(AlteracaoEstoqueProprio.class);
    }

    /**
     * Plain DAO over AnaliseCustoCelRatOpTipo, built on the first call.
     */
    public BaseDAO getDAOAnaliseCustoCelRatOpTipo() {
        return getDAO(AnaliseCustoCelRatOpTipo.class);
    }

    /**
     * Plain DAO over AnaliseCustoProd, built on the first call and reused afterwards.
     */
    public BaseDAO getDAOAnaliseCustoProd() {
        return getDAO(AnaliseCustoProd.class);
    }

    /**
     * Plain DAO over ApuracaoIcmsDifalOrigemDestino, kept in the map under that class.
     */
    public BaseDAO getDAOApuracaoIcmsDifalOrigemDestino() {
        return getDAO(ApuracaoIcmsDifalOrigemDestino.class);
    }

    public DAOApuracaoLocacao getDAOApuracaoLocacao() {
        return daoApuracaoLocacao;
    }

    /**
     * Plain DAO over ApuracaoLocacaoContrato. getDAOApuracaoLocacao, just above, returns the typed
     * daoApuracaoLocacao instead; the two are separate.
     */
    public BaseDAO getDAOApuracaoLocacaoContrato() {
        return getDAO(ApuracaoLocacaoContrato.class);
    }

    /**
     * Plain DAO over ApuracidadeEstoque, created lazily.
     */
    public BaseDAO getDAOApuracidadeEstoque() {
        return getDAO(ApuracidadeEstoque.class);
    }

    /**
     * Keyed by AtendPedidoAlmox, so this longer getter name and that class refer to the same
     * cached DAO.
     */
    public BaseDAO getDAOAtendimentoPedidoAlmoxarifado() {
        return getDAO(AtendPedidoAlmox.class);
    }

    public DAOAtualizaPrecosRemDest getDAOAtualizaPrecosRemDest() {
        return daoAtualizaPrecosRemDest;
    }

    public DAOAtualizaValoresEntradaEst getDAOAtualizaValoresEntradaEst() {
        return daoAtualizaValoresEntradaEst;
    }

    public DAOAutConsumoAtivo getDAOAutConsumoAtivo() {
        return daoAutConsumoAtivo;
    }

    public DAOAutorizacaoRetirada getDAOAutorizacaoRetirada() {
        return daoAutorizacaoRetirada;
    }

    /**
     * Plain DAO over AvaliadorExpressoes, created on demand.
     */
    public BaseDAO getDAOAvaliadorExpressoes() {
        return getDAO(AvaliadorExpressoes.class);
    }

    /**
     * Plain DAO over BaixaTituloSpedPis. It is independent of the typed baixaTituloDAO.
     */
    public BaseDAO getDAOBaixaTituloSpedPis() {
        return getDAO(BaixaTituloSpedPis.class);
    }

    /**
     * Plain DAO over BandeiraTEF, created on the first call.
     */
    public BaseDAO getDAOBandeiraTEF() {
        return getDAO(BandeiraTEF.class);
    }

    /**
     * Alias of getBemDAO: it returns the same BemDAO field, not a second instance.
     */
    public BemDAO getDAOBem() {
        return bemDAO;
    }

    /**
     * Plain DAO over BicoBombaCombustivel, cached after first use.
     */
    public BaseDAO getDAOBicoBombaCombustivel() {
        return getDAO(BicoBombaCombustivel.class);
    }

    public DAOBloqueioAdiantamentoViagem getDAOBloqueioAdiantamentoViagem() {
        return daoBloqueioAdiantamentoViagem;
    }

    public DAOBloqueioAlteracaoEstoque getDAOBloqueioAlteracaoEstoque() {
        return daoBloqueioAlteracaoEstoque;
    }

    public DAOBloqueioComunicadoProducao getDAOBloqueioComunicadoProducao() {
        return daoBloqueioComunicadoProducao;
    }

    public DAOBloqueioCte getDAOBloqueioCte() {
        return daoBloqueioCte;
    }

    public DAOBloqueioCTePeriodo getDAOBloqueioCTePeriodo() {
        return daoBloqueioCTePeriodo;
    }

    public DAOBloqueioCupomFiscal getDAOBloqueioCupomFiscal() {
        return daoBloqueioCupomFiscal;
    }

    /**
     * Plain DAO over BloqueioDesbClientes, created on demand.
     */
    public BaseDAO getDAOBloqueioDesbClientes() {
        return getDAO(BloqueioDesbClientes.class);
    }

    /**
     * Plain DAO over BorderoChequesTerceiros. It is not the typed borderoChequeTerceirosDAO from
     * getBorderoChequeTerceirosDAO, and the two keep separate state.
     */
    public BaseDAO getDAOBorderoChequesTerceiros() {
        return getDAO(BorderoChequesTerceiros.class);
    }

    /**
     * Returns the same borderoTitulosDAO as getBorderoTitulosDAO.
     */
    public BorderoTitulosDAO getDAOBorderoTitulos() {
        return borderoTitulosDAO;
    }

    /**
     * Returns the same businessIntelligenceDAO as getBusinessIntelligenceDAO.
     */
    public BusinessIntelligenceDAO getDAOBusinessIntelligence() {
        return businessIntelligenceDAO;
    }

    public DAOCadastroEventoConsignado getDAOCadastroEventoConsignado() {
        return daoCadastroEventoConsignado;
    }

    public DAOCadastroRubricasRecisao getDAOCadastroRubricasRecisao() {
        return daoCadastroRubricasRecisao;
    }

    /**
     * Returns the same caixaFiscalDAO as getCaixaFiscalDAO.
     */
    public CaixaFiscalDAO getDAOCaixaFiscal() {
        return caixaFiscalDAO;
    }

    public DAOCalcPremioProdTransp getDAOCalcPremioProdTransp() {
        return daoCalcPremioProdTransp;
    }

    public DAOCalculoInssEmpresa getDAOCalculoInssEmpresa() {
        return daoCalculoInssEmpresa;
    }

    public DAOCancelamentoNFSERPS getDAOCancelamentoNFSERPS() {
        return daoCancelamentoNFSERPS;
    }

    public DAOCancelamentoOrdemServico getDAOCancelamentoOrdemServico() {
        return daoCancelamentoOrdemServico;
    }

    /**
     * Plain DAO over CarteiraCobranca, created lazily by getDAO.
     */
    public BaseDAO getDAOCarteiraCobranca() {
        return getDAO(CarteiraCobranca.class);
    }

    /**
     * Returns the same categoriaPessoaDAO as getCategoriaPessoaDAO.
     */
    public CategoriaPessoaDAO getDAOCategoriaPessoa() {
        return categoriaPessoaDAO;
    }

    /**
     * Plain BaseDAO over Cbo, created on the first call. It is distinct from the typed cboDAO
     * returned by getCboDAO.
     */
    public BaseDAO getDAOcbo() {
        return getDAO(Cbo.class);
    }

    /**
     * Plain DAO over CelulaProdutiva, cached under that class.
     */
    public BaseDAO getDAOCelulaProdutiva() {
        return getDAO(CelulaProdutiva.class);
    }

    /**
     * Returns the same centroCustoDAO as getCentroCustoDAO.
     */
    public CentroCustoDAO getDAOCentroCusto() {
        return centroCustoDAO;
    }

    /**
     * Plain DAO over CentroEstoque, created on first use.
     */
    public BaseDAO getDAOCentroEstoque() {
        return getDAO(CentroEstoque.class);
    }

    /**
     * Plain DAO over Cfop, created on first use and reused afterwards.
     */
    public BaseDAO getDAOCfop() {
        return getDAO(Cfop.class);
    }

    /**
     * Shares the cached BaseDAO for ChequeTerceiros with getChequeDeTerceirosDAO. Whichever is
     * called first creates it.
     */
    public BaseDAO getDAOChequeTerceiros() {
        return getDAO(ChequeTerceiros.class);
    }

    /**
     * Plain DAO over Cidade, built lazily.
     */
    public BaseDAO getDAOCidade() {
        return getDAO(Cidade.class);
    }

    public DAOClasProdPredominanteCte getDAOClasProdPredominanteCte() {
        return daoClasProdPredominanteCte;
    }

    /**
     * Plain DAO over ClassificacaoAnaliseEstoque, cached per class.
     */
    public BaseDAO getDAOClassificacaoAnaliseEstoque() {
        return getDAO(ClassificacaoAnaliseEstoque.class);
    }

    /**
     * Plain DAO over ClassificacaoMarketing, created on demand.
     */
    public BaseDAO getDAOClassificacaoMarketing() {
        return getDAO(ClassificacaoMarketing.class);
    }

    /**
     * Plain DAO over ClassificacaoModulo, created on demand.
     */
    public BaseDAO getDAOClassificacaoModulo() {
        return getDAO(ClassificacaoModulo.class);
    }

    /**
     * Plain DAO over ClassificacaoPergResp. It is separate from the typed perguntasRespostasDAO.
     */
    public BaseDAO getDAOClassificacaoPergResp() {
        return getDAO(ClassificacaoPergResp.class);
    }

    /**
     * Plain DAO over ClassificacaoPlanoConta. It is independent of the typed DAOPlanoConta.
     */
    public BaseDAO getDAOClassificacaoPlanoConta() {
        return getDAO(ClassificacaoPlanoConta.class);
    }

    /**
     * The only getter for classificacaoRepresentantesDAO. It uses the DAO-prefix style, unlike its
     * Classificacao siblings that end in DAO.
     */
    public ClassificacaoRepresentantesDAO getDAOClassificacaoRepresentantes() {
        return classificacaoRepresentantesDAO;
    }

    /**
     * Plain DAO over Cliente. The first call puts it in the map under Cliente.class, and later
     * calls return that entry.
     */
    public BaseDAO getDAOCliente() {
        return getDAO(Cliente.class);
    }

    /**
     * Plain DAO over ClienteContSistemasCnpj, created on the first call.
     */
    public BaseDAO getDAOClienteContSistemasCnpj() {
        return getDAO(ClienteContSistemasCnpj.class);
    }

    /**
     * Plain DAO over ClienteFinancContSistemas, created on the first call.
     */
    public BaseDAO getDAOClienteFinancContSistemas() {
        return getDAO(ClienteFinancContSistemas.class);
    }

    /**
     * Plain DAO over CNAE, created lazily.
     */
    public BaseDAO getDAOCNAE() {
        return getDAO(CNAE.class);
    }

    /**
     * Same cached BaseDAO for Colaborador as getColaboradorDAO.
     */
    public BaseDAO getDAOColaborador() {
        return getDAO(Colaborador.class);
    }

    public DAOColeta getDAOColeta() {
        return daoColeta;
    }

    /**
     * Plain DAO over CondicoesPagamento, created on demand.
     */
    public BaseDAO getDAOCondicoesPagamento() {
        return getDAO(CondicoesPagamento.class);
    }

    public DAOConfConexaoCTeUF getDAOConfConexaoCTeUF() {
        return daoConfConexaoCTeUF;
    }

    public DAOConfConexaoGnreUF getDAOConfConexaoGnreUF() {
        return daoConfConexaoGnreUF;
    }

    public DAOConfConexaoNFeUF getDAOConfConexaoNFeUF() {
        return daoConfConexaoNFeUF;
    }

    /**
     * Plain DAO over ConferenciaPedido, cached after first use.
     */
    public BaseDAO getDAOConferenciaPedido() {
        return getDAO(ConferenciaPedido.class);
    }

    public DAOConfiguracaoImpCteXML getDAOConfiguracaoImpCteXML() {
        return daoConfiguracaoImpCteXML;
    }

    /**
     * Plain DAO over ConfiguracaoPCPAtivo, created on the first call.
     */
    public BaseDAO getDAOConfiguracaoPCPAtivo() {
        return getDAO(ConfiguracaoPCPAtivo.class);
    }

    /**
     * Plain DAO over ConfPlanilhaExcelCotCompra, created on the first call.
     */
    public BaseDAO getDAOConfPlanilhaExcelCotCompra() {
        return getDAO(ConfPlanilhaExcelCotCompra.class);
    }

    public DAOConjPergRec getDAOConjPergRec() {
        return daoConjPergRec;
    }

    /**
     * Plain DAO over ConsultaNFeDest. getDAOConsultaNFeDestNFe uses a different class and
     * therefore gets a different DAO.
     */
    public BaseDAO getDAOConsultaNFeDest() {
        return getDAO(ConsultaNFeDest.class);
    }

    /**
     * Plain DAO over ConsultaNFeDestNFe, kept apart from the ConsultaNFeDest entry.
     */
    public BaseDAO getDAOConsultaNFeDestNFe() {
        return getDAO(ConsultaNFeDestNFe.class);
    }

    public DAOConsumoAtivo getDAOConsumoAtivo() {
        return daoConsumoAtivo;
    }

    /**
     * Plain DAO over ContaValores, created lazily.
     */
    public BaseDAO getDAOContaValores() {
        return getDAO(ContaValores.class);
    }

    /**
     * Keyed by ContratoLocacao. It is separate from the typed daoFechamentoContratoLocacao and
     * from the ItemContratoLocacao entry.
     */
    public BaseDAO getDAOContratoLocacaoCore() {
        return getDAO(ContratoLocacao.class);
    }

    /**
     * Plain DAO over ControleCaixaFiscal. It is independent of the typed caixaFiscalDAO.
     */
    public BaseDAO getDAOControleCaixaFiscal() {
        return getDAO(ControleCaixaFiscal.class);
    }

    public DAOControleEntregaPedidoComercio getDAOControleEntregaPedidoComercio() {
        return daoControleEntregaPedidoComercio;
    }

    public DAOControleSolicitacaoServico getDAOControleSolicitacaoServico() {
        return daoControleSolicitacaoServico;
    }

    public DAOControleValeTransportes getDAOControleValeTransportes() {
        return daoControleValeTransportes;
    }

    /**
     * Plain DAO over CorrecaoApontamentos, created on demand.
     */
    public BaseDAO getDAOCorrecaoApontamentos() {
        return getDAO(CorrecaoApontamentos.class);
    }

    /**
     * Plain DAO over CotacaoCompra. getDAOCotacaoVendas, by contrast, returns a typed field.
     */
    public BaseDAO getDAOCotacaoCompra() {
        return getDAO(CotacaoCompra.class);
    }

    public DAOCotacaoVendas getDAOCotacaoVendas() {
        return daoCotacaoVendas;
    }

    public DAOCreditoValorTouch getDAOCreditoValorTouch() {
        return daoCreditoValorTouch;
    }

    /**
     * Plain DAO over CriticasRecepcaoMercadorias. It is distinct from the typed
     * recepcaoMercadoriasDAO declared near the end.
     */
    public BaseDAO getDAOCriticasRecepcaoMercadorias() {
        return getDAO(CriticasRecepcaoMercadorias.class);
    }

    /**
     * Returns the same cteDAO as getCteDAO.
     */
    public CteDAO getDAOCte() {
        return cteDAO;
    }

    /**
     * Plain DAO over CurriculoColaborador, cached under that class.
     */
    public BaseDAO getDAOCurriculoColaborador() {
        return getDAO(CurriculoColaborador.class);
    }

    public DAOCustoReembolso getDAOCustoReembolso() {
        return daoCustoReembolso;
    }

    public DAODelecaoCte getDAODelecaoCte() {
        return daoDelecaoCte;
    }

    public DAODeParaItemFornecedorCte getDAODeParaItemFornecedorCte() {
        return daoDeParaItemFornecedorCte;
    }

    /**
     * Plain DAO over DependenciaTipoParentesco. It is separate from the typed tipoParentescoDAO.
     */
    public BaseDAO getDAODependenciaTipoParentesco() {
        return getDAO(DependenciaTipoParentesco.class);
    }

    /**
     * Plain DAO over DiagnosticoOS. getDAOTipoDiagnosticoOS keys a different class.
     */
    public BaseDAO getDAODiagnosticoOS() {
        return getDAO(DiagnosticoOS.class);
    }

    /**
     * Plain DAO over ECFAutorizado, created on first use.
     */
    public BaseDAO getDAOECFAutorizado() {
        return getDAO(ECFAutorizado.class);
    }

    /**
     * Plain DAO over EdicaoPesquisa, separate from the Pesquisa and PesquisaEfetuada entries.
     */
    public BaseDAO getDAOEdicaoPesquisa() {
        return getDAO(EdicaoPesquisa.class);
    }

    public DAOEmbalagemProducaoOS getDAOEmbalagemProducaoOS() {
        return daoEmbalagemProducaoOS;
    }

    /**
     * Plain DAO over Empresa. getEmpresaDAO passes the same class, so both return one cached
     * object.
     */
    public BaseDAO getDAOEmpresa() {
        return getDAO(Empresa.class);
    }

    /**
     * Plain DAO over EmpresaContabilidade. It is its own map entry, distinct from the Empresa one.
     */
    public BaseDAO getDAOEmpresaContabilidade() {
        return getDAO(EmpresaContabilidade.class);
    }

    /**
     * Plain DAO over EnderecoWebServNFSe. It is independent of the typed enderecoDAO.
     */
    public BaseDAO getDAOEnderecoWebServNFSe() {
        return getDAO(EnderecoWebServNFSe.class);
    }

    /**
     * Returns the same equipamentoDAO as getEquipamentoDAO.
     */
    public EquipamentoDAO getDAOEquipamento() {
        return equipamentoDAO;
    }

    /**
     * Plain DAO over EsocModalidadeTreinamento. Each of the Esoc getters here keys its own class
     * and so gets its own cached DAO.
     */
    public BaseDAO getDAOEsocModalidadeTreinamento() {
        return getDAO(EsocModalidadeTreinamento.class);
    }

    public BaseDAO getDAOEsocRespTreinamento() {
        return getDAO(EsocRespTreinamento.class);
    }

    public BaseDAO getDAOEsocTipoProfissional() {
        return getDAO(EsocTipoProfissional.class);
    }

    public BaseDAO getDAOEsocTipoTreinamento() {
        return getDAO(EsocTipoTreinamento.class);
    }

    /**
     * Plain DAO over EsocTipoTreinamentoCapacitacao, distinct from the EsocTipoTreinamento entry
     * above.
     */
    public BaseDAO getDAOEsocTipoTreinamentoCapacitacao() {
        return getDAO(EsocTipoTreinamentoCapacitacao.class);
    }

    /**
     * Returns the same especieDAO as getEspecieDAO.
     */
    public EspecieDAO getDAOEspecie() {
        return especieDAO;
    }

    public DAOEvtNFeManifestoDest getDAOEvtNFeManifestoDest() {
        return daoEvtNFeManifestoDest;
    }

    /**
     * Plain DAO over ExamePeriodo, created on demand.
     */
    public BaseDAO getDAOExamePeriodo() {
        return getDAO(ExamePeriodo.class);
    }

    public DAOExclusaoColeta getDAOExclusaoColeta() {
        return daoExclusaoColeta;
    }

    public DAOExclusaoLancamentoFolha getDAOExclusaoLancamentoFolha() {
        return daoExclusaoLancamentoFolha;
    }

    public DAOExportarImportarDadosBI getDAOExportarImportarDadosBI() {
        return daoExportarImportarDadosBI;
    }

    public FabricanteDAO getDAOFabricante() {
        return fabricanteDAO;
    }

    public DAOFechamentoContratoLocacao getDAOFechamentoContratoLocacao() {
        return daoFechamentoContratoLocacao;
    }

    public DAOFechamentoOrdemServicoCore getDAOFechamentoOrdemServicoCore() {
        return daoFechamentoOrdemServicoCore;
    }

    /**
     * Plain DAO over FechamentoPeriodo. It is independent of the typed closing DAOs above.
     */
    public BaseDAO getDAOFechamentoPeriodo() {
        return getDAO(FechamentoPeriodo.class);
    }

    /**
     * Returns the same formasPagCupomFiscalDAO as getFormasPagCupomFiscalDAO.
     */
    public FormasPagCupomFiscalDAO getDAOFormasPagCupomFiscal() {
        return formasPagCupomFiscalDAO;
    }

    /**
     * Plain DAO over Fornecedor, created lazily.
     */
    public BaseDAO getDAOFornecedor() {
        return getDAO(Fornecedor.class);
    }

    /**
     * Plain DAO over FreteCombTranspAgreg, cached after first use.
     */
    public BaseDAO getDAOFreteCombTranspAgreg() {
        return getDAO(FreteCombTranspAgreg.class);
    }

    /**
     * Plain DAO over FuncaoAssinanteSped. It is separate from the typed funcaoDAO.
     */
    public BaseDAO getDAOFuncaoAssinanteSped() {
        return getDAO(FuncaoAssinanteSped.class);
    }

    /**
     * Plain DAO over GeracaoDiariasCte. It is independent of the typed diariasCteDAO and
     * modeloDiariaCteDAO.
     */
    public BaseDAO getDAOGeracaoDiariasCte() {
        return getDAO(GeracaoDiariasCte.class);
    }

    /**
     * Plain DAO over GeracaoTitulos. It is distinct from the typed tituloDAO.
     */
    public BaseDAO getDAOGeracaoTitulos() {
        return getDAO(GeracaoTitulos.class);
    }

    /**
     * Plain DAO over GradeCor. It is independent of the typed corDAO.
     */
    public BaseDAO getDAOGradeCor() {
        return getDAO(GradeCor.class);
    }

    /**
     * Plain DAO over GradeFormulaProduto. It is separate from the typed
     * itemGradeFormulaProdutoDAO.
     */
    public BaseDAO getDAOGradeFormulaProduto() {
        return getDAO(GradeFormulaProduto.class);
    }

    public DAOGradeItemNotaFiscalPropria getDAOGradeItemNotaFiscalPropria() {
        return daoGradeItemNotaFiscalPropria;
    }

    /**
     * Plain DAO over GradeItemNotaTerceiros. getDAOGradeItemNotaFiscalPropria, just above, returns
     * a typed field instead.
     */
    public BaseDAO getDAOGradeItemNotaTerceiros() {
        return getDAO(GradeItemNotaTerceiros.class);
    }

    /**
     * Plain DAO over Grupo. Each Grupo-prefixed getter below keys a different class and gets its
     * own DAO.
     */
    public BaseDAO getDAOGrupo() {
        return getDAO(Grupo.class);
    }

    public BaseDAO getDAOGrupoAnaliseEstoque() {
        return getDAO(GrupoAnaliseEstoque.class);
    }

    public BaseDAO getDAOGrupoBaixaAutorizacaoRetirada() {
        return getDAO(GrupoBaixaAutorizacaoRetirada.class);
    }

    public BaseDAO getDAOGrupoCarteiraCobrRel() {
        return getDAO(GrupoCarteiraCobrRel.class);
    }

    /**
     * Keyed by CompensacaoChequeTerceiros, not GrupoCompensacao. getGrupoCompensacaoDAO keys
     * GrupoCompensacao, so the two return different DAOs.
     */
    public BaseDAO getDAOGrupoCompensacaoTerceiros() {
        return getDAO(CompensacaoChequeTerceiros.class);
    }

    public BaseDAO getDAOGrupoContrLocacao() {
        return getDAO(GrupoContrLocacao.class);
    }

    public BaseDAO getDAOGrupoEmpresa() {
        return getDAO(GrupoEmpresa.class);
    }

    public BaseDAO getDAOGrupoEmpresasRel() {
        return getDAO(GrupoEmpresasRel.class);
    }

    public BaseDAO getDAOGrupoFormaPagamentoCPFiscal() {
        return getDAO(GrupoFormaPagamentoCPFiscal.class);
    }

    /**
     * Keyed by GrupoLiberacaoOrdemCompraItem, the class this getter's name spells with different
     * capitals.
     */
    public BaseDAO getDAOGrupoLiberacaoORdemCompraItem() {
        return getDAO(GrupoLiberacaoOrdemCompraItem.class);
    }

    public BaseDAO getDAOGrupoNecCompra() {
        return getDAO(GrupoNecCompra.class);
    }

    public BaseDAO getDAOGrupoProdutos() {
        return getDAO(GrupoProdutos.class);
    }

    public BaseDAO getDAOGrupoSituacaoTitulo() {
        return getDAO(GrupoSituacaoTitulo.class);
    }

    public BaseDAO getDAOGrupoTipoDoc() {
        return getDAO(GrupoTipoDoc.class);
    }

    /**
     * Plain DAO over ImpressoraFiscal, created on demand.
     */
    public BaseDAO getDAOImpressoraFiscal() {
        return getDAO(ImpressoraFiscal.class);
    }

    /**
     * Returns the same incidenciaIpiDAO as getIncidenciaIpiDAO.
     */
    public IncidenciaIpiDAO getDAOIncidenciaIpi() {
        return incidenciaIpiDAO;
    }

    /**
     * Returns the same incidenciaPisCofinsDAO as getIncidenciaPisCofinsDAO.
     */
    public IncidenciaPisCofinsDAO getDAOIncidenciaPisCofins() {
        return incidenciaPisCofinsDAO;
    }

    /**
     * Plain DAO over IndiceEconomico. getDAOIndiceGerencial, near the end, keys a different class.
     */
    public BaseDAO getDAOIndiceEconomico() {
        return getDAO(IndiceEconomico.class);
    }

    /**
     * Plain DAO over IntegracaoAdiantamentoViagem. It is separate from the typed
     * integAdiantViagemAdiantViagemDAO and adiantamentoViagemDAO.
     */
    public BaseDAO getDAOIntegracaoAdiantamentoViagem() {
        return getDAO(IntegracaoAdiantamentoViagem.class);
    }

    public DAOIntegracaoComunicadoProducao getDAOIntegracaoComunicadoProducao() {
        return daoIntegracaoComunicadoProducao;
    }

    public DAOIntegracaoImpostoFolhaPagamento getDAOIntegracaoImpostoFolhaPagamento() {
        return daoIntegracaoImpostoFolhaPagamento;
    }

    /**
     * Plain DAO over IntegracaoPontoFolha, created lazily.
     */
    public BaseDAO getDAOIntegracaoPontoFolha() {
        return getDAO(IntegracaoPontoFolha.class);
    }

    public DAOIntegracaoProvisaoDec getDAOIntegracaoProvisaoDec() {
        return daoIntegracaoProvisaoDec;
    }

    public DAOIntegracaoProvisaoFerias getDAOIntegracaoProvisaoFerias() {
        return daoIntegracaoProvisaoFerias;
    }

    public DAOIntegrandoMovFolhas getDAOIntegrandoMovFolhas() {
        return daoIntegrandoMovFolhas;
    }

    /**
     * Spelled with Dao rather than DAO, matching the class DaoIntermediadorComercial. This exact
     * name reaches that field.
     */
    public DaoIntermediadorComercial getDaoIntermediadorComercial() {
        return daoIntermediadorComercial;
    }

    /**
     * Plain DAO over ItemAutConsumoAtivo. It is independent of the typed daoAutConsumoAtivo.
     */
    public BaseDAO getDAOItemAutConsumoAtivo() {
        return getDAO(ItemAutConsumoAtivo.class);
    }

    /**
     * Plain DAO over ItemContratoLocacao, a separate entry from ContratoLocacao.
     */
    public BaseDAO getDAOItemContratoLocacao() {
        return getDAO(ItemContratoLocacao.class);
    }

    public DAOItemControleEntregaPedidoComercio getDAOItemControleEntregaPedidoComercio() {
        return daoItemControleEntregaPedidoComercio;
    }

    /**
     * Plain DAO over ItemModeloFichaTecnica. It is separate from the typed modeloFichaTecnicaDAO.
     */
    public BaseDAO getDAOItemModeloFichaTecnica() {
        return getDAO(ItemModeloFichaTecnica.class);
    }

    public DAOItemMovimentoRescisao getDAOItemMovimentoRescisao() {
        return daoItemMovimentoRescisao;
    }

    /**
     * Typed DAOItemNotaTerceiros. It is unrelated to the plain GradeItemNotaTerceiros entry.
     */
    public DAOItemNotaTerceiros getDAOItemNotaTerceiros() {
        return daoItemNotaTerceiros;
    }

    /**
     * Plain DAO over ItemObrigIcmsDifalRecolher. It is distinct from the typed
     * itemObrigIcmsRecolherDAO.
     */
    public BaseDAO getDAOItemObrigIcmsDifalRecolher() {
        return getDAO(ItemObrigIcmsDifalRecolher.class);
    }

    public DAOItemPrevisaoFerias getDAOItemPrevisaoFerias() {
        return daoItemPrevisaoFerias;
    }

    /**
     * Plain DAO over ItemProdutoEmbalagem. It is independent of the typed embalagemDAO.
     */
    public BaseDAO getDAOItemProdutoEmbalagem() {
        return getDAO(ItemProdutoEmbalagem.class);
    }

    public DAOItemProvisaoFerias getDAOItemProvisaoFerias() {
        return daoItemProvisaoFerias;
    }

    public DAOItemRubricasRecisao getDAOItemRubricasRecisao() {
        return daoItemRubricasRecisao;
    }

    /**
     * Plain DAO over KitProdutos, created on first use.
     */
    public BaseDAO getDAOKitProdutos() {
        return getDAO(KitProdutos.class);
    }

    /**
     * Plain DAO over LeadTimeFornecedor, created on first use.
     */
    public BaseDAO getDAOLeadTimeFornecedor() {
        return getDAO(LeadTimeFornecedor.class);
    }

    public DAOLocalizacaoAtivo getDAOLocalizacaoAtivo() {
        return daoLocalizacaoAtivo;
    }

    /**
     * Plain DAO over LogStatusCooperado. getDAOStatusCooperado keys StatusCooperado separately.
     */
    public BaseDAO getDAOLogStatusCooperado() {
        return getDAO(LogStatusCooperado.class);
    }

    /**
     * Returns the same loteContabilDAO as getLoteContabilDAO.
     */
    public LoteContabilDAO getDAOLoteContabil() {
        return loteContabilDAO;
    }

    /**
     * Plain DAO over LoteFabricacao, created lazily.
     */
    public BaseDAO getDAOLoteFabricacao() {
        return getDAO(LoteFabricacao.class);
    }

    /**
     * Keyed by ManifestoCteEletronico. It is a different object from the typed manifestoCteDAO
     * returned by getManifestoCteDAO.
     */
    public BaseDAO getDAOManifestoCteEletronicoCore() {
        return getDAO(ManifestoCteEletronico.class);
    }

    public DAOMedidaConsumoAtivo getDAOMedidaConsumoAtivo() {
        return daoMedidaConsumoAtivo;
    }

    /**
     * Plain DAO over MeioPagamento, created on demand.
     */
    public BaseDAO getDAOMeioPagamento() {
        return getDAO(MeioPagamento.class);
    }

    public DAOModCalcPremioProdTransp getDAOModCalcPremioProdTransp() {
        return daoModCalcPremioProdTransp;
    }

    /**
     * Plain DAO over ModeloCheckList, created on demand.
     */
    public BaseDAO getDAOModeloCheckList() {
        return getDAO(ModeloCheckList.class);
    }

    /**
     * Returns the same modeloDocFiscalDAO as getModeloDocFiscalDAO.
     */
    public ModeloDocFiscalDAO getDAOModeloDocFiscal() {
        return modeloDocFiscalDAO;
    }

    /**
     * Plain DAO over ModeloEmail. It is independent of the typed servidorEmailDAO and
     * emailPessoaDAO.
     */
    public BaseDAO getDAOModeloEmail() {
        return getDAO(ModeloEmail.class);
    }

    /**
     * Plain DAO over ModeloFiscal. It is separate from the typed modeloFiscalCteDAO.
     */
    public BaseDAO getDAOModeloFiscal() {
        return getDAO(ModeloFiscal.class);
    }

    public DAOModeloRPS getDAOModeloRPS() {
        return daoModeloRPS;
    }

    /**
     * Plain DAO over MovimentoPneu, created on first use.
     */
    public BaseDAO getDAOMovimentoPneu() {
        return getDAO(MovimentoPneu.class);
    }

    /**
     * Keyed by NaturezaOperacaPC, the class name as declared. It is separate from the typed
     * naturezaOperacaoDAO.
     */
    public BaseDAO getDAONaturezaOperacaoPC() {
        return getDAO(NaturezaOperacaPC.class);
    }

    /**
     * Plain DAO over NaturezaReceitaPisCofins, created lazily.
     */
    public BaseDAO getDAONaturezaReceitaPisCofins() {
        return getDAO(NaturezaReceitaPisCofins.class);
    }

    /**
     * Plain DAO over NaturezaRequisicao. It is independent of the typed requisicoesDAO.
     */
    public BaseDAO getDAONaturezaRequisicao() {
        return getDAO(NaturezaRequisicao.class);
    }

    /**
     * Typed NcmDAO, reachable only under this name.
     */
    public NcmDAO getDAONcm() {
        return ncmDAO;
    }

    public DAONecessidadeProducao getDAONecessidadeProducao() {
        return daoNecessidadeProducao;
    }

    /**
     * Plain DAO over NFCeControleCaixa. getDAONFCe, near the end, keys NFCe separately.
     */
    public BaseDAO getDAONFCeControleCaixa() {
        return getDAO(NFCeControleCaixa.class);
    }

    public DAONodo getDAONodo() {
        return daoNodo;
    }

    /**
     * Plain DAO over NodoDescriptor. It is distinct from the typed daoNodo and nodoResourceDAO.
     */
    public BaseDAO getDAONodoDescriptor() {
        return getDAO(NodoDescriptor.class);
    }

    /**
     * Returns the same notaFiscalPropriaDAO as getNotaFiscalPropriaDAO.
     */
    public NotaFiscalPropriaDAO getDAONotaFiscalPropria() {
        return notaFiscalPropriaDAO;
    }

    /**
     * Returns the same notaFiscalTerceirosDAO as getNotaFiscalTerceirosDAO.
     */
    public NotaFiscalTerceirosDAO getDAONotaFiscalTerceiros() {
        return notaFiscalTerceirosDAO;
    }

    /**
     * Plain DAO over ObjectObsDinamica, created on demand.
     */
    public BaseDAO getDAOObjectObsDinamica() {
        return getDAO(ObjectObsDinamica.class);
    }

    /**
     * Plain DAO over ObrigICMSDifalRecolher. getObrigIcmsRecolherDAO keys ObrigICMSRecolher
     * separately.
     */
    public BaseDAO getDAOObrigICMSDifalRecolher() {
        return getDAO(ObrigICMSDifalRecolher.class);
    }

    public DAOObservacaoIntFiscalNotaFiscalPropria getDAOObservacaoIntFiscalNotaFiscalPropria() {
        return daoObservacaoIntFiscalNotaFiscalPropria;
    }

    public DAOObservacaoIntFiscoNFTerceiros getDAOObservacaoIntFiscoNFTerceiros() {
        return daoObservacaoIntFiscoNFTerceiros;
    }

    public DAOObservacaoNotaTerceiros getDAOObservacaoNotaTerceiros() {
        return daoObservacaoNotaTerceiros;
    }

    public DAOOcorrencia getDAOOcorrencia() {
        return daoOcorrencia;
    }

    /**
     * Keyed by OpcoesContTransp, not a class named after this getter.
     */
    public BaseDAO getDAOOpcoesContabeisTransp() {
        return getDAO(OpcoesContTransp.class);
    }

    /**
     * Plain DAO over OpcoesContQualiProd, created on first use.
     */
    public BaseDAO getDAOOpcoesContQualiProd() {
        return getDAO(OpcoesContQualiProd.class);
    }

    /**
     * Spelled getDaoOpcoesEstoque. It returns the plain DAO over OpcoesEstoque.
     */
    public BaseDAO getDaoOpcoesEstoque() {
        return getDAO(OpcoesEstoque.class);
    }

    /**
     * Lowercase opcoes in the name matches the class DAOopcoesFaturamentoNFSE.
     */
    public DAOopcoesFaturamentoNFSE getDAOopcoesFaturamentoNFSE() {
        return daoopcoesFaturamentoNFSE;
    }

    /**
     * Keyed by OpcoesRelatorios, the plural class behind this singular getter name.
     */
    public BaseDAO getDAOOpcoesRelatorio() {
        return getDAO(OpcoesRelatorios.class);
    }

    /**
     * Keyed by OrdemServico. It is distinct from the typed daoCancelamentoOrdemServico and
     * daoFechamentoOrdemServicoCore.
     */
    public BaseDAO getDAOOrdemServicoCore() {
        return getDAO(OrdemServico.class);
    }

    /**
     * Plain DAO over PackingEmbalagemProducaoOS. It is separate from the typed
     * daoEmbalagemProducaoOS.
     */
    public BaseDAO getDAOPackingEmbalagemProducaoOS() {
        return getDAO(PackingEmbalagemProducaoOS.class);
    }

    /**
     * Plain DAO over Pais. getDAOSecfPais keys SecfPais and gets another DAO.
     */
    public BaseDAO getDAOPais() {
        return getDAO(Pais.class);
    }

    public DAOParamContabilizacaoFolha getDAOParamContabilizacaoFolha() {
        return daoParamContabilizacaoFolha;
    }

    /**
     * Plain DAO over ParametrizacaoCtbComProd, created lazily.
     */
    public BaseDAO getDAOParametrizacaoCtbComProd() {
        return getDAO(ParametrizacaoCtbComProd.class);
    }

    /**
     * Plain DAO over Pedido. getPedidoDAO uses the same class and returns the same cached object.
     */
    public BaseDAO getDAOPedido() {
        return getDAO(Pedido.class);
    }

    /**
     * Plain DAO over PedidoComercio, a separate entry from Pedido.
     */
    public BaseDAO getDAOPedidoComercio() {
        return getDAO(PedidoComercio.class);
    }

    /**
     * Plain DAO over PeriodoProducao, created on first use.
     */
    public BaseDAO getDAOPeriodoProducao() {
        return getDAO(PeriodoProducao.class);
    }

    /**
     * Plain DAO over Pesquisa. getDAOPesquisaEfetuada keys another class.
     */
    public BaseDAO getDAOPesquisa() {
        return getDAO(Pesquisa.class);
    }

    public BaseDAO getDAOPesquisaEfetuada() {
        return getDAO(PesquisaEfetuada.class);
    }

    /**
     * Returns the same pessoaDAO as getPessoaDAO.
     */
    public PessoaDAO getDAOPessoa() {
        return pessoaDAO;
    }

    public DAOPlanejamentoProdSobEnc getDAOPlanejamentoProdSobEnc() {
        return daoPlanejamentoProdSobEnc;
    }

    /**
     * Returns the mentorcore DAOPlanoConta. planoContaGerencialDAO and planoContaSpedDAO are
     * separate typed objects.
     */
    public DAOPlanoConta getDAOPlanoConta() {
        return daoPlanoConta;
    }

    public DAOPlanoManutencaoAtivo getDAOPlanoManutencaoAtivo() {
        return daoPlanoManutencaoAtivo;
    }

    /**
     * Plain DAO over PreCotacaoVendas. It is independent of the typed daoCotacaoVendas.
     */
    public BaseDAO getDAOPreCotacaoVendas() {
        return getDAO(PreCotacaoVendas.class);
    }

    public DAOPreEventoSaldoNegativo getDAOPreEventoSaldoNegativo() {
        return daoPreEventoSaldoNegativo;
    }

    public DAOPreRpsTransporte getDAOPreRpsTransporte() {
        return daoPreRpsTransporte;
    }

    public DAOPrevisaoRescisao getDAOPrevisaoRescisao() {
        return daoPrevisaoRescisao;
    }

    /**
     * Plain DAO over PrioridadeMarketing, created on demand.
     */
    public BaseDAO getDAOPrioridadeMarketing() {
        return getDAO(PrioridadeMarketing.class);
    }

    /**
     * Plain DAO over Produto. getProdutoDAO returns the typed produtoDAO instead, so the two are
     * different objects.
     */
    public BaseDAO getDAOProduto() {
        return getDAO(Produto.class);
    }

    public DAOProdutoPredominante getDAOProdutoPredominante() {
        return daoProdutoPredominante;
    }

    /**
     * Plain DAO over ProdutosSimilares, created lazily.
     */
    public BaseDAO getDAOProdutosSimilares() {
        return getDAO(ProdutosSimilares.class);
    }

    /**
     * Plain DAO over PropostaComercialStatus, created on first use.
     */
    public BaseDAO getDAOPropostaComercialStatus() {
        return getDAO(PropostaComercialStatus.class);
    }

    /**
     * Typed DAORecisao field. getDAORecisaoNova, just below, gives a different object.
     */
    public DAORecisao getDAORecisao() {
        return daoRecisao;
    }

    /**
     * Plain BaseDAO over Recisao, built by getDAO. It is not the typed daoRecisao from
     * getDAORecisao.
     */
    public BaseDAO getDAORecisaoNova() {
        return getDAO(Recisao.class);
    }

    public DAOReducaoZ getDAOReducaoZ() {
        return daoReducaoZ;
    }

    public DAORegimeEspecialTributacaoRPS getDAORegimeEspecialTributacaoRPS() {
        return daoRegimeEspecialTributacaoRPS;
    }

    /**
     * Typed RelPessoaContatoDAO, reachable only under this DAO-prefixed name.
     */
    public RelPessoaContatoDAO getDAORelPessoaContato() {
        return relPessoaContatoDAO;
    }

    /**
     * Plain DAO over RemessaCnabCobranca. getDAORemessaFolhaCnab keys a different class.
     */
    public BaseDAO getDAORemessaCnabCobranca() {
        return getDAO(RemessaCnabCobranca.class);
    }

    public BaseDAO getDAORemessaFolhaCnab() {
        return getDAO(RemessaFolhaCnab.class);
    }

    /**
     * Plain DAO over Representante. It is separate from the typed classificacaoRepresentantesDAO.
     */
    public BaseDAO getDAORepresentante() {
        return getDAO(Representante.class);
    }

    /**
     * Keyed by RotaClientesItem, whose plural does not match this getter's name.
     * getDAORotaClientePedido keys another class.
     */
    public BaseDAO getDAORotaClienteItem() {
        return getDAO(RotaClientesItem.class);
    }

    public BaseDAO getDAORotaClientePedido() {
        return getDAO(RotaClientePedido.class);
    }

    /**
     * Plain DAO over SecfCodigoRetencaoFonte. Each Secf getter below keys its own class and gets
     * its own cached DAO.
     */
    public BaseDAO getDAOSecfCodigoRetencaoFonte() {
        return getDAO(SecfCodigoRetencaoFonte.class);
    }

    public BaseDAO getDAOSecfDemonstrativoIrrfCsll() {
        return getDAO(SecfDemonstrativoIrrfCsll.class);
    }

    public BaseDAO getDAOSecfDemonstrativoRendaAtivaPassiva() {
        return getDAO(SecfDemonstrativoRendaAtivaPassiva.class);
    }

    public BaseDAO getDAOSecfDemonstrativoResultadoExteriorRegimeCaixa() {
        return getDAO(SecfDemonstrativoResultadoExteriorRegimeCaixa.class);
    }

    public BaseDAO getDAOSecfDemonstrativoResultadoImpostosPagos() {
        return getDAO(SecfDemonstrativoResultadoImpostosPagos.class);
    }

    public BaseDAO getDAOSecfOperExteriorContratanteExportacao() {
        return getDAO(SecfOperExteriorContratanteExportacao.class);
    }

    public BaseDAO getDAOSecfOperExteriorContratanteImportacao() {
        return getDAO(SecfOperExteriorContratanteImportacao.class);
    }

    public BaseDAO getDAOSecfOperExteriorExportacao() {
        return getDAO(SecfOperExteriorExportacao.class);
    }

    /**
     * Plain DAO over SecfPais, separate from the Pais entry.
     */
    public BaseDAO getDAOSecfPais() {
        return getDAO(SecfPais.class);
    }

    public BaseDAO getDAOSecfParticipacaoExterior() {
        return getDAO(SecfParticipacaoExterior.class);
    }

    /**
     * Plain DAO over SeguroCTeCliente. It is independent of the typed cTeSeguroDAO.
     */
    public BaseDAO getDAOSeguroCTeCliente() {
        return getDAO(SeguroCTeCliente.class);
    }

    /**
     * Plain DAO over SerialSistema, created on demand.
     */
    public BaseDAO getDAOSerialSistema() {
        return getDAO(SerialSistema.class);
    }

    /**
     * Plain DAO over ServicoRPS. It is separate from the typed rpsDAO and daoModeloRPS.
     */
    public BaseDAO getDAOServicoRPS() {
        return getDAO(ServicoRPS.class);
    }

    public ServidorEmailDAO getDAOServidorEmail() {
        return servidorEmailDAO;
    }

    public DAOSetorExecutante getDAOSetorExecutante() {
        return daoSetorExecutante;
    }

    public DAOSetorUsuario getDAOSetorUsuario() {
        return daoSetorUsuario;
    }

    /**
     * Plain DAO over Sindicato, created lazily.
     */
    public BaseDAO getDAOSindicato() {
        return getDAO(Sindicato.class);
    }

    /**
     * Plain DAO over SituacaoCliente. Each Situacao getter below keys its own class, and some
     * neighbours such as situacaoCteDAO are typed fields instead.
     */
    public BaseDAO getDAOSituacaoCliente() {
        return getDAO(SituacaoCliente.class);
    }

    public BaseDAO getDAOSituacaoCotacaoCompra() {
        return getDAO(SituacaoCotacaoCompra.class);
    }

    public BaseDAO getDAOSituacaoCotacaoVendas() {
        return getDAO(SituacaoCotacaoVendas.class);
    }

    public BaseDAO getDAOSituacaoDocumento() {
        return getDAO(SituacaoDocumento.class);
    }

    public BaseDAO getDAOSituacaoItemPedido() {
        return getDAO(SituacaoItemPedido.class);
    }

    /**
     * Plain DAO over SituacaoManifestoNFe. It is distinct from the typed daoEvtNFeManifestoDest
     * and daoTipoEventoManifestoNFe.
     */
    public BaseDAO getDAOSituacaoManifestoNFe() {
        return getDAO(SituacaoManifestoNFe.class);
    }

    public BaseDAO getDAOSituacaoTitulo() {
        return getDAO(SituacaoTitulo.class);
    }

    public DAOSolicitacaoServico getDAOSolicitacaoServico() {
        return daoSolicitacaoServico;
    }

    /**
     * Plain DAO over SpedEcf. It is independent of the typed spedContabilDAO and spedFcontDAO near
     * the end.
     */
    public BaseDAO getDAOSpedEcf() {
        return getDAO(SpedEcf.class);
    }

    public BaseDAO getDAOSpedFiscalOperacaoDebCred() {
        return getDAO(SpedFiscalOperacaoDebCred.class);
    }

    public BaseDAO getDAOSpedFiscalValorAgregado() {
        return getDAO(SpedFiscalValorAgregado.class);
    }

    /**
     * Plain DAO over StatusCooperado, separate from the LogStatusCooperado entry.
     */
    public BaseDAO getDAOStatusCooperado() {
        return getDAO(StatusCooperado.class);
    }

    /**
     * Returns the same subEspecieDAO as getSubEspecieDAO.
     */
    public SubEspecieDAO getDAOSubEspecie() {
        return subEspecieDAO;
    }

    public BaseDAO getDAOSubprojetoTarefasStat() {
        return getDAO(SubprojetoTarefasStat.class);
    }

    /**
     * Plain DAO over TabelaDescFinanceiro, created on demand.
     */
    public BaseDAO getDAOTabelaDescFinanceiro() {
        return getDAO(TabelaDescFinanceiro.class);
    }

    /**
     * Plain DAO over TabelaPrecoBase. It is separate from the typed tabelaPrecoCupomFiscalDAO.
     */
    public BaseDAO getDAOTabelaPrecoBase() {
        return getDAO(TabelaPrecoBase.class);
    }

    /**
     * Returns the same tabelaPrecoCupomFiscalProdutoDAO as getTabelaPrecoCupomFiscalProdutoDAO.
     */
    public TabelaPrecoCupomFiscalProdutoDAO getDAOTabelaPrecoCupomFiscalProduto() {
        return tabelaPrecoCupomFiscalProdutoDAO;
    }

    /**
     * Plain DAO over TipoAjusteApuracaoIcmsDifal. It is independent of the typed
     * tipoAjusteApuracaoIcmsDAO.
     */
    public BaseDAO getDAOTipoAjusteApuracaoIcmsDifal() {
        return getDAO(TipoAjusteApuracaoIcmsDifal.class);
    }

    public TipoAjusteICMSDocFiscalDAO getDAOTipoAjusteICMSDocFiscal() {
        return tipoAjusteICMSDocFiscalDAO;
    }

    /**
     * Returns the same tipoCalculoEventoDAO as getTipoCalculoEventoDAO.
     */
    public TipoCalculoEventoDAO getDAOTipoCalculoEvento() {
        return tipoCalculoEventoDAO;
    }

    public DAOTipoConjuntoTransportador getDAOTipoConjuntoTransportador() {
        return daoTipoConjuntoTransportador;
    }

    public BaseDAO getDAOTipoControleQualidade() {
        return getDAO(TipoControleQualidade.class);
    }

    public BaseDAO getDAOTipoCooperado() {
        return getDAO(TipoCooperado.class);
    }

    public BaseDAO getDAOTipoDiagnosticoOS() {
        return getDAO(TipoDiagnosticoOS.class);
    }

    /**
     * Plain DAO over TipoDoc. It is separate from the GrupoTipoDoc entry and the typed
     * documentoTipoDocumentoDAO.
     */
    public BaseDAO getDAOTipoDoc() {
        return getDAO(TipoDoc.class);
    }

    /**
     * Plain DAO over TipoDocAntCTe. It is independent of the typed tipoDocOriginarioCTeDAO.
     */
    public BaseDAO getDAOTipoDocAntCTe() {
        return getDAO(TipoDocAntCTe.class);
    }

    public TipoEquipamentoDAO getDAOTipoEquipamento() {
        return tipoEquipamentoDAO;
    }

    public DAOTipoEventoManifestoNFe getDAOTipoEventoManifestoNFe() {
        return daoTipoEventoManifestoNFe;
    }

    public BaseDAO getDAOTipoFrete() {
        return getDAO(TipoFrete.class);
    }

    /**
     * Plain DAO over TipoOperacao. getDAOTipoOperacaoCte, just below, returns a typed field.
     */
    public BaseDAO getDAOTipoOperacao() {
        return getDAO(TipoOperacao.class);
    }

    public DAOTipoOperacaoCte getDAOTipoOperacaoCte() {
        return daoTipoOperacaoCte;
    }

    /**
     * Plain DAO over TipoPagamento. getDAOTipoPagamentoFolha keys another class.
     */
    public BaseDAO getDAOTipoPagamento() {
        return getDAO(TipoPagamento.class);
    }

    public BaseDAO getDAOTipoPagamentoFolha() {
        return getDAO(TipoPagamentoFolha.class);
    }

    public BaseDAO getDAOTipoPergResp() {
        return getDAO(TipoPergResp.class);
    }

    public DAOTipoPontoControle getDAOTipoPontoControle() {
        return daoTipoPontoControle;
    }

    public BaseDAO getDAOTipoProducaoSped() {
        return getDAO(TipoProducaoSped.class);
    }

    public BaseDAO getDAOTipoRecursoPCP() {
        return getDAO(TipoRecursoPCP.class);
    }

    public BaseDAO getDAOTipoReembolsoContSistemas() {
        return getDAO(TipoReembolsoContSistemas.class);
    }

    public BaseDAO getDAOTipoTributacaoItemCPFiscal() {
        return getDAO(TipoTributacaoItemCPFiscal.class);
    }

    public BaseDAO getDAOTipoUtilizacaoCreditoFiscal() {
        return getDAO(TipoUtilizacaoCreditoFiscal.class);
    }

    /**
     * Returns the same tituloDAO as getTituloDAO.
     */
    public TituloDAO getDAOTitulo() {
        return tituloDAO;
    }

    public DAOTomadorPrestadorRps getDAOTomadorPrestadorRps() {
        return daoTomadorPrestadorRps;
    }

    public DAOTomadorServicoRh getDAOTomadorServicoRh() {
        return daoTomadorServicoRh;
    }

    public DAOTransferenciaColaborador getDAOTransferenciaColaborador() {
        return daoTransferenciaColaborador;
    }

    /**
     * Plain DAO over TransferenciaColaboradorCentroCusto. It is separate from the typed
     * daoTransferenciaColaborador.
     */
    public BaseDAO getDAOTransferenciaColaboradorCentroCusto() {
        return getDAO(TransferenciaColaboradorCentroCusto.class);
    }

    public DAOTransferenciaEstoque getDAOTransferenciaEstoque() {
        return daoTransferenciaEstoque;
    }

    /**
     * Returns the mentorcore DAOTransportador. It is not the typed transportadorRedespachoDAO.
     */
    public DAOTransportador getDAOTransportador() {
        return daoTransportador;
    }

    /**
     * Plain DAO over TreinamentoContSistemas, created on demand.
     */
    public BaseDAO getDAOTreinamentoContSistemas() {
        return getDAO(TreinamentoContSistemas.class);
    }

    /**
     * Plain DAO over TributacaoItem. getDAOTipoTributacaoItemCPFiscal keys another class.
     */
    public BaseDAO getDAOTributacaoItem() {
        return getDAO(TributacaoItem.class);
    }

    public DAOTrocaSubComponenteAtivo getDAOTrocaSubComponenteAtivo() {
        return daoTrocaSubComponenteAtivo;
    }

    public DAOTurnoDeTrabalho getDAOTurnoDeTrabalho() {
        return daoTurnoDeTrabalho;
    }

    /**
     * Plain DAO over UnidadeFatCliente. Each UnidadeFat getter keys its own class.
     */
    public BaseDAO getDAOUnidadeFatCliente() {
        return getDAO(UnidadeFatCliente.class);
    }

    public BaseDAO getDAOUnidadeFatConversao() {
        return getDAO(UnidadeFatConversao.class);
    }

    public DAOUnidadeFatTomPrestRPS getDAOUnidadeFatTomPrestRPS() {
        return daoUnidadeFatTomPrestRPS;
    }

    /**
     * Keyed by UnidadeFatFornecedor, the shorter class name behind this getter.
     */
    public BaseDAO getDAOUnidadeFaturamentoFornecedor() {
        return getDAO(UnidadeFatFornecedor.class);
    }

    /**
     * Plain DAO over UnidadeFederativa. getUnidadeFederativaDAO passes the same class and shares
     * this cached object.
     */
    public BaseDAO getDAOUnidadeFederativa() {
        return getDAO(UnidadeFederativa.class);
    }

    /**
     * Plain DAO over Usuario. It is separate from the typed daoSetorUsuario and loginDAO.
     */
    public BaseDAO getDAOUsuario() {
        return getDAO(Usuario.class);
    }

    public DAOUsuarioClienteContSistemas getDAOUsuarioClienteContSistemas() {
        return daoUsuarioClienteContSistemas;
    }

    public VeiculoDAO getDAOVeiculo() {
        return veiculoDAO;
    }

    public DAOVendaServicosTouch getDAOVendaServicosTouch() {
        return daoVendaServicosTouch;
    }

    /**
     * Plain DAO over VersaoManifestoCte. It is independent of the typed versaoMentorDAO family.
     */
    public BaseDAO getDAOVersaoManifestoCte() {
        return getDAO(VersaoManifestoCte.class);
    }

    /**
     * Plain DAO over ViaTransporteDetImportacaoItem. It is separate from the typed
     * detImportacaoItemDAO.
     */
    public BaseDAO getDAOViaTransporteDetImportacaoItem() {
        return getDAO(ViaTransporteDetImportacaoItem.class);
    }

    public DAOViradaTrocaMedidor getDAOViradaTrocaMedidor() {
        return daoViradaTrocaMedidor;
    }

    public DependenteColaboradorDAO getDependenteColaboradorDAO() {
        return dependenteColaboradorDAO;
    }

    public DespesaViagemDAO getDespesaViagemDAO() {
        return despesaViagemDAO;
    }

    public DetImportacaoItemDAO getDetImportacaoItemDAO() {
        return detImportacaoItemDAO;
    }

    public DiariasCteDAO getDiariasCteDAO() {
        return diariasCteDAO;
    }

    public DiasGozoFeriasDAO getDiasGozoFeriasDAO() {
        return diasGozoFeriasDAO;
    }

    public DocumentoTipoDocumentoDAO getDocumentoTipoDocumentoDAO() {
        return documentoTipoDocumentoDAO;
    }

    public DuplicataTransporteDAO getDuplicataTransporteDAO() {
        return duplicataTransporteDAO;
    }

    public EmailPessoaDAO getEmailPessoaDAO() {
        return emailPessoaDAO;
    }

    public EmbalagemDAO getEmbalagemDAO() {
        return embalagemDAO;
    }

    public EmbalagemProducaoDAO getEmbalagemProducaoDAO() {
        return embalagemProducaoDAO;
    }

    /**
     * Same cached BaseDAO for Empresa as getDAOEmpresa.
     */
    public BaseDAO getEmpresaDAO() {
        return getDAO(Empresa.class);
    }

    /**
     * Plain DAO over EmpresaFinanceiro. It is a separate map entry from Empresa.
     */
    public BaseDAO getEmpresaFinanceiroDAO() {
        return getDAO(EmpresaFinanceiro.class);
    }

    /**
     * Plain DAO over EmpresaRh, keyed apart from Empresa and EmpresaFinanceiro.
     */
    public BaseDAO getEmpresaRhDAO() {
        return getDAO(EmpresaRh.class);
    }

    public EncerramentoContabilDAO getEncerramentoContabilDAO() {
        return encerramentoContabilDAO;
    }

    public EnderecoDAO getEnderecoDAO() {
        return enderecoDAO;
    }

    public EntResponsavelPCSpedDAO getEntResponsavelPCSpedDAO() {
        return entResponsavelPCSpedDAO;
    }

    public EnvioArquivosNFeDAO getEnvioArquivosNFeDAO() {
        return envioArquivosNFeDAO;
    }

    /**
     * Returns the same equipamentoDAO as getDAOEquipamento.
     */
    public EquipamentoDAO getEquipamentoDAO() {
        return equipamentoDAO;
    }

    /**
     * Returns the same especieDAO as getDAOEspecie.
     */
    public EspecieDAO getEspecieDAO() {
        return especieDAO;
    }

    public EstadoCivilDAO getEstadoCivilDAO() {
        return estadoCivilDAO;
    }

    public EventoColaboradorDAO getEventoColaboradorDAO() {
        return eventoColaboradorDAO;
    }

    public EventoDAO getEventoDAO() {
        return eventoDAO;
    }

    public EventoOsProdLinhaProdDAO getEventoOsProdLinhaProdDAO() {
        return eventoOsProdLinhaProdDAO;
    }

    public EventoTranspAgregadoDAO getEventoTranspAgregadoDAO() {
        return eventoTranspAgregadoDAO;
    }

    public ExpedicaoDAO getExpedicaoDAO() {
        return expedicaoDAO;
    }

    public FaseProdutivaDAO getFaseProdutivaDAO() {
        return faseProdutivaDAO;
    }

    public FaturaCteDAO getFaturaCteDAO() {
        return faturaCteDAO;
    }

    /**
     * Plain DAO over FechamentoItemOS. It is independent of the typed
     * daoFechamentoOrdemServicoCore.
     */
    public BaseDAO getFechamentoItemOSDAO() {
        return getDAO(FechamentoItemOS.class);
    }

    public FechoRelatorioDAO getFechoRelatorioDAO() {
        return fechoRelatorioDAO;
    }

    public FeriasColaboradorDAO getFeriasColaboradorDAO() {
        return feriasColaboradorDAO;
    }

    public FichaTecOSProducaoDAO getFichaTecOSProducaoDAO() {
        return fichaTecOSProducaoDAO;
    }

    public FilhoSalarioFamiliaDAO getFilhoSalarioFamiliaDAO() {
        return filhoSalarioFamiliaDAO;
    }

    /**
     * Plain DAO over FormaPagtoCte, created on first use.
     */
    public BaseDAO getFormaPagtoCteDAO() {
        return getDAO(FormaPagtoCte.class);
    }

    /**
     * Returns the same formasPagCupomFiscalDAO as getDAOFormasPagCupomFiscal.
     */
    public FormasPagCupomFiscalDAO getFormasPagCupomFiscalDAO() {
        return formasPagCupomFiscalDAO;
    }

    public FormulaCalculoFreteDAO getFormulaCalculoFreteDAO() {
        return formulaCalculoFreteDAO;
    }

    public FormulacaoFasesDAO getFormulacaoFasesDAO() {
        return formulacaoFasesDAO;
    }

    public FuncaoDAO getFuncaoDAO() {
        return funcaoDAO;
    }

    public GeneroDAO getGeneroDAO() {
        return generoDAO;
    }

    public GeracaoFaturamentoDAO getGeracaoFaturamentoDAO() {
        return geracaoFaturamentoDAO;
    }

    public GNREUFDAO getGNREUFDAO() {
        return gNREUFDAO;
    }

    /**
     * Plain DAO over GradeItemImpSaldo. It is separate from the ImplantacaoSaldos entry.
     */
    public BaseDAO getGradeItemImpSaldoDAO() {
        return getDAO(GradeItemImpSaldo.class);
    }

    public GradeItemPedidoDAO getGradeItemPedidoDAO() {
        return gradeItemPedidoDAO;
    }

    /**
     * Plain DAO over GrauInstrucao, created lazily.
     */
    public BaseDAO getGrauInstrucaoDAO() {
        return getDAO(GrauInstrucao.class);
    }

    /**
     * Keyed by GrupoCompensacao. getDAOGrupoCompensacaoTerceiros keys CompensacaoChequeTerceiros,
     * so the two return different DAOs.
     */
    public BaseDAO getGrupoCompensacaoDAO() {
        return getDAO(GrupoCompensacao.class);
    }

    /**
     * Plain DAO over GrupoDeSituacoes, created on demand.
     */
    public BaseDAO getGrupoDeSituacoesDAO() {
        return getDAO(GrupoDeSituacoes.class);
    }

    /**
     * Plain DAO over GrupoPagtoTranspAgregado. It is independent of the typed
     * pagtoTranspAgregadoDAO.
     */
    public BaseDAO getGrupoPagtoTranspAgregadoDAO() {
        return getDAO(GrupoPagtoTranspAgregado.class);
    }

    /**
     * Plain DAO over GrupoPessoas. It is separate from the typed pessoaDAO.
     */
    public BaseDAO getGrupoPessoasDAO() {
        return getDAO(GrupoPessoas.class);
    }

    public GuiaGNREDAO getGuiaGNREDAO() {
        return guiaGNREDAO;
    }

    public HorarioTrabalhoDAO getHorarioTrabalhoDAO() {
        return horarioTrabalhoDAO;
    }

    /**
     * Keyed by ImplantacaoSaldos. The getter name is shorter than the class it serves.
     */
    public BaseDAO getImplantaSaldoDAO() {
        return getDAO(ImplantacaoSaldos.class);
    }

    public IncidenciaIcmsDAO getIncidenciaIcmsDAO() {
        return incidenciaIcmsDAO;
    }

    /**
     * Returns the same incidenciaIpiDAO as getDAOIncidenciaIpi.
     */
    public IncidenciaIpiDAO getIncidenciaIpiDAO() {
        return incidenciaIpiDAO;
    }

    /**
     * Returns the same incidenciaPisCofinsDAO as getDAOIncidenciaPisCofins.
     */
    public IncidenciaPisCofinsDAO getIncidenciaPisCofinsDAO() {
        return incidenciaPisCofinsDAO;
    }

    public IndicadorAtividadeDAO getIndicadorAtividadeDAO() {
        return indicadorAtividadeDAO;
    }

    public IndicadorNaturezaPessoaJuridicaDAO getIndicadorNaturezaPessoaJuridicaDAO() {
        return indicadorNaturezaPessoaJuridicaDAO;
    }

    public IndicadorOrigemIpiDAO getIndicadorOrigemIpiDAO() {
        return indicadorOrigemIpiDAO;
    }

    public InstituicaoEnsinoDAO getInstituicaoEnsinoDAO() {
        return instituicaoEnsinoDAO;
    }

    public InstituicaoValoresDAO getInstituicaoValoresDAO() {
        return instituicaoValoresDAO;
    }

    public IntegAdiantViagemAdiantViagemDAO getIntegAdiantViagemAdiantViagemDAO() {
        return integAdiantViagemAdiantViagemDAO;
    }

    public IntegracaoMovBancarioMovimentoDAO getIntegracaoMovBancarioMovimentoDAO() {
        return integracaoMovBancarioMovimentoDAO;
    }

    public IntegracaoMovimentoBancarioDAO getIntegracaoMovimentoBancarioDAO() {
        return integracaoMovimentoBancarioDAO;
    }

    public IntegracaoNotaFiscalPropriaDAO getIntegracaoNotaFiscalPropriaDAO() {
        return integracaoNotaFiscalPropriaDAO;
    }

    public InteractiveWizardDAO getInteractiveWizardDAO() {
        return interactiveWizardDAO;
    }

    public InutilizacaoNumeracaoCTeDAO getInutilizacaoNumeracaoCTeDAO() {
        return inutilizacaoNumeracaoCTeDAO;
    }

    public ItemCartaCorrecaoDAO getItemCartaCorrecaoDAO() {
        return itemCartaCorrecaoDAO;
    }

    public ItemComunicadoProducaoDAO getItemComunicadoProducaoDAO() {
        return itemComunicadoProducaoDAO;
    }

    public ItemCteDAO getItemCteDAO() {
        return itemCteDAO;
    }

    public ItemCupomFiscalDAO getItemCupomFiscalDAO() {
        return itemCupomFiscalDAO;
    }

    public ItemDiasGozoFeriasDAO getItemDiasGozoFeriasDAO() {
        return itemDiasGozoFeriasDAO;
    }

    public ItemFormulacaoFasesDAO getItemFormulacaoFasesDAO() {
        return itemFormulacaoFasesDAO;
    }

    public ItemGradeFormulaProdutoDAO getItemGradeFormulaProdutoDAO() {
        return itemGradeFormulaProdutoDAO;
    }

    public ItemModeloEventosDAO getItemModeloEventosDAO() {
        return itemModeloEventosDAO;
    }

    public ItemModeloLancBancarioDAO getItemModeloLancBancarioDAO() {
        return itemModeloLancBancarioDAO;
    }

    public ItemMovimentoFolhaDAO getItemMovimentoFolhaDAO() {
        return itemMovimentoFolhaDAO;
    }

    public ItemNotaLivroFiscalDAO getItemNotaLivroFiscalDAO() {
        return itemNotaLivroFiscalDAO;
    }

    public ItemObrigIcmsRecolherDAO getItemObrigIcmsRecolherDAO() {
        return itemObrigIcmsRecolherDAO;
    }

    public ItemPagtoTranspAgregadoDAO getItemPagtoTranspAgregadoDAO() {
        return itemPagtoTranspAgregadoDAO;
    }

    public ItemPrevisaoGrupoSituacaoDAO getItemPrevisaoGrupoSituacaoDAO() {
        return itemPrevisaoGrupoSituacaoDAO;
    }

    public ItemProdNFCTeDAO getItemProdNFCTeDAO() {
        return itemProdNFCTeDAO;
    }

    public ItemUnidadeMedidaDAO getItemUnidadeMedidaDAO() {
        return itemUnidadeMedidaDAO;
    }

    /**
     * Plain DAO over LancamentoCtbGerencial. It is distinct from the typed lancamentoDAO.
     */
    public BaseDAO getLancamentoCtbGerencialDAO() {
        return getDAO(LancamentoCtbGerencial.class);
    }

    public LancamentoDAO getLancamentoDAO() {
        return lancamentoDAO;
    }

    /**
     * Returns daoLancamentoExcel. The getter name puts DAO at the end, while the field and class
     * put it at the start.
     */
    public DAOLancamentoExcel getLancamentoExcelDAO() {
        return daoLancamentoExcel;
    }

    /**
     * Plain DAO over LancamentoFcont. It is separate from the typed loteFcontDAO and
     * tipoLancamentoFcontDAO.
     */
    public BaseDAO getLancamentoFcontDAO() {
        return getDAO(LancamentoFcont.class);
    }

    /**
     * Plain DAO over LiberacaoPedido, created on first use.
     */
    public BaseDAO getLiberacaoPedidoDAO() {
        return getDAO(LiberacaoPedido.class);
    }

    public LivroFiscalDAO getLivroFiscalDAO() {
        return livroFiscalDAO;
    }

    /**
     * Plain DAO over Localizacao. It is independent of the typed localizacaoProdExpDAO and
     * daoLocalizacaoAtivo.
     */
    public BaseDAO getLocalizacaoDAO() {
        return getDAO(Localizacao.class);
    }

    public LocalizacaoProdExpDAO getLocalizacaoProdExpDAO() {
        return localizacaoProdExpDAO;
    }

    public LogCteDAO getLogCteDAO() {
        return logCteDAO;
    }

    public LogGeradorDbfDAO getLogGeradorDbfDAO() {
        return logGeradorDbfDAO;
    }

    public LoginDAO getLoginDAO() {
        return loginDAO;
    }

    /**
     * Plain DAO over LogPedido. It is separate from the typed logCteDAO.
     */
    public BaseDAO getLogPedidoDAO() {
        return getDAO(LogPedido.class);
    }

    /**
     * Returns the same loteContabilDAO as getDAOLoteContabil.
     */
    public LoteContabilDAO getLoteContabilDAO() {
        return loteContabilDAO;
    }

    public LoteEmbalagemProducaoDAO getLoteEmbalagemProducaoDAO() {
        return loteEmbalagemProducaoDAO;
    }

    public LoteEventosNFeDAO getLoteEventosNFeDAO() {
        return loteEventosNFeDAO;
    }

    public LoteFaturamentoCTeDAO getLoteFaturamentoCTeDAO() {
        return loteFaturamentoCTeDAO;
    }

    public LoteFaturamentoNfeDAO getLoteFaturamentoNfeDAO() {
        return loteFaturamentoNfeDAO;
    }

    public LoteFcontDAO getLoteFcontDAO() {
        return loteFcontDAO;
    }

    public LoteRpsDAO getLoteRpsDAO() {
        return loteRpsDAO;
    }

    /**
     * Typed ManifestoCteDAO. It is a different object from the plain ManifestoCteEletronico DAO
     * returned by getDAOManifestoCteEletronicoCore.
     */
    public ManifestoCteDAO getManifestoCteDAO() {
        return manifestoCteDAO;
    }

    public ManutencaoEquipamentoDAO getManutencaoEquipamentoDAO() {
        return manutencaoEquipamentoDAO;
    }

    public MarcaDAO getMarcaDAO() {
        return marcaDAO;
    }

    public MentorTaskDAO getMentorTaskDAO() {
        return mentorTaskDAO;
    }

    public ModeloDiariaCteDAO getModeloDiariaCteDAO() {
        return modeloDiariaCteDAO;
    }

    /**
     * Returns the same modeloDocFiscalDAO as getDAOModeloDocFiscal.
     */
    public ModeloDocFiscalDAO getModeloDocFiscalDAO() {
        return modeloDocFiscalDAO;
    }

    public ModeloEventosDAO getModeloEventosDAO() {
        return modeloEventosDAO;
    }

    public ModeloFichaTecnicaDAO getModeloFichaTecnicaDAO() {
        return modeloFichaTecnicaDAO;
    }

    public ModeloFiscalCteDAO getModeloFiscalCteDAO() {
        return modeloFiscalCteDAO;
    }

    public ModeloGNREDAO getModeloGNREDAO() {
        return modeloGNREDAO;
    }

    public ModeloLancBancarioDAO getModeloLancBancarioDAO() {
        return modeloLancBancarioDAO;
    }

    public ModeloReciboDAO getModeloReciboDAO() {
        return modeloReciboDAO;
    }

    public ModuloSistemaDAO getModuloSistemaDAO() {
        return moduloSistemaDAO;
    }

    public MotivoDesistenciaDAO getMotivoDesistenciaDAO() {
        return motivoDesistenciaDAO;
    }

    public MotivoDevolucaoDAO getMotivoDevolucaoDAO() {
        return motivoDevolucaoDAO;
    }

    public MotoristaDAO getMotoristaDAO() {
        return motoristaDAO;
    }

    public MovimentoBancarioDAO getMovimentoBancarioDAO() {
        return movimentoBancarioDAO;
    }

    /**
     * Plain DAO over MovimentoFolha. It is separate from the typed itemMovimentoFolhaDAO.
     */
    public BaseDAO getMovimentoFolhaDAO() {
        return getDAO(MovimentoFolha.class);
    }

    public MovimentoSefipDAO getMovimentoSefipDAO() {
        return movimentoSefipDAO;
    }

    public NacionalidadeDAO getNacionalidadeDAO() {
        return nacionalidadeDAO;
    }

    public NaturezaBCCreditoDAO getNaturezaBCCreditoDAO() {
        return naturezaBCCreditoDAO;
    }

    public NaturezaFreteDAO getNaturezaFreteDAO() {
        return naturezaFreteDAO;
    }

    public NaturezaOperacaoDAO getNaturezaOperacaoDAO() {
        return naturezaOperacaoDAO;
    }

    public NaturezaOperacaoRpsDAO getNaturezaOperacaoRpsDAO() {
        return naturezaOperacaoRpsDAO;
    }

    public NFeDAO getNFeDAO() {
        return nFeDAO;
    }

    public NFeProcessadaDAO getNFeProcessadaDAO() {
        return nFeProcessadaDAO;
    }

    public NodoResourceDAO getNodoResourceDAO() {
        return nodoResourceDAO;
    }

    /**
     * Returns the same notaFiscalPropriaDAO as getDAONotaFiscalPropria.
     */
    public NotaFiscalPropriaDAO getNotaFiscalPropriaDAO() {
        return notaFiscalPropriaDAO;
    }

    /**
     * Returns the same notaFiscalTerceirosDAO as getDAONotaFiscalTerceiros.
     */
    public NotaFiscalTerceirosDAO getNotaFiscalTerceirosDAO() {
        return notaFiscalTerceirosDAO;
    }

    /**
     * Keyed by ObrigICMSRecolher. It is distinct from the typed itemObrigIcmsRecolherDAO and the
     * ObrigICMSDifalRecolher entry.
     */
    public BaseDAO getObrigIcmsRecolherDAO() {
        return getDAO(ObrigICMSRecolher.class);
    }

    /**
     * Keyed by ObservacaoEstNota; the class spells the last part in capitals.
     */
    public BaseDAO getObservacaoEstnotaDAO() {
        return getDAO(ObservacaoEstNota.class);
    }

    /**
     * Keyed by ObservacaoOrdemCompra. It is independent of the typed ordemCompraDAO.
     */
    public BaseDAO getObsOrdemCompraDAO() {
        return getDAO(ObservacaoOrdemCompra.class);
    }

    public OpcoesContabeisBaixaTitDAO getOpcoesContabeisBaixaTitDAO() {
        return opcoesContabeisBaixaTitDAO;
    }

    /**
     * Keyed by OpcoesVendas, the plural class behind this singular getter name.
     */
    public BaseDAO getOpcoesVendaDAO() {
        return getDAO(OpcoesVendas.class);
    }

    public OrdemCompraDAO getOrdemCompraDAO() {
        return ordemCompraDAO;
    }

    public OrdemServicoProdLinhaProdDAO getOrdemServicoProdLinhaProdDAO() {
        return ordemServicoProdLinhaProdDAO;
    }

    /**
     * Returns the typed field but declares BaseDAO as the return type. Callers see only BaseDAO
     * members unless they cast back to OrdemServicoProdEncDAO.
     */
    public BaseDAO getOrdemServicoProdSobEncDAO() {
        return ordemServicoProdSobEncDAO;
    }

    public OutroCredorDAO getOutroCredorDAO() {
        return outroCredorDAO;
    }

    public OutroDevedorDAO getOutroDevedorDAO() {
        return outroDevedorDAO;
    }

    public PagtoTranspAgregadoDAO getPagtoTranspAgregadoDAO() {
        return pagtoTranspAgregadoDAO;
    }

    /**
     * Same cached BaseDAO for Pedido as getDAOPedido.
     */
    public BaseDAO getPedidoDAO() {
        return getDAO(Pedido.class);
    }

    public PerfilSpedFiscalDAO getPerfilSpedFiscalDAO() {
        return perfilSpedFiscalDAO;
    }

    public PerguntasRespostasDAO getPerguntasRespostasDAO() {
        return perguntasRespostasDAO;
    }

    /**
     * Plain DAO over PeriodoEmissaoNFe. getPeriodoFaturamentoDAO keys another class.
     */
    public BaseDAO getPeriodoEmissaoNFeDAO() {
        return getDAO(PeriodoEmissaoNFe.class);
    }

    public BaseDAO getPeriodoFaturamentoDAO() {
        return getDAO(PeriodoFaturamento.class);
    }

    /**
     * Returns the same pessoaDAO as getDAOPessoa.
     */
    public PessoaDAO getPessoaDAO() {
        return pessoaDAO;
    }

    public PlanejamentoProdLinhaProdDAO getPlanejamentoProdLinhaProdDAO() {
        return planejamentoProdLinhaProdDAO;
    }

    public PlanejTempoTrabalhoPCPDAO getPlanejTempoTrabalhoPCPDAO() {
        return planejTempoTrabalhoPCPDAO;
    }

    public PlanoContaGerencialDAO getPlanoContaGerencialDAO() {
        return planoContaGerencialDAO;
    }

    public PlanoContaSpedDAO getPlanoContaSpedDAO() {
        return planoContaSpedDAO;
    }

    public PracaPedagioDAO getPracaPedagioDAO() {
        return pracaPedagioDAO;
    }

    public PreVendaCupomFiscalDAO getPreVendaCupomFiscalDAO() {
        return preVendaCupomFiscalDAO;
    }

    public PrevisaoGrupoSituacaoDAO getPrevisaoGrupoSituacaoDAO() {
        return previsaoGrupoSituacaoDAO;
    }

    public PrevVendasClassClienteDAO getPrevVendasClassClienteDAO() {
        return prevVendasClassClienteDAO;
    }

    public PrevVendasClassProdDAO getPrevVendasClassProdDAO() {
        return prevVendasClassProdDAO;
    }

    public PrevVendasClassRepDAO getPrevVendasClassRepDAO() {
        return prevVendasClassRepDAO;
    }

    public PrevVendasProdutoDAO getPrevVendasProdutoDAO() {
        return prevVendasProdutoDAO;
    }

    public PrevVendasRegiaoDAO getPrevVendasRegiaoDAO() {
        return prevVendasRegiaoDAO;
    }

    public PrevVendasSegmentoDAO getPrevVendasSegmentoDAO() {
        return prevVendasSegmentoDAO;
    }

    public PrevVendasUfDAO getPrevVendasUfDAO() {
        return prevVendasUfDAO;
    }

    public ProcedenciaSolicitacaoContatoDAO getProcedenciaSolicitacaoContatoDAO() {
        return procedenciaSolicitacaoContatoDAO;
    }

    public ProcedimentosTriggerBDDAO getProcedimentosTriggerBDDAO() {
        return procedimentosTriggerBDDAO;
    }

    public ProcessoFiscalDAO getProcessoFiscalDAO() {
        return processoFiscalDAO;
    }

    public ProcuradorDAO getProcuradorDAO() {
        return procuradorDAO;
    }

    /**
     * Typed ProdutoDAO. getDAOProduto returns a separate plain DAO over Produto, so the two hold
     * separate state.
     */
    public ProdutoDAO getProdutoDAO() {
        return produtoDAO;
    }

    public ProdutoGradeDAO getProdutoGradeDAO() {
        return produtoGradeDAO;
    }

    public RacaCorDAO getRacaCorDAO() {
        return racaCorDAO;
    }

    public RamoAtividadeDAO getRamoAtividadeDAO() {
        return ramoAtividadeDAO;
    }

    public ReceitaAgronomicaDAO getReceitaAgronomicaDAO() {
        return receitaAgronomicaDAO;
    }

    public RegiaoDAO getRegiaoDAO() {
        return regiaoDAO;
    }

    public RegimeTributarioDAO getRegimeTributarioDAO() {
        return regimeTributarioDAO;
    }

    public RelacaoEquipamentoDAO getRelacaoEquipamentoDAO() {
        return relacaoEquipamentoDAO;
    }

    public RelacionamentoPessoaDAO getRelacionamentoPessoaDAO() {
        return relacionamentoPessoaDAO;
    }

    public RequisicoesDAO getRequisicoesDAO() {
        return requisicoesDAO;
    }

    public RotaApoioDAO getRotaApoioDAO() {
        return rotaApoioDAO;
    }

    public RoteiroProducaoDAO getRoteiroProducaoDAO() {
        return roteiroProducaoDAO;
    }

    public RpsDAO getRpsDAO() {
        return rpsDAO;
    }

    public SaidaNotasDAO getSaidaNotasDAO() {
        return saidaNotasDAO;
    }

    public ScriptsVersoesMentorContDAO getScriptsVersoesMentorContDAO() {
        return scriptsVersoesMentorContDAO;
    }

    public ServicoManutencaoDAO getServicoManutencaoDAO() {
        return servicoManutencaoDAO;
    }

    public SituacaoCobrancaDAO getSituacaoCobrancaDAO() {
        return situacaoCobrancaDAO;
    }

    public SituacaoCteDAO getSituacaoCteDAO() {
        return situacaoCteDAO;
    }

    public SituacaoPedidosDAO getSituacaoPedidosDAO() {
        return situacaoPedidosDAO;
    }

    /**
     * Returns subdivisaoOSLinhaProdDAO. The getter name carries an extra Prod and different
     * capitals.
     */
    public SubdivisaoOSLinhaProdDAO getSubDivisaoOSProdLinhaProdDAO() {
        return subdivisaoOSLinhaProdDAO;
    }

    public SubDivisaoOsProdSobEncDAO getSubDivisaoOsProdSobEncDAO() {
        return subDivisaoOsProdSobEncDAO;
    }

    /**
     * Returns the same subEspecieDAO as getDAOSubEspecie.
     */
    public SubEspecieDAO getSubEspecieDAO() {
        return subEspecieDAO;
    }

    public TabelaINSSDAO getTabelaINSSDAO() {
        return tabelaINSSDAO;
    }

    public TabelaIRRFDAO getTabelaIRRFDAO() {
        return tabelaIRRFDAO;
    }

    public TabelaPrecoCupomFiscalDAO getTabelaPrecoCupomFiscalDAO() {
        return tabelaPrecoCupomFiscalDAO;
    }

    /**
     * Returns the same tabelaPrecoCupomFiscalProdutoDAO as getDAOTabelaPrecoCupomFiscalProduto.
     */
    public TabelaPrecoCupomFiscalProdutoDAO getTabelaPrecoCupomFiscalProdutoDAO() {
        return tabelaPrecoCupomFiscalProdutoDAO;
    }

    public TecnicoAgricolaDAO getTecnicoAgricolaDAO() {
        return tecnicoAgricolaDAO;
    }

    public TipoAjusteApuracaoIcmsDAO getTipoAjusteApuracaoIcmsDAO() {
        return tipoAjusteApuracaoIcmsDAO;
    }

    public TipoBDVersaoDAO getTipoBDVersaoDAO() {
        return tipoBDVersaoDAO;
    }

    public TipoBemDAO getTipoBemDAO() {
        return tipoBemDAO;
    }

    public TipoCalculoDAO getTipoCalculoDAO() {
        return tipoCalculoDAO;
    }

    /**
     * Returns the same tipoCalculoEventoDAO as getDAOTipoCalculoEvento.
     */
    public TipoCalculoEventoDAO getTipoCalculoEventoDAO() {
        return tipoCalculoEventoDAO;
    }

    public TipoColaboradorDAO getTipoColaboradorDAO() {
        return tipoColaboradorDAO;
    }

    public TipoCteDAO getTipoCteDAO() {
        return tipoCteDAO;
    }

    public TipoDeficienciaDAO getTipoDeficienciaDAO() {
        return tipoDeficienciaDAO;
    }

    public TipoDepreciacaoDAO getTipoDepreciacaoDAO() {
        return tipoDepreciacaoDAO;
    }

    public TipoDocOriginarioCTeDAO getTipoDocOriginarioCTeDAO() {
        return tipoDocOriginarioCTeDAO;
    }

    public TipoEmissaoCTeDAO getTipoEmissaoCTeDAO() {
        return tipoEmissaoCTeDAO;
    }

    public TipoEmissaoNFeDAO getTipoEmissaoNFeDAO() {
        return tipoEmissaoNFeDAO;
    }

    public TipoEmpresaDAO getTipoEmpresaDAO() {
        return tipoEmpresaDAO;
    }

    public TipoEventoDAO getTipoEventoDAO() {
        return tipoEventoDAO;
    }

    public TipoFeriasDAO getTipoFeriasDAO() {
        return tipoFeriasDAO;
    }

    public TipoItemSpedDAO getTipoItemSpedDAO() {
        return tipoItemSpedDAO;
    }

    public TipoLancamentoFcontDAO getTipoLancamentoFcontDAO() {
        return tipoLancamentoFcontDAO;
    }

    public TipoModalDAO getTipoModalDAO() {
        return tipoModalDAO;
    }

    public TipoMovimentoDAO getTipoMovimentoDAO() {
        return tipoMovimentoDAO;
    }

    public TipoParentescoDAO getTipoParentescoDAO() {
        return tipoParentescoDAO;
    }

    public TipoProducaoDAO getTipoProducaoDAO() {
        return tipoProducaoDAO;
    }

    public TipoRpsDAO getTipoRpsDAO() {
        return tipoRpsDAO;
    }

    public TipoServicoDAO getTipoServicoDAO() {
        return tipoServicoDAO;
    }

    /**
     * Returns the same tituloDAO as getDAOTitulo.
     */
    public TituloDAO getTituloDAO() {
        return tituloDAO;
    }

    public TransportadorRedespachoDAO getTransportadorRedespachoDAO() {
        return transportadorRedespachoDAO;
    }

    /**
     * Same cached BaseDAO for UnidadeFederativa as getDAOUnidadeFederativa.
     */
    public BaseDAO getUnidadeFederativaDAO() {
        return getDAO(UnidadeFederativa.class);
    }

    public UnidadeMedidaCTeDAO getUnidadeMedidaCTeDAO() {
        return unidadeMedidaCTeDAO;
    }

    public UnidadeMedidaDAO getUnidadeMedidaDAO() {
        return unidadeMedidaDAO;
    }

    public ValoresDeclaratoriosDAO getValoresDeclaratoriosDAO() {
        return valoresDeclaratoriosDAO;
    }

    public VersaoLayoutSpedPisConfinsDAO getVersaoLayoutSpedPisConfinsDAO() {
        return versaoLayoutSpedPisConfinsDAO;
    }

    public VersaoMentorControleDAO getVersaoMentorControleDAO() {
        return versaoMentorControleDAO;
    }

    public VersaoMentorDAO getVersaoMentorDAO() {
        return versaoMentorDAO;
    }

    /**
     * This field sits among the methods, but Java still runs its initializer at construction,
     * after every field written above it. The class is referenced by full name because it is not
     * imported.
     */
    private final mentor.dao.impl.PeriodoAqFeriasColabDAO periodoAqFeriasColabDAO = new mentor.dao.impl.PeriodoAqFeriasColabDAO();

    public mentor.dao.impl.PeriodoAqFeriasColabDAO getPeriodoAqFeriasColabDAO() {
        return periodoAqFeriasColabDAO;
    }

    private final mentor.dao.impl.PeriodoFeriasDAO periodoFeriasDAO = new mentor.dao.impl.PeriodoFeriasDAO();

    public mentor.dao.impl.PeriodoFeriasDAO getPeriodoFeriasDAO() {
        return periodoFeriasDAO;
    }

    /**
     * Fully qualified, not imported. Like the other late fields, it is built once with the
     * singleton.
     */
    private final mentor.dao.impl.DAOPrevisaoFerias daoPrevisaoFerias = new mentor.dao.impl.DAOPrevisaoFerias();

    public mentor.dao.impl.DAOPrevisaoFerias getDAOPrevisaoFerias() {
        return daoPrevisaoFerias;
    }

    /**
     * Plain DAO over RescisaoComplementar, named inline by its full class name. It is separate
     * from both Recisao DAOs.
     */
    public BaseDAO getDAORescisaoComplementar() {
        return getDAO(com.touchcomp.basementor.model.vo.RescisaoComplementar.class);
    }

    /**
     * Typed and created eagerly at construction, like the alphabetical fields above.
     */
    private final mentor.dao.impl.DAOCadastroRateioPlanoSaude daoCadastroRateioPlanoSaude = new mentor.dao.impl.DAOCadastroRateioPlanoSaude();

    public mentor.dao.impl.DAOCadastroRateioPlanoSaude getDAOCadastroRateioPlanoSaude() {
        return daoCadastroRateioPlanoSaude;
    }

    /**
     * Plain DAO over CadastroRateioPensaoAlimenticia. It is independent of the typed
     * daoCadastroRateioPlanoSaude just above.
     */
    public BaseDAO getDAOCadastroRateioPensaoAlimenticia() {
        return getDAO(com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia.class);
    }

    /**
     * Both SPED fields are created at construction, and each has its own getter below.
     */
    private final mentor.dao.impl.SpedContabilDAO spedContabilDAO = new mentor.dao.impl.SpedContabilDAO();

    private final mentor.dao.impl.SpedFcontDAO spedFcontDAO = new mentor.dao.impl.SpedFcontDAO();

    public mentor.dao.impl.SpedContabilDAO getSpedContabilDAO() {
        return spedContabilDAO;
    }

    public mentor.dao.impl.SpedFcontDAO getSpedFcontDAO() {
        return spedFcontDAO;
    }

    /**
     * Plain DAO over IndiceGerencial. It is a different entry from IndiceEconomico.
     */
    public BaseDAO getDAOIndiceGerencial() {
        return getDAO(com.touchcomp.basementor.model.vo.IndiceGerencial.class);
    }

    /**
     * Imported at the top but declared here. It is still built eagerly when the singleton is
     * created.
     */
    private final SaldoEstoqueDAO saldoEstoqueDAO = new SaldoEstoqueDAO();

    public SaldoEstoqueDAO getSaldoEstoqueDAO() {
        return saldoEstoqueDAO;
    }

    /**
     * Typed RecepcaoMercadoriasDAO. It is separate from the plain CriticasRecepcaoMercadorias DAO.
     */
    private final RecepcaoMercadoriasDAO recepcaoMercadoriasDAO = new RecepcaoMercadoriasDAO();

    public RecepcaoMercadoriasDAO getRecepcaoMercadoriasDAO() {
        return recepcaoMercadoriasDAO;
    }

    private final mentor.dao.impl.GrupodeBaixaDAO grupodeBaixaDAO = new mentor.dao.impl.GrupodeBaixaDAO();

    public mentor.dao.impl.GrupodeBaixaDAO getGrupodeBaixaDAO() {
        return grupodeBaixaDAO;
    }

    /**
     * Typed DAOExportacaoImportacaoDados. It is a different object from
     * daoExportarImportarDadosBI, returned by getDAOExportarImportarDadosBI.
     */
    private final DAOExportacaoImportacaoDados daoExportacaoImportacaoDados = new DAOExportacaoImportacaoDados();

    public DAOExportacaoImportacaoDados getDAOExportacaoImportacaoDados() {
        return daoExportacaoImportacaoDados;
    }

    /**
     * Plain DAO over SuiteVersao, created on demand.
     */
    public BaseDAO getDAOSuiteVersao() {
        return getDAO(SuiteVersao.class);
    }

    /**
     * Plain DAO over NFCe. It is a separate map entry from NFCeControleCaixa.
     */
    public BaseDAO getDAONFCe() {
        return getDAO(com.touchcomp.basementor.model.vo.NFCe.class);
    }

    /**
     * Typed inutilizacaoNumeracaoNFeDAO. It is separate from inutilizacaoNumeracaoCTeDAO and built
     * at construction like it.
     */
    private final mentor.dao.impl.InutilizacaoNumeracaoNFeDAO inutilizacaoNumeracaoNFeDAO = new mentor.dao.impl.InutilizacaoNumeracaoNFeDAO();

    public mentor.dao.impl.InutilizacaoNumeracaoNFeDAO getInutilizacaoNumeracaoNFeDAO() {
        return inutilizacaoNumeracaoNFeDAO;
    }

    /**
     * Last typed field. It is created at construction with the rest, so a failure in its
     * constructor would also stop DAOFactory from initializing.
     */
    private final mentor.dao.impl.DAOExclusaoNotaPropria daoExclusaoNotaPropria = new mentor.dao.impl.DAOExclusaoNotaPropria();

    public mentor.dao.impl.DAOExclusaoNotaPropria getDAOExclusaoNotaPropria() {
        return daoExclusaoNotaPropria;
    }
}
