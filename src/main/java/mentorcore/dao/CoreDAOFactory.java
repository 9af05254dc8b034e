package mentorcore.dao;

import com.touchcomp.basementor.model.vo.AdicionaisContratoLocacao;
import com.touchcomp.basementor.model.vo.AdvertenciaColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.Aidf;
import com.touchcomp.basementor.model.vo.AjusteContribuicaoPrevidenciaPisCofins;
import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoCustoProvisao;
import com.touchcomp.basementor.model.vo.ApuracaoFolhaCompPosterior;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJPresumido;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJReal;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoPisM105;
import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.ApuracaoPisM350;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.ApuracaoPontoFolhaPagamento;
import com.touchcomp.basementor.model.vo.ApuracaoReinf;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.ArquivoNIS;
import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.ArquivoSerasa;
import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.AtualizacaoValoresVT;
import com.touchcomp.basementor.model.vo.AvaliadorExpTabExp;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BaixaMateriaisPedCom;
import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.BuscaCurriculo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CadastroArmario;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.CadastroExameColaborador;
import com.touchcomp.basementor.model.vo.CadastroLinhaLeite;
import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.CadastroProcessoFgts;
import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.CampanhaVendas;
import com.touchcomp.basementor.model.vo.CancAntecTitulos;
import com.touchcomp.basementor.model.vo.CaracteristicaFuncao;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CheckInOutVisita;
import com.touchcomp.basementor.model.vo.CheckList;
import com.touchcomp.basementor.model.vo.CheckListOpcao;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoAtestado;
import com.touchcomp.basementor.model.vo.ClassificacaoCentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoColaborador;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.ClassificacaoFornecedor;
import com.touchcomp.basementor.model.vo.ClassificacaoIndustria;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClassificacaoNecessidadeCompra;
import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.CodigoContribuicaoSocialPisCofins;
import com.touchcomp.basementor.model.vo.CodigoRecolhimentoGps;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ComunicaoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.CondicaoUsoEvtCTe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ConferenciaPedido;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConfigArquivosFiscais;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ConfiguracoesEventosHomolognet;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContasPisCofinsSpedCont;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ControleArmarioColaborador;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementor.model.vo.ControleCompraTicket;
import com.touchcomp.basementor.model.vo.ControleDeslocamentoVeicular;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ControleExamesPeriodicos;
import com.touchcomp.basementor.model.vo.ControleParcelamentoFgts;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.DapiRegimeRecolhimento;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementor.model.vo.DescricaoAtividadesColaboradores;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DiaRevisao;
import com.touchcomp.basementor.model.vo.DocRelFieldsType;
import com.touchcomp.basementor.model.vo.DocRelGroupFieldsType;
import com.touchcomp.basementor.model.vo.DocRelatorios;
import com.touchcomp.basementor.model.vo.EmbalagemProduto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ErroAverbacaoCte;
import com.touchcomp.basementor.model.vo.EsocAgenteCausadorCAT;
import com.touchcomp.basementor.model.vo.EsocAgenteCausadorSitGeradoraCAT;
import com.touchcomp.basementor.model.vo.EsocAtividadesPerigosasInsalubresEspeciais;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocCadastroReintegracao2298;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAtivid;
import com.touchcomp.basementor.model.vo.EsocContSindical;
import com.touchcomp.basementor.model.vo.EsocDoseUnidadeMedida;
import com.touchcomp.basementor.model.vo.EsocExtensaoDecisaoRubrica;
import com.touchcomp.basementor.model.vo.EsocFatoresRiscosMeioAmbTrab;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.EsocLocalAcidente;
import com.touchcomp.basementor.model.vo.EsocMotivoDesligamentoTSV;
import com.touchcomp.basementor.model.vo.EsocOrgaoClasse;
import com.touchcomp.basementor.model.vo.EsocParteAtingidaCAT;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocProcedimentosDiagnosticos;
import com.touchcomp.basementor.model.vo.EsocRegimeJornadaTrab;
import com.touchcomp.basementor.model.vo.EsocRespTreinamento;
import com.touchcomp.basementor.model.vo.EsocSituacaoGeradoraAcidente;
import com.touchcomp.basementor.model.vo.EsocTabelaProcessoOrigem;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.EsocTipoAcordoConvencao;
import com.touchcomp.basementor.model.vo.EsocTipoAvaliacaoFatorRisco;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.EsocTipoReintegracao;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoes;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoesColaboradores;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaude;
import com.touchcomp.basementor.model.vo.FechamentoPontoFolha;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaCnab;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.GeracaoArquivoGps;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVA;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVT;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.GeracaoDapi;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GerenciadoraTransporte;
import com.touchcomp.basementor.model.vo.GestaoEmprestimo;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.GrupoCFOPRel;
import com.touchcomp.basementor.model.vo.GrupoCaractFormulacao;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCentroCustoRel;
import com.touchcomp.basementor.model.vo.GrupoCentroEstoqueRel;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.GrupoClassClientesRel;
import com.touchcomp.basementor.model.vo.GrupoClassificacaoProdutosRel;
import com.touchcomp.basementor.model.vo.GrupoClientesRel;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoContrLocacao;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRel;
import com.touchcomp.basementor.model.vo.GrupoEspecieRel;
import com.touchcomp.basementor.model.vo.GrupoFabricantesRel;
import com.touchcomp.basementor.model.vo.GrupoFornecedoresRel;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivas;
import com.touchcomp.basementor.model.vo.GrupoIncidenciaIcmsRel;
import com.touchcomp.basementor.model.vo.GrupoLocalizacoesRel;
import com.touchcomp.basementor.model.vo.GrupoLogTitulos;
import com.touchcomp.basementor.model.vo.GrupoNCMRel;
import com.touchcomp.basementor.model.vo.GrupoNatOperacaoRel;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.GrupoPessoasRel;
import com.touchcomp.basementor.model.vo.GrupoPlanoContaGerencialRel;
import com.touchcomp.basementor.model.vo.GrupoProcSolicitacaoContatoRel;
import com.touchcomp.basementor.model.vo.GrupoProdutosRel;
import com.touchcomp.basementor.model.vo.GrupoRamoAtividadeRel;
import com.touchcomp.basementor.model.vo.GrupoRepresentantesRel;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.GrupoSubespecieRel;
import com.touchcomp.basementor.model.vo.GrupoTipoDocFinancRel;
import com.touchcomp.basementor.model.vo.GrupoTipoItemSpedRel;
import com.touchcomp.basementor.model.vo.GrupoUnidFederativaRel;
import com.touchcomp.basementor.model.vo.GrupoUsuariosMobile;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ImportacaoArquivoValeTransporte;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorRecolhimentoFgts;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegracaoPontoFolha;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervencaoBicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ItemTipoAdvertencia;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoFluxoCaixa;
import com.touchcomp.basementor.model.vo.LancamentoFreteOcorrencias;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.LancamentoVerbasRescisorias;
import com.touchcomp.basementor.model.vo.LeadTimeFornProdutoInfFiscal;
import com.touchcomp.basementor.model.vo.LeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaborador;
import com.touchcomp.basementor.model.vo.LogBloqueioDesbFatCte;
import com.touchcomp.basementor.model.vo.LogCliente;
import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LogLiberacaoNotaTerceiros;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteEventosCTe;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.ManutencaoMovFolhaFinalizado;
import com.touchcomp.basementor.model.vo.ManutencaoRotinasPeriodicasPessoas;
import com.touchcomp.basementor.model.vo.MedicaoTanqueCombustivel;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementor.model.vo.ModalidadeGeracaoGps;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloPneu;
import com.touchcomp.basementor.model.vo.ModoParcelamentoGps;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.MovPtoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.MsgComandosNFCe;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;
import com.touchcomp.basementor.model.vo.NFCeCaixa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoManifestoCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.NodoMobile;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoProcessoImportacao;
import com.touchcomp.basementor.model.vo.ObservacaoTransportador;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesCtf;
import com.touchcomp.basementor.model.vo.OpcoesCupomFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.OpcoesMobile;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.OpcoesSincMobileItem;
import com.touchcomp.basementor.model.vo.OperacoesRegimeCaixaSpedPisCofins;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamContabilNFCe;
import com.touchcomp.basementor.model.vo.ParamCreditoLoja;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalNatOperacao;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalSubEspecie;
import com.touchcomp.basementor.model.vo.ParamEventosRais;
import com.touchcomp.basementor.model.vo.ParamHistoricoLancCtb;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofins;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoAtivid;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoFatRisco;
import com.touchcomp.basementor.model.vo.ParametrizacaoCnab;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtfPessoa;
import com.touchcomp.basementor.model.vo.ParametrizacaoEcf;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoGuiaEventoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTC;
import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoCentroCusto;
import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PerfilIntegracaoPonto;
import com.touchcomp.basementor.model.vo.Periodicidade;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanejVendasProd;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;
import com.touchcomp.basementor.model.vo.PlrParametrizacaoArea;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PontoAnaliseLeite;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.PrevisaoFinanceiraFerias;
import com.touchcomp.basementor.model.vo.PrevisaoImpostosNCMNBM;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementor.model.vo.ProdLocCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.ProformeInvoice;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.ProjetoPCP;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.ProvisaoJuros;
import com.touchcomp.basementor.model.vo.QuadroVagas;
import com.touchcomp.basementor.model.vo.QuitacaoUmTercoFerias;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementor.model.vo.ReceitaRegimeCaixaSpedPisCofins;
import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.ReinfAjusteContribPrev;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementor.model.vo.ReinfNaturezaRendimento;
import com.touchcomp.basementor.model.vo.ReinfR2060Ajuste;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;
import com.touchcomp.basementor.model.vo.ReinfServicoConstrucaoCivil;
import com.touchcomp.basementor.model.vo.ReinfTipoDeducao4010;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacaoDependenciaPensao;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabCustodiaCheque;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RotinasCalculoPlr;
import com.touchcomp.basementor.model.vo.SaldoContaAno;
import com.touchcomp.basementor.model.vo.SecfCnc;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfMoeda;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfTipoDeducaoIncentivada;
import com.touchcomp.basementor.model.vo.SecfTipoDoacao;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.ServidorAcessoRemoto;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SituacaoCliente;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SpedContabilTipoDoc;
import com.touchcomp.basementor.model.vo.StatusExameColaborador;
import com.touchcomp.basementor.model.vo.StatusFisicoImportacao;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.StatusRelPessoaContato;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.SubLocalizacaoProdutos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SuspensaoFerias;
import com.touchcomp.basementor.model.vo.TabelaAtualizacaoPlanoSaude;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import com.touchcomp.basementor.model.vo.TabelaDescontoHomolognet;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TabelaJurosCooperado;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigo;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromoCupom;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamica;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamicaCond;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementor.model.vo.TabelaRubricaHomolognet;
import com.touchcomp.basementor.model.vo.TabelaValoresPlanoSaude;
import com.touchcomp.basementor.model.vo.TagCartCorrecaoPai;
import com.touchcomp.basementor.model.vo.TanqueCombustivel;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.TipoAlteracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.TipoApontamentoKM;
import com.touchcomp.basementor.model.vo.TipoAposentadoriaEspecial;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.TipoCarga;
import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;
import com.touchcomp.basementor.model.vo.TipoCheckInOutVisita;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.TipoDependente;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.TipoEventoAdmissao;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.TipoItemContratoLocacao;
import com.touchcomp.basementor.model.vo.TipoItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoAutorizacaoRetirada;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.TipoPagamentoPensao;
import com.touchcomp.basementor.model.vo.TipoParentescoColaborador;
import com.touchcomp.basementor.model.vo.TipoPesquisa;
import com.touchcomp.basementor.model.vo.TipoPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoProspeccaoVenda;
import com.touchcomp.basementor.model.vo.TipoPunicaoAdvertencia;
import com.touchcomp.basementor.model.vo.TipoRecolhimentoPrevidencia;
import com.touchcomp.basementor.model.vo.TipoRemessaCnab;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;
import com.touchcomp.basementor.model.vo.TipoTransportadorMDFe;
import com.touchcomp.basementor.model.vo.TipoValorCalculoCiap;
import com.touchcomp.basementor.model.vo.TipoValoresTitulos;
import com.touchcomp.basementor.model.vo.TipoVariavelCodAuxProduto;
import com.touchcomp.basementor.model.vo.TipoVeiculo;
import com.touchcomp.basementor.model.vo.TipoVeiculoCte;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloArquivoSerasa;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEnc;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLin;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.TutoriaisDicas;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedidaFCI;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementor.model.vo.VerbasRescisorias;
import com.touchcomp.basementor.model.vo.VersaoServidorNFSe;
import com.touchcomp.basementor.model.vo.ViaTransporteDetImportacaoItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mentorcore.dao.impl.DAOBoletoTitulo;
import mentorcore.dao.impl.DAOFornecedor;
import mentorcore.dao.impl.DAOPessoa;
import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.dao.impl.DAORepresentante;
import mentorcore.dao.impl.DAOTipoMedidaCargaCte;
import mentorcore.dao.impl.DAOTransportador;

/**
 * Hands out the DAO of each entity; one instance per entity class.
 */
public class CoreDAOFactory {

    private static final CoreDAOFactory instance = new CoreDAOFactory();

    private final Map<Class, CoreBaseDAO> daos = new ConcurrentHashMap<>();

    /**
     * DAOs with their own queries, by DAO class.
     */
    private final Map<Class, CoreBaseDAO> special = new ConcurrentHashMap<>();

    public static CoreDAOFactory getInstance() {
        return instance;
    }

    /**
     * The DAO of any entity class.
     */
    public CoreBaseDAO getDAO(Class voClass) {
        return daos.computeIfAbsent(voClass, c -> new CoreBaseDAO() {
            @Override
            public Class getVOClass() {
                return c;
            }
        });
    }

    public CoreBaseDAO getDAOEmpresa() {
        return getDAO(Empresa.class);
    }

    public CoreBaseDAO getDAONodo() {
        return getDAO(Nodo.class);
    }

    public CoreBaseDAO getDAONodoGrupo() {
        return getDAO(NodoGrupo.class);
    }

    public CoreBaseDAO getDAOSerialSistema() {
        return getDAO(SerialSistema.class);
    }

    public CoreBaseDAO getDAOTipoCaracteristicaProduto() {
        return getDAO(TipoCaracteristicaProduto.class);
    }

    public CoreBaseDAO getDAOUsuario() {
        return getDAO(Usuario.class);
    }

    public CoreBaseDAO getDAOAdicionaisContratoLocacao() {
        return getDAO(AdicionaisContratoLocacao.class);
    }

    public CoreBaseDAO getDAOAdvertenciaColaborador() {
        return getDAO(AdvertenciaColaborador.class);
    }

    public CoreBaseDAO getDAOAfastamentoColaborador() {
        return getDAO(AfastamentoColaborador.class);
    }

    public CoreBaseDAO getDAOAgenciaValores() {
        return getDAO(AgenciaValores.class);
    }

    public CoreBaseDAO getDAOAgrupamentoCentroCusto() {
        return getDAO(AgrupamentoCentroCusto.class);
    }

    public CoreBaseDAO getDAOAidf() {
        return getDAO(Aidf.class);
    }

    public CoreBaseDAO getDAOAjusteContribuicaoPrevidenciariaPisCofins() {
        return getDAO(AjusteContribuicaoPrevidenciaPisCofins.class);
    }

    public CoreBaseDAO getDAOAliquotaSt() {
        return getDAO(AliquotaSt.class);
    }

    public CoreBaseDAO getDAOAnaliseCustoProd() {
        return getDAO(AnaliseCustoProd.class);
    }

    public CoreBaseDAO getDAOAnalisePrVendaProdTab() {
        return getDAO(AnalisePrVendaProdTab.class);
    }

    public CoreBaseDAO getDAOApuracaoCofinsM600() {
        return getDAO(ApuracaoCofinsM600.class);
    }

    public CoreBaseDAO getDAOApuracaoCofinsM800() {
        return getDAO(ApuracaoCofinsM800.class);
    }

    public CoreBaseDAO getDAOApuracaoComissaoCupomFiscal() {
        return getDAO(ApuracaoComissaoCupomFiscal.class);
    }

    public CoreBaseDAO getDAOApuracaoComissaoRep() {
        return getDAO(ApuracaoComissaoRepresentante.class);
    }

    public CoreBaseDAO getDAOApuracaoCustoProvisao() {
        return getDAO(ApuracaoCustoProvisao.class);
    }

    public CoreBaseDAO getDAOApuracaoFolhaCompPosterior() {
        return getDAO(ApuracaoFolhaCompPosterior.class);
    }

    public CoreBaseDAO getDAOApuracaoIRPJPresumido() {
        return getDAO(ApuracaoIRPJPresumido.class);
    }

    public CoreBaseDAO getDAOApuracaoIRPJReal() {
        return getDAO(ApuracaoIRPJReal.class);
    }

    public CoreBaseDAO getDAOApuracaoLocacaoContrato() {
        return getDAO(ApuracaoLocacaoContrato.class);
    }

    public CoreBaseDAO getDAOApuracaoPisM105() {
        return getDAO(ApuracaoPisM105.class);
    }

    public CoreBaseDAO getDAOApuracaoPisM210() {
        return getDAO(ApuracaoPisM210.class);
    }

    public CoreBaseDAO getDAOApuracaoPisM350() {
        return getDAO(ApuracaoPisM350.class);
    }

    public CoreBaseDAO getDAOApuracaoPisM400() {
        return getDAO(ApuracaoPisM400.class);
    }

    public CoreBaseDAO getDAOApuracaoPontoFolhaPagamento() {
        return getDAO(ApuracaoPontoFolhaPagamento.class);
    }

    public CoreBaseDAO getDAOApuracaoReinf() {
        return getDAO(ApuracaoReinf.class);
    }

    public CoreBaseDAO getDAOArquivamentoDocItens() {
        return getDAO(ArquivamentoDocItens.class);
    }

    public CoreBaseDAO getDAOArquivoNIS() {
        return getDAO(ArquivoNIS.class);
    }

    public CoreBaseDAO getDAOArquivoRais() {
        return getDAO(ArquivoRais.class);
    }

    public CoreBaseDAO getDAOArquivoRetornoCnab() {
        return getDAO(RetornoCnabCobranca.class);
    }

    public CoreBaseDAO getDAOArquivoSerasa() {
        return getDAO(ArquivoSerasa.class);
    }

    public CoreBaseDAO getDAOAtivoTipoPontoControle() {
        return getDAO(AtivoTipoPontoControle.class);
    }

    public CoreBaseDAO getDAOAtualizacaoValoresVT() {
        return getDAO(AtualizacaoValoresVT.class);
    }

    public CoreBaseDAO getDAOAvaliadorExpTabExp() {
        return getDAO(AvaliadorExpTabExp.class);
    }

    public CoreBaseDAO getDAOAvaliadorExpressoes() {
        return getDAO(AvaliadorExpressoes.class);
    }

    public CoreBaseDAO getDAOBaixaChequeteTerceiros() {
        return getDAO(BaixaChequeTerceiros.class);
    }

    public CoreBaseDAO getDAOBaixaMateriaisPedidoComercio() {
        return getDAO(BaixaMateriaisPedCom.class);
    }

    public CoreBaseDAO getDAOBandeiraCartaoNFe() {
        return getDAO(BandeiraCartaoNFe.class);
    }

    public CoreBaseDAO getDAOBandeiraTEF() {
        return getDAO(BandeiraTEF.class);
    }

    public CoreBaseDAO getDAOBem() {
        return getDAO(Bem.class);
    }

    public CoreBaseDAO getDAOBemTipoDepreciacao() {
        return getDAO(BemTipoDepreciacao.class);
    }

    public CoreBaseDAO getDAOBeneficioPensaoAlimenticia() {
        return getDAO(BeneficiarioPensaoAlimenticia.class);
    }

    public CoreBaseDAO getDAOBicoBombaCombustivel() {
        return getDAO(BicoBombaCombustivel.class);
    }

    public DAOBoletoTitulo getDAOBoletoTitulo() {
        return (DAOBoletoTitulo) special.computeIfAbsent(DAOBoletoTitulo.class, c -> new DAOBoletoTitulo());
    }

    public CoreBaseDAO getDAOBorderoChequesTerceiros() {
        return getDAO(BorderoChequesTerceiros.class);
    }

    public CoreBaseDAO getDAOBorderoTitulos() {
        return getDAO(BorderoTitulos.class);
    }

    public CoreBaseDAO getDAOBuscaCurriculo() {
        return getDAO(BuscaCurriculo.class);
    }

    public CoreBaseDAO getDAOBusinessIntelligence() {
        return getDAO(BusinessIntelligence.class);
    }

    public CoreBaseDAO getDAOCNAE() {
        return getDAO(CNAE.class);
    }

    public CoreBaseDAO getDAOCadastroArmario() {
        return getDAO(CadastroArmario.class);
    }

    public CoreBaseDAO getDAOCadastroBeneficioRefeicaoCesta() {
        return getDAO(CadastroBeneficioRefeicaoCesta.class);
    }

    public CoreBaseDAO getDAOCadastroConvencaoColetiva() {
        return getDAO(CadastroConvencaoColetiva.class);
    }

    public CoreBaseDAO getDAOCadastroEstabilidadeColaboradores() {
        return getDAO(CadastroEstabilidadesColaboradores.class);
    }

    public CoreBaseDAO getDAOCadastroExameColaborador() {
        return getDAO(CadastroExameColaborador.class);
    }

    public CoreBaseDAO getDAOCadastroLinhaLeite() {
        return getDAO(CadastroLinhaLeite.class);
    }

    public CoreBaseDAO getDAOCadastroLinhaTransporte() {
        return getDAO(CadastroLinhaTransporte.class);
    }

    public CoreBaseDAO getDAOCadastroMultiplosVinculos() {
        return getDAO(CadastroMultiplosVinculos.class);
    }

    public CoreBaseDAO getDAOCadastroNacionalObra() {
        return getDAO(CadastroNacionalObra.class);
    }

    public CoreBaseDAO getDAOCadastroPlanoSaude() {
        return getDAO(CadastroPlanoSaude.class);
    }

    public CoreBaseDAO getDAOCadastroProcessoFgts() {
        return getDAO(CadastroProcessoFgts.class);
    }

    public CoreBaseDAO getDAOCaixaFiscal() {
        return getDAO(CaixaFiscal.class);
    }

    public CoreBaseDAO getDAOCalculoComplementoSalario() {
        return getDAO(CalculoComplementoSalario.class);
    }

    public CoreBaseDAO getDAOCampanhaVendas() {
        return getDAO(CampanhaVendas.class);
    }

    public CoreBaseDAO getDAOCancAntecTitulos() {
        return getDAO(CancAntecTitulos.class);
    }

    public CoreBaseDAO getDAOCaracteristicaFuncao() {
        return getDAO(CaracteristicaFuncao.class);
    }

    public CoreBaseDAO getDAOCarteiraCobranca() {
        return getDAO(CarteiraCobranca.class);
    }

    public CoreBaseDAO getDAOCartoesConsumo() {
        return getDAO(CartoesConsumo.class);
    }

    public CoreBaseDAO getDAOCategoriaPessoa() {
        return getDAO(CategoriaPessoa.class);
    }

    public CoreBaseDAO getDAOCategoriaSEFIP() {
        return getDAO(CategoriaSefip.class);
    }

    public CoreBaseDAO getDAOCentroCusto() {
        return getDAO(CentroCusto.class);
    }

    public CoreBaseDAO getDAOCentroEstoque() {
        return getDAO(CentroEstoque.class);
    }

    public CoreBaseDAO getDAOCentroResultadoContFin() {
        return getDAO(CentroResultadoContFin.class);
    }

    public CoreBaseDAO getDAOCest() {
        return getDAO(Cest.class);
    }

    public CoreBaseDAO getDAOCfop() {
        return getDAO(Cfop.class);
    }

    public CoreBaseDAO getDAOCheckInOutVisita() {
        return getDAO(CheckInOutVisita.class);
    }

    public CoreBaseDAO getDAOCheckList() {
        return getDAO(CheckList.class);
    }

    public CoreBaseDAO getDAOCheckListOpcao() {
        return getDAO(CheckListOpcao.class);
    }

    public CoreBaseDAO getDAOChequeTerceiros() {
        return getDAO(ChequeTerceiros.class);
    }

    public CoreBaseDAO getDAOCidade() {
        return getDAO(Cidade.class);
    }

    public CoreBaseDAO getDAOClassificacaoAnaliseEstoque() {
        return getDAO(ClassificacaoAnaliseEstoque.class);
    }

    public CoreBaseDAO getDAOClassificacaoAtestado() {
        return getDAO(ClassificacaoAtestado.class);
    }

    public CoreBaseDAO getDAOClassificacaoCentroCusto() {
        return getDAO(ClassificacaoCentroCusto.class);
    }

    public CoreBaseDAO getDAOClassificacaoColaborador() {
        return getDAO(ClassificacaoColaborador.class);
    }

    public CoreBaseDAO getDAOClassificacaoEvtOsPCP() {
        return getDAO(ClassificacaoEvtOsPCP.class);
    }

    public CoreBaseDAO getDAOClassificacaoFornecedor() {
        return getDAO(ClassificacaoFornecedor.class);
    }

    public CoreBaseDAO getDAOClassificacaoIndustria() {
        return getDAO(ClassificacaoIndustria.class);
    }

    public CoreBaseDAO getDAOClassificacaoMarketing() {
        return getDAO(ClassificacaoMarketing.class);
    }

    public CoreBaseDAO getDAOClassificacaoNecessidadeCompra() {
        return getDAO(ClassificacaoNecessidadeCompra.class);
    }

    public CoreBaseDAO getDAOClassificacaoOrdemCompra() {
        return getDAO(ClassificacaoOrdemCompra.class);
    }

    public CoreBaseDAO getDAOClassificacaoRepresentantes() {
        return getDAO(ClassificacaoRepresentantes.class);
    }

    public CoreBaseDAO getDAOClassificacaoRotinaPeriodica() {
        return getDAO(ClassificacaoRotinaPeriodica.class);
    }

    public CoreBaseDAO getDAOCliente() {
        return getDAO(Cliente.class);
    }

    public CoreBaseDAO getDAOClienteFinancContSistemas() {
        return getDAO(ClienteFinancContSistemas.class);
    }

    public CoreBaseDAO getDAOClienteFinanceiroSocioAutorizado() {
        return getDAO(ClienteFinanceiroSocioAutorizado.class);
    }

    public CoreBaseDAO getDAOCodigoBarrasEmbProducao() {
        return getDAO(CodigoBarrasEmbProducao.class);
    }

    public CoreBaseDAO getDAOCodigoContribuicaoSocialPisCofins() {
        return getDAO(CodigoContribuicaoSocialPisCofins.class);
    }

    public CoreBaseDAO getDAOCodigoRecolhimentoGps() {
        return getDAO(CodigoRecolhimentoGps.class);
    }

    public CoreBaseDAO getDAOColaborador() {
        return getDAO(Colaborador.class);
    }

    public CoreBaseDAO getDAOColaboradorDadosFerias() {
        return getDAO(ColaboradorDadosFerias.class);
    }

    public CoreBaseDAO getDAOColaboradorSalario() {
        return getDAO(ColaboradorSalario.class);
    }

    public CoreBaseDAO getDAOComponenteFrete() {
        return getDAO(ComponenteFrete.class);
    }

    public CoreBaseDAO getDAOComunicacaoAcidenteTrabalho() {
        return getDAO(ComunicaoAcidenteTrabalho.class);
    }

    public CoreBaseDAO getDAOCondicaoUsoEvtCTe() {
        return getDAO(CondicaoUsoEvtCTe.class);
    }

    public CoreBaseDAO getDAOCondicoesPagamento() {
        return getDAO(CondicoesPagamento.class);
    }

    public CoreBaseDAO getDAOConfModeloFichaTecnicaProduto() {
        return getDAO(ConfModeloFichaTecnicaProduto.class);
    }

    public CoreBaseDAO getDAOConfPlanilhaExcelCotCompra() {
        return getDAO(ConfPlanilhaExcelCotCompra.class);
    }

    public CoreBaseDAO getDAOConfPlanilhaExcelEventos() {
        return getDAO(ConfPlanilhaExcelEventos.class);
    }

    public CoreBaseDAO getDAOConferenciaNFTerceiros() {
        return getDAO(ConferenciaNFTerceiros.class);
    }

    public CoreBaseDAO getDAOConferenciaPedido() {
        return getDAO(ConferenciaPedido.class);
    }

    public CoreBaseDAO getDAOConfiGerarLoteAutoProd() {
        return getDAO(ConfiGerarLoteAutoProd.class);
    }

    public CoreBaseDAO getDAOConfigArquivosFiscais() {
        return getDAO(ConfigArquivosFiscais.class);
    }

    public CoreBaseDAO getDAOConfigServicosTerceiros() {
        return getDAO(ConfigServicosTerceiros.class);
    }

    public CoreBaseDAO getDAOConfigValPedidos() {
        return getDAO(ConfigValPedidos.class);
    }

    public CoreBaseDAO getDAOConfiguracaoLiberacaoOrdemCompra() {
        return getDAO(ConfiguracaoLiberacaoOrdemCompra.class);
    }

    public CoreBaseDAO getDAOConfiguracoesEventosHomolognet() {
        return getDAO(ConfiguracoesEventosHomolognet.class);
    }

    public CoreBaseDAO getDAOConjuntoTransportador() {
        return getDAO(ConjuntoTransportador.class);
    }

    public CoreBaseDAO getDAOConsultaNFeDest() {
        return getDAO(ConsultaNFeDest.class);
    }

    public CoreBaseDAO getDAOConsultaNFeDestNFeAut() {
        return getDAO(ConsultaNFeDestNFeAut.class);
    }

    public CoreBaseDAO getDAOConsumoAtivo() {
        return getDAO(ConsumoAtivo.class);
    }

    public CoreBaseDAO getDAOContaValores() {
        return getDAO(ContaValores.class);
    }

    public CoreBaseDAO getDAOContasPisCofinsSpedCont() {
        return getDAO(ContasPisCofinsSpedCont.class);
    }

    public CoreBaseDAO getDAOContratoLocacaoBem() {
        return getDAO(ContratoLocacaoBem.class);
    }

    public CoreBaseDAO getDAOControleArmarioColaborador() {
        return getDAO(ControleArmarioColaborador.class);
    }

    public CoreBaseDAO getDAOControleBancoHorasFolha() {
        return getDAO(ControleBancoHorasFolha.class);
    }

    public CoreBaseDAO getDAOControleCompraTicket() {
        return getDAO(ControleCompraTicket.class);
    }

    public CoreBaseDAO getDAOControleDeslocamentoVeicular() {
        return getDAO(ControleDeslocamentoVeicular.class);
    }

    public CoreBaseDAO getDAOControleEntrega() {
        return getDAO(ControleEntrega.class);
    }

    public CoreBaseDAO getDAOControleEntregaEquipamento() {
        return getDAO(ControleEntregaEquipamento.class);
    }

    public CoreBaseDAO getDAOControleEntregaNotaPropria() {
        return getDAO(ControleEntregaNotaPropria.class);
    }

    public CoreBaseDAO getDAOControleExamesPeriodico() {
        return getDAO(ControleExamesPeriodicos.class);
    }

    public CoreBaseDAO getDAOControleParcelamentoFgts() {
        return getDAO(ControleParcelamentoFgts.class);
    }

    public CoreBaseDAO getDAOConvenioPlanoSaude() {
        return getDAO(ConvenioPlanoSaude.class);
    }

    public CoreBaseDAO getDAOConversorExpressoesDinamico() {
        return getDAO(ConversorExpressoesDinamico.class);
    }

    public CoreBaseDAO getDAOCooperado() {
        return getDAO(Cooperado.class);
    }

    public CoreBaseDAO getDAOCotacaoCompra() {
        return getDAO(CotacaoCompra.class);
    }

    public CoreBaseDAO getDAOCotacaoMoeda() {
        return getDAO(CotacaoMoeda.class);
    }

    public CoreBaseDAO getDAOCte() {
        return getDAO(Cte.class);
    }

    public CoreBaseDAO getDAODadosFiscaisUF() {
        return getDAO(DadosFiscaisUF.class);
    }

    public CoreBaseDAO getDAODapiRegimeRecolhimento() {
        return getDAO(DapiRegimeRecolhimento.class);
    }

    public CoreBaseDAO getDAODeParaFornecedor() {
        return getDAO(DeParaFornecedor.class);
    }

    public CoreBaseDAO getDAODepartamentoColaborador() {
        return getDAO(DepartamentoColaborador.class);
    }

    public CoreBaseDAO getDAODependentePlanoSaude() {
        return getDAO(DependentePlanoSaude.class);
    }

    public CoreBaseDAO getDAODescricaoAtividadesColaboradoes() {
        return getDAO(DescricaoAtividadesColaboradores.class);
    }

    public CoreBaseDAO getDAODevolucaoVendas() {
        return getDAO(DevolucaoVendas.class);
    }

    public CoreBaseDAO getDAODiaRevisao() {
        return getDAO(DiaRevisao.class);
    }

    public CoreBaseDAO getDAODocRelFieldsType() {
        return getDAO(DocRelFieldsType.class);
    }

    public CoreBaseDAO getDAODocRelGroupFieldsType() {
        return getDAO(DocRelGroupFieldsType.class);
    }

    public CoreBaseDAO getDAODocRelatorios() {
        return getDAO(DocRelatorios.class);
    }

    public CoreBaseDAO getDAOEmbalagemProduto() {
        return getDAO(EmbalagemProduto.class);
    }

    public CoreBaseDAO getDAOEquipamento() {
        return getDAO(Equipamento.class);
    }

    public CoreBaseDAO getDAOErroAverbacaoCte() {
        return getDAO(ErroAverbacaoCte.class);
    }

    public CoreBaseDAO getDAOEsocAgenteCausadorCAT() {
        return getDAO(EsocAgenteCausadorCAT.class);
    }

    public CoreBaseDAO getDAOEsocAgenteCausadorSitGeradoraCAT() {
        return getDAO(EsocAgenteCausadorSitGeradoraCAT.class);
    }

    public CoreBaseDAO getDAOEsocAtividadesPerigosasInsalubresEspeciais() {
        return getDAO(EsocAtividadesPerigosasInsalubresEspeciais.class);
    }

    public CoreBaseDAO getDAOEsocCadastroMedicoResponsavel() {
        return getDAO(EsocCadastroMedicoResponsavel.class);
    }

    public CoreBaseDAO getDAOEsocCadastroReintegracao2298() {
        return getDAO(EsocCadastroReintegracao2298.class);
    }

    public CoreBaseDAO getDAOEsocCategoriaTrabalhador() {
        return getDAO(EsocCategoriaTrabalhador.class);
    }

    public CoreBaseDAO getDAOEsocCondAmbTrabAtivid() {
        return getDAO(EsocCondAmbTrabAtivid.class);
    }

    public CoreBaseDAO getDAOEsocContSindical() {
        return getDAO(EsocContSindical.class);
    }

    public CoreBaseDAO getDAOEsocDoseUnidadeMedida() {
        return getDAO(EsocDoseUnidadeMedida.class);
    }

    public CoreBaseDAO getDAOEsocExtensaoDecisaoRubrica() {
        return getDAO(EsocExtensaoDecisaoRubrica.class);
    }

    public CoreBaseDAO getDAOEsocFatoresRiscosMeioAmbTrab() {
        return getDAO(EsocFatoresRiscosMeioAmbTrab.class);
    }

    public CoreBaseDAO getDAOEsocIndicativoContPrevidenciario() {
        return getDAO(EsocIndicativoContPrevidenciario.class);
    }

    public CoreBaseDAO getDAOEsocLocalAcidente() {
        return getDAO(EsocLocalAcidente.class);
    }

    public CoreBaseDAO getDAOEsocMotivoDesligamentoTSV() {
        return getDAO(EsocMotivoDesligamentoTSV.class);
    }

    public CoreBaseDAO getDAOEsocOrgaoClasse() {
        return getDAO(EsocOrgaoClasse.class);
    }

    public CoreBaseDAO getDAOEsocParteAtingidaCAT() {
        return getDAO(EsocParteAtingidaCAT.class);
    }

    public CoreBaseDAO getDAOEsocPreEvento() {
        return getDAO(EsocPreEvento.class);
    }

    public CoreBaseDAO getDAOEsocProcedimentosDiagnosticos() {
        return getDAO(EsocProcedimentosDiagnosticos.class);
    }

    public CoreBaseDAO getDAOEsocRegimeJornadaTrab() {
        return getDAO(EsocRegimeJornadaTrab.class);
    }

    public CoreBaseDAO getDAOEsocRespTreinamento() {
        return getDAO(EsocRespTreinamento.class);
    }

    public CoreBaseDAO getDAOEsocSituacaoGeradoraAcidente() {
        return getDAO(EsocSituacaoGeradoraAcidente.class);
    }

    public CoreBaseDAO getDAOEsocTabelaProcessoOrigem() {
        return getDAO(EsocTabelaProcessoOrigem.class);
    }

    public CoreBaseDAO getDAOEsocTipoAcidenteTrabalho() {
        return getDAO(EsocTipoAcidenteTrabalho.class);
    }

    public CoreBaseDAO getDAOEsocTipoAcordoConvencao() {
        return getDAO(EsocTipoAcordoConvencao.class);
    }

    public CoreBaseDAO getDAOEsocTipoAvaliacaoFatorRisco() {
        return getDAO(EsocTipoAvaliacaoFatorRisco.class);
    }

    public CoreBaseDAO getDAOEsocTipoDependente() {
        return getDAO(EsocTipoDependente.class);
    }

    public CoreBaseDAO getDAOEsocTipoReintegracao() {
        return getDAO(EsocTipoReintegracao.class);
    }

    public CoreBaseDAO getDAOEsocTreinamentosCapacitacoes() {
        return getDAO(EsocTreinamentosCapacitacoes.class);
    }

    public CoreBaseDAO getDAOEsocTreinamentosCapacitacoesColaboradores() {
        return getDAO(EsocTreinamentosCapacitacoesColaboradores.class);
    }

    public CoreBaseDAO getDAOEspecie() {
        return getDAO(Especie.class);
    }

    public CoreBaseDAO getDAOEtiqItemProdutoEmbalagem() {
        return getDAO(EtiqItemProdutoEmbalagem.class);
    }

    public CoreBaseDAO getDAOEvento() {
        return getDAO(Evento.class);
    }

    public CoreBaseDAO getDAOEventoCTe() {
        return getDAO(EventoCTe.class);
    }

    public CoreBaseDAO getDAOEventoCooperado() {
        return getDAO(EventoCooperado.class);
    }

    public CoreBaseDAO getDAOEventoOSProdLinMult() {
        return getDAO(EventoOSProdLinMult.class);
    }

    public CoreBaseDAO getDAOEvtCTeCancelamento() {
        return getDAO(EvtCTeCancelamento.class);
    }

    public CoreBaseDAO getDAOEvtCTeCartaCorrecao() {
        return getDAO(EvtCTeCartaCorrecao.class);
    }

    public CoreBaseDAO getDAOExamePeriodo() {
        return getDAO(ExamePeriodo.class);
    }

    public CoreBaseDAO getDAOExclusaoLancamentoFolha() {
        return getDAO(ExclusaoLancamentoFolha.class);
    }

    public CoreBaseDAO getDAOExportacaoArquivoConveniosFolha() {
        return getDAO(ExportacaoArquivoConveniosFolha.class);
    }

    public CoreBaseDAO getDAOFabricante() {
        return getDAO(Fabricante.class);
    }

    public CoreBaseDAO getDAOFaseComercial() {
        return getDAO(FaseComercial.class);
    }

    public CoreBaseDAO getDAOFechamentoBeneficioVA() {
        return getDAO(FechamentoBeneficioVA.class);
    }

    public CoreBaseDAO getDAOFechamentoBeneficioVT() {
        return getDAO(FechamentoBeneficioVT.class);
    }

    public CoreBaseDAO getDAOFechamentoColaboradorVT() {
        return getDAO(FechamentoColaboradorVT.class);
    }

    public CoreBaseDAO getDAOFechamentoOrdemServicoCore() {
        return getDAO(FechamentoOrdemServico.class);
    }

    public CoreBaseDAO getDAOFechamentoPlanoSaude() {
        return getDAO(FechamentoPlanoSaude.class);
    }

    public CoreBaseDAO getDAOFechamentoPontoFolha() {
        return getDAO(FechamentoPontoFolha.class);
    }

    public CoreBaseDAO getDAOFechamentoVAColaborador() {
        return getDAO(FechamentoVAColaborador.class);
    }

    public CoreBaseDAO getDAOFeriasColaborador() {
        return getDAO(FeriasColaborador.class);
    }

    public CoreBaseDAO getDAOFichaTecnicaLoteFabricacao() {
        return getDAO(FichaTecnicaLoteFabricacao.class);
    }

    public CoreBaseDAO getDAOFinalidadeTransferenciaCnab() {
        return getDAO(FinalidadeTransferenciaCnab.class);
    }

    public CoreBaseDAO getDAOFolhaComplementarPeriodo() {
        return getDAO(FolhaComplementarPeriodo.class);
    }

    public CoreBaseDAO getDAOFormaPagamento() {
        return getDAO(FormaPagamento.class);
    }

    public CoreBaseDAO getDAOFormasPagCupomFiscal() {
        return getDAO(FormasPagCupomFiscal.class);
    }

    public DAOFornecedor getDAOFornecedor() {
        return (DAOFornecedor) special.computeIfAbsent(DAOFornecedor.class, c -> new DAOFornecedor());
    }

    public CoreBaseDAO getDAOFornecedoraImportacaoValeTransporte() {
        return getDAO(FornecedoraImportacaoValeTransporte.class);
    }

    public CoreBaseDAO getDAOFornecedoraTicketAlimentacao() {
        return getDAO(FornecedoraTicketAlimentacao.class);
    }

    public CoreBaseDAO getDAOFuncao() {
        return getDAO(Funcao.class);
    }

    public CoreBaseDAO getDAOFuncaoAssinanteSped() {
        return getDAO(FuncaoAssinanteSped.class);
    }

    public CoreBaseDAO getDAOFusoHorario() {
        return getDAO(FusoHorario.class);
    }

    public CoreBaseDAO getDAOGeracaoArquivoGps() {
        return getDAO(GeracaoArquivoGps.class);
    }

    public CoreBaseDAO getDAOGeracaoArquivoVA() {
        return getDAO(GeracaoArquivoVA.class);
    }

    public CoreBaseDAO getDAOGeracaoArquivoVT() {
        return getDAO(GeracaoArquivoVT.class);
    }

    public CoreBaseDAO getDAOGeracaoBoletoEnvioMassa() {
        return getDAO(GeracaoBoletoEnvioMassa.class);
    }

    public CoreBaseDAO getDAOGeracaoContaPessoa() {
        return getDAO(GeracaoContaPessoa.class);
    }

    public CoreBaseDAO getDAOGeracaoDapi() {
        return getDAO(GeracaoDapi.class);
    }

    public CoreBaseDAO getDAOGeracaoOutrosTitulosFolha() {
        return getDAO(GeracaoOutrosTitulosFolha.class);
    }

    public CoreBaseDAO getDAOGeracaoReciboRPA() {
        return getDAO(GeracaoReciboRpa.class);
    }

    public CoreBaseDAO getDAOGeracaoTitulos() {
        return getDAO(GeracaoTitulos.class);
    }

    public CoreBaseDAO getDAOGerenciadoraTransporte() {
        return getDAO(GerenciadoraTransporte.class);
    }

    public CoreBaseDAO getDAOGestaoEmprestimo() {
        return getDAO(GestaoEmprestimo.class);
    }

    public CoreBaseDAO getDAOGradeCor() {
        return getDAO(GradeCor.class);
    }

    public CoreBaseDAO getDAOGradeFormulaProduto() {
        return getDAO(GradeFormulaProduto.class);
    }

    public CoreBaseDAO getDAOGrupo() {
        return getDAO(Grupo.class);
    }

    public CoreBaseDAO getDAOGrupoApuracaoLocacao() {
        return getDAO(GrupoApuracaoLocacao.class);
    }

    public CoreBaseDAO getDAOGrupoApuracaoVlrContSistemas() {
        return getDAO(GrupoApuracaoVlrContSistemas.class);
    }

    public CoreBaseDAO getDAOGrupoCFOPRel() {
        return getDAO(GrupoCFOPRel.class);
    }

    public CoreBaseDAO getDAOGrupoCaractFormulacao() {
        return getDAO(GrupoCaractFormulacao.class);
    }

    public CoreBaseDAO getDAOGrupoCarteiraCobrRel() {
        return getDAO(GrupoCarteiraCobrRel.class);
    }

    public CoreBaseDAO getDAOGrupoCentroCustoRel() {
        return getDAO(GrupoCentroCustoRel.class);
    }

    public CoreBaseDAO getDAOGrupoCentroEstoqueRel() {
        return getDAO(GrupoCentroEstoqueRel.class);
    }

    public CoreBaseDAO getDAOGrupoCidades() {
        return getDAO(GrupoCidades.class);
    }

    public CoreBaseDAO getDAOGrupoClassClientesRel() {
        return getDAO(GrupoClassClientesRel.class);
    }

    public CoreBaseDAO getDAOGrupoClassificacaoProdutosRel() {
        return getDAO(GrupoClassificacaoProdutosRel.class);
    }

    public CoreBaseDAO getDAOGrupoClientesRel() {
        return getDAO(GrupoClientesRel.class);
    }

    public CoreBaseDAO getDAOGrupoCompensacaoTerceiros() {
        return getDAO(GrupoCompensacao.class);
    }

    public CoreBaseDAO getDAOGrupoCondicoesPagamentoRel() {
        return getDAO(GrupoCondicoesPagamentoRel.class);
    }

    public CoreBaseDAO getDAOGrupoContrLocacao() {
        return getDAO(GrupoContrLocacao.class);
    }

    public CoreBaseDAO getDAOGrupoEmpresa() {
        return getDAO(GrupoEmpresa.class);
    }

    public CoreBaseDAO getDAOGrupoEmpresasRel() {
        return getDAO(GrupoEmpresasRel.class);
    }

    public CoreBaseDAO getDAOGrupoEspecieRel() {
        return getDAO(GrupoEspecieRel.class);
    }

    public CoreBaseDAO getDAOGrupoFabricantesRel() {
        return getDAO(GrupoFabricantesRel.class);
    }

    public CoreBaseDAO getDAOGrupoFornecedoresRel() {
        return getDAO(GrupoFornecedoresRel.class);
    }

    public CoreBaseDAO getDAOGrupoFuncoesProdutivas() {
        return getDAO(GrupoFuncoesProdutivas.class);
    }

    public CoreBaseDAO getDAOGrupoIncidenciaIcmsRel() {
        return getDAO(GrupoIncidenciaIcmsRel.class);
    }

    public CoreBaseDAO getDAOGrupoLocalizacoesRel() {
        return getDAO(GrupoLocalizacoesRel.class);
    }

    public CoreBaseDAO getDAOGrupoLogTitulos() {
        return getDAO(GrupoLogTitulos.class);
    }

    public CoreBaseDAO getDAOGrupoNCMRel() {
        return getDAO(GrupoNCMRel.class);
    }

    public CoreBaseDAO getDAOGrupoNaturezasOperacaoRel() {
        return getDAO(GrupoNatOperacaoRel.class);
    }

    public CoreBaseDAO getDAOGrupoNecCompra() {
        return getDAO(GrupoNecCompra.class);
    }

    public CoreBaseDAO getDAOGrupoPessoasRel() {
        return getDAO(GrupoPessoasRel.class);
    }

    public CoreBaseDAO getDAOGrupoPlanoContaGerencialRel() {
        return getDAO(GrupoPlanoContaGerencialRel.class);
    }

    public CoreBaseDAO getDAOGrupoProcSolicitacaoContRel() {
        return getDAO(GrupoProcSolicitacaoContatoRel.class);
    }

    public CoreBaseDAO getDAOGrupoProdutosRel() {
        return getDAO(GrupoProdutosRel.class);
    }

    public CoreBaseDAO getDAOGrupoRamoAtividadeRel() {
        return getDAO(GrupoRamoAtividadeRel.class);
    }

    public CoreBaseDAO getDAOGrupoRepresentantesRel() {
        return getDAO(GrupoRepresentantesRel.class);
    }

    public CoreBaseDAO getDAOGrupoServicoRPS() {
        return getDAO(GrupoServicoRPS.class);
    }

    public CoreBaseDAO getDAOGrupoSubespecieRel() {
        return getDAO(GrupoSubespecieRel.class);
    }

    public CoreBaseDAO getDAOGrupoTipoDocFinancRel() {
        return getDAO(GrupoTipoDocFinancRel.class);
    }

    public CoreBaseDAO getDAOGrupoTipoItemSpedRel() {
        return getDAO(GrupoTipoItemSpedRel.class);
    }

    public CoreBaseDAO getDAOGrupoUnidFederativaRel() {
        return getDAO(GrupoUnidFederativaRel.class);
    }

    public CoreBaseDAO getDAOGrupoUsuariosMobile() {
        return getDAO(GrupoUsuariosMobile.class);
    }

    public CoreBaseDAO getDAOHistoricoHorarioColaborador() {
        return getDAO(HistoricoHorarioColaborador.class);
    }

    public CoreBaseDAO getDAOHistoricoPadrao() {
        return getDAO(HistoricoPadrao.class);
    }

    public CoreBaseDAO getDAOHorarioTrabalho() {
        return getDAO(HorarioTrabalho.class);
    }

    public CoreBaseDAO getDAOImportacaoArquivoValeTransporte() {
        return getDAO(ImportacaoArquivoValeTransporte.class);
    }

    public CoreBaseDAO getDAOImpressoraFiscal() {
        return getDAO(ImpressoraFiscal.class);
    }

    public CoreBaseDAO getDAOIncidenciaIcms() {
        return getDAO(IncidenciaIcms.class);
    }

    public CoreBaseDAO getDAOIncidenciaPisCofins() {
        return getDAO(IncidenciaPisCofins.class);
    }

    public CoreBaseDAO getDAOIndicadorRecolhimentoFgts() {
        return getDAO(IndicadorRecolhimentoFgts.class);
    }

    public CoreBaseDAO getDAOInfAdicionalProduto() {
        return getDAO(InfAdicionalProduto.class);
    }

    public CoreBaseDAO getDAOIntegracaoAdiantamentoViagem() {
        return getDAO(IntegracaoAdiantamentoViagem.class);
    }

    public CoreBaseDAO getDAOIntegracaoComunicadoProducao() {
        return getDAO(IntegracaoComunicadoProducao.class);
    }

    public CoreBaseDAO getDAOIntegracaoPontoEletronico() {
        return getDAO(IntegracaoPontoFolha.class);
    }

    public CoreBaseDAO getDAOIntervaloControleCont() {
        return getDAO(IntervaloControleCont.class);
    }

    public CoreBaseDAO getDAOIntervaloControleGer() {
        return getDAO(IntervaloControleGer.class);
    }

    public CoreBaseDAO getDAOIntervencaoBicoBombaCombustivel() {
        return getDAO(IntervencaoBicoBombaCombustivel.class);
    }

    public CoreBaseDAO getDAOItemAgrupamentoCentroCusto() {
        return getDAO(ItemAgrupamentoCentroCusto.class);
    }

    public CoreBaseDAO getDAOItemCiapDepreciacaoBaixaBem() {
        return getDAO(ItemCiapDepreciacaoBaixaBem.class);
    }

    public CoreBaseDAO getDAOItemLancGerencialFolha() {
        return getDAO(ItemLancGerencialFolha.class);
    }

    public CoreBaseDAO getDAOItemLeituraArquivoPonto() {
        return getDAO(ItemLeituraArquivoPonto.class);
    }

    public CoreBaseDAO getDAOItemManutencaoRotinasPeriodicas() {
        return getDAO(ItemManutencaoRotinasPessoas.class);
    }

    public CoreBaseDAO getDAOItemModeloFichaTecnica() {
        return getDAO(ItemModeloFichaTecnica.class);
    }

    public CoreBaseDAO getDAOItemNotaPropria() {
        return getDAO(ItemNotaFiscalPropria.class);
    }

    public CoreBaseDAO getDAOItemProdutoEmbalagem() {
        return getDAO(ItemProdutoEmbalagem.class);
    }

    public CoreBaseDAO getDAOItemRemessaFolhaCnab() {
        return getDAO(ItemRemessaFolhaCnab.class);
    }

    public CoreBaseDAO getDAOItemServicoRPS() {
        return getDAO(ItemServicoRPS.class);
    }

    public CoreBaseDAO getDAOItemTipoAdvertencia() {
        return getDAO(ItemTipoAdvertencia.class);
    }

    public CoreBaseDAO getDAOKitProdutos() {
        return getDAO(KitProdutos.class);
    }

    public CoreBaseDAO getDAOLancContAdicDocFinanceiro() {
        return getDAO(LancContAdicDocFinanceiro.class);
    }

    public CoreBaseDAO getDAOLancamentoCentroCusto() {
        return getDAO(LancamentoCentroCusto.class);
    }

    public CoreBaseDAO getDAOLancamentoComissaoRepresentante() {
        return getDAO(LancamentoComissaoRepresentante.class);
    }

    public CoreBaseDAO getDAOLancamentoFreteOcorrencias() {
        return getDAO(LancamentoFreteOcorrencias.class);
    }

    public CoreBaseDAO getDAOLancamentoRubricaEmFolha() {
        return getDAO(LancamentoRubricaEmFolha.class);
    }

    public CoreBaseDAO getDAOLancamentoVerbasRescisorias() {
        return getDAO(LancamentoVerbasRescisorias.class);
    }

    public CoreBaseDAO getDAOLeadTimeFornProdutoInfFiscal() {
        return getDAO(LeadTimeFornProdutoInfFiscal.class);
    }

    public CoreBaseDAO getDAOLeituraArquivoPonto() {
        return getDAO(LeituraArquivoPonto.class);
    }

    public CoreBaseDAO getDAOLiberacaoMTC() {
        return getDAO(LiberacaoMTC.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceiros() {
        return getDAO(LiberacaoNFTerceiros.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosFinanceiro() {
        return getDAO(LiberacaoNFTerceirosFinanceiro.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosFiscal() {
        return getDAO(LiberacaoNFTerceirosFiscal.class);
    }

    public CoreBaseDAO getDAOLiberacaoNFTerceirosQualidade() {
        return getDAO(LiberacaoNFTerceirosQualidade.class);
    }

    public CoreBaseDAO getDAOLiberacaoNecCompra() {
        return getDAO(LiberacaoNecCompra.class);
    }

    public CoreBaseDAO getDAOLiberacaoNecCompraItem() {
        return getDAO(LiberacaoNecCompraItem.class);
    }

    public CoreBaseDAO getDAOLiberacaoOrdemCompraItem() {
        return getDAO(LiberacaoOrdemCompraItem.class);
    }

    public CoreBaseDAO getDAOLiberacaoTitulos() {
        return getDAO(LiberacaoTitulos.class);
    }

    public CoreBaseDAO getDAOLicencaRemuneradaColaborador() {
        return getDAO(LicencaRemuneradaColaborador.class);
    }

    public CoreBaseDAO getDAOLinhaTransporteColaborador() {
        return getDAO(LinhaTransporteColaborador.class);
    }

    public CoreBaseDAO getDAOLocalTicketAtendTouch() {
        return getDAO(LocalTicketAtendTouch.class);
    }

    public CoreBaseDAO getDAOLocalTrabalhoColaborador() {
        return getDAO(LocalTrabalhoColaborador.class);
    }

    public CoreBaseDAO getDAOLogBloqueioDesbFatCte() {
        return getDAO(LogBloqueioDesbFatCte.class);
    }

    public CoreBaseDAO getDAOLogCliente() {
        return getDAO(LogCliente.class);
    }

    public CoreBaseDAO getDAOLogCobrancaTitulos() {
        return getDAO(LogCobrancaTitulos.class);
    }

    public CoreBaseDAO getDAOLogCotacaoCompra() {
        return getDAO(LogCotacaoCompra.class);
    }

    public CoreBaseDAO getDAOLogExclusaoFechamentoPeriodo() {
        return getDAO(LogExclusaoFechamentoPeriodo.class);
    }

    public CoreBaseDAO getDAOLogLiberacaoNotaTerceiros() {
        return getDAO(LogLiberacaoNotaTerceiros.class);
    }

    public CoreBaseDAO getDAOLogTitulos() {
        return getDAO(LogTitulos.class);
    }

    public CoreBaseDAO getDAOLoteContabil() {
        return getDAO(LoteContabil.class);
    }

    public CoreBaseDAO getDAOLoteEventosCTe() {
        return getDAO(LoteEventosCTe.class);
    }

    public CoreBaseDAO getDAOLoteFabricacao() {
        return getDAO(LoteFabricacao.class);
    }

    public CoreBaseDAO getDAOLoteFaturamentoManifestoCte() {
        return getDAO(LoteFaturamentoManifestoCte.class);
    }

    public CoreBaseDAO getDAOManifestoCteEletronicoCore() {
        return getDAO(ManifestoCteEletronico.class);
    }

    public CoreBaseDAO getDAOManutencaoEventoColaborador() {
        return getDAO(ManutencaoEventoColaborador.class);
    }

    public CoreBaseDAO getDAOManutencaoMovFolhaFinalizado() {
        return getDAO(ManutencaoMovFolhaFinalizado.class);
    }

    public CoreBaseDAO getDAOManutencaoRotinasPeriodicasPessoas() {
        return getDAO(ManutencaoRotinasPeriodicasPessoas.class);
    }

    public CoreBaseDAO getDAOMedicaoTanqueCombustivel() {
        return getDAO(MedicaoTanqueCombustivel.class);
    }

    public CoreBaseDAO getDAOMeioPagamento() {
        return getDAO(MeioPagamento.class);
    }

    public CoreBaseDAO getDAOMensagensVersaoMentor() {
        return getDAO(MensagensVersaoMentor.class);
    }

    public CoreBaseDAO getDAOMetaControleGerencial() {
        return getDAO(MetaControleGerencial.class);
    }

    public CoreBaseDAO getDAOModalidadeGeracaoGps() {
        return getDAO(ModalidadeGeracaoGps.class);
    }

    public CoreBaseDAO getDAOModeloCheckList() {
        return getDAO(ModeloCheckList.class);
    }

    public CoreBaseDAO getDAOModeloDocFiscal() {
        return getDAO(ModeloDocFiscal.class);
    }

    public CoreBaseDAO getDAOModeloEmail() {
        return getDAO(ModeloEmail.class);
    }

    public CoreBaseDAO getDAOModeloFichaTecnicaContratoLocacao() {
        return getDAO(ModeloFichaTecnicaContratoLocacao.class);
    }

    public CoreBaseDAO getDAOModeloFiscalICMSST() {
        return getDAO(ModeloFiscalICMSST.class);
    }

    public CoreBaseDAO getDAOModeloFiscalIpi() {
        return getDAO(ModeloFiscalIpi.class);
    }

    public CoreBaseDAO getDAOModeloPneu() {
        return getDAO(ModeloPneu.class);
    }

    public CoreBaseDAO getDAOModoParcelamentoGps() {
        return getDAO(ModoParcelamentoGps.class);
    }

    public CoreBaseDAO getDAOMoeda() {
        return getDAO(Moeda.class);
    }

    public CoreBaseDAO getDAOMotivoAquisicaoPref() {
        return getDAO(MotivoAquisicaoPref.class);
    }

    public CoreBaseDAO getDAOMotivoDesoneracaoIcms() {
        return getDAO(MotivoDesoneracaoIcms.class);
    }

    public CoreBaseDAO getDAOMotorista() {
        return getDAO(Motorista.class);
    }

    public CoreBaseDAO getDAOMovPtoColaborador() {
        return getDAO(MovPtoColaborador.class);
    }

    public CoreBaseDAO getDAOMovimentoBancario() {
        return getDAO(MovimentoBancario.class);
    }

    public CoreBaseDAO getDAOMovimentoCentroCustoColaborador() {
        return getDAO(MovimentoCentroCustoColaborador.class);
    }

    public CoreBaseDAO getDAOMovimentoColaboradorCentroCusto() {
        return getDAO(MovimentoColaboradorCentroCusto.class);
    }

    public CoreBaseDAO getDAOMovimentoFolha() {
        return getDAO(MovimentoFolha.class);
    }

    public CoreBaseDAO getDAOMovimentoPneu() {
        return getDAO(MovimentoPneu.class);
    }

    public CoreBaseDAO getDAOMsgComandosNFCe() {
        return getDAO(MsgComandosNFCe.class);
    }

    public CoreBaseDAO getDAOMultiplosVinculosFolha() {
        return getDAO(MultiplosVinculosFolha.class);
    }

    public CoreBaseDAO getDAONFceCaixa() {
        return getDAO(NFCeCaixa.class);
    }

    public CoreBaseDAO getDAONaturezaOperacaoManifestoCte() {
        return getDAO(NaturezaOperacaoManifestoCte.class);
    }

    public CoreBaseDAO getDAONaturezaOperacaoTicketFiscal() {
        return getDAO(NaturezaOperacaoTicketFiscal.class);
    }

    public CoreBaseDAO getDAONaturezaReceitaPisCofins() {
        return getDAO(NaturezaReceitaPisCofins.class);
    }

    public CoreBaseDAO getDAONaturezaRequisicao() {
        return getDAO(NaturezaRequisicao.class);
    }

    public CoreBaseDAO getDAONcm() {
        return getDAO(Ncm.class);
    }

    public CoreBaseDAO getDAONecessidadeCompra() {
        return getDAO(NecessidadeCompra.class);
    }

    public CoreBaseDAO getDAONodoMobile() {
        return getDAO(NodoMobile.class);
    }

    public CoreBaseDAO getDAONotaContratoLocacaoCore() {
        return getDAO(NotaContratoLocacao.class);
    }

    public CoreBaseDAO getDAONotaFiscalPropria() {
        return getDAO(NotaFiscalPropria.class);
    }

    public CoreBaseDAO getDAONotaFiscalTerceiros() {
        return getDAO(NotaFiscalTerceiros.class);
    }

    public CoreBaseDAO getDAOObjectObsDinamica() {
        return getDAO(ObjectObsDinamica.class);
    }

    public CoreBaseDAO getDAOObservacaoFaturamento() {
        return getDAO(ObsFaturamento.class);
    }

    public CoreBaseDAO getDAOObservacaoProcessoImportacao() {
        return getDAO(ObservacaoProcessoImportacao.class);
    }

    public CoreBaseDAO getDAOObservacaoTransportador() {
        return getDAO(ObservacaoTransportador.class);
    }

    public CoreBaseDAO getDAOOpcoesContabeis() {
        return getDAO(OpcoesContabeis.class);
    }

    public CoreBaseDAO getDAOOpcoesContabeisTransp() {
        return getDAO(OpcoesContTransp.class);
    }

    public CoreBaseDAO getDAOOpcoesCtf() {
        return getDAO(OpcoesCtf.class);
    }

    public CoreBaseDAO getDAOOpcoesCupomFiscal() {
        return getDAO(OpcoesCupomFiscal.class);
    }

    public CoreBaseDAO getDAOOpcoesFaturamentoCliente() {
        return getDAO(OpcoesFaturamentoCliente.class);
    }

    public CoreBaseDAO getDAOOpcoesImpostos() {
        return getDAO(OpcoesImpostos.class);
    }

    public CoreBaseDAO getDAOOpcoesMobile() {
        return getDAO(OpcoesMobile.class);
    }

    public CoreBaseDAO getDAOOpcoesPatrimonio() {
        return getDAO(OpcoesPatrimonio.class);
    }

    public CoreBaseDAO getDAOOpcoesPesquisa() {
        return getDAO(OpcoesPesquisa.class);
    }

    public CoreBaseDAO getDAOOpcoesSincMobileItem() {
        return getDAO(OpcoesSincMobileItem.class);
    }

    public CoreBaseDAO getDAOOperacoesRegimeCaixaSpedPisCofins() {
        return getDAO(OperacoesRegimeCaixaSpedPisCofins.class);
    }

    public CoreBaseDAO getDAOOperadoraLinhaTransporte() {
        return getDAO(OperadoraLinhaTransporte.class);
    }

    public CoreBaseDAO getDAOOrdemServicoCore() {
        return getDAO(OrdemServico.class);
    }

    public CoreBaseDAO getDAOOrigemCheckList() {
        return getDAO(OrigemCheckList.class);
    }

    public CoreBaseDAO getDAOOrigemProspeccaoPessoas() {
        return getDAO(OrigemProspeccaoPessoas.class);
    }

    public CoreBaseDAO getDAOPackingEmbalagemProducaoOS() {
        return getDAO(PackingEmbalagemProducaoOS.class);
    }

    public CoreBaseDAO getDAOParamCodAuxProduto() {
        return getDAO(ParamCodAuxProduto.class);
    }

    public CoreBaseDAO getDAOParamContabilNFCe() {
        return getDAO(ParamContabilNFCe.class);
    }

    public CoreBaseDAO getDAOParamCreditoLoja() {
        return getDAO(ParamCreditoLoja.class);
    }

    public CoreBaseDAO getDAOParamCtbModFiscalEmpresa() {
        return getDAO(ParamCtbModFiscalEmpresa.class);
    }

    public CoreBaseDAO getDAOParamCtbModFiscalModeloFiscal() {
        return getDAO(ParamCtbModFiscalModeloFiscal.class);
    }

    public CoreBaseDAO getDAOParamCtbModFiscalNatOperacao() {
        return getDAO(ParamCtbModFiscalNatOperacao.class);
    }

    public CoreBaseDAO getDAOParamCtbModFiscalSubEspecie() {
        return getDAO(ParamCtbModFiscalSubEspecie.class);
    }

    public CoreBaseDAO getDAOParamEventosRais() {
        return getDAO(ParamEventosRais.class);
    }

    public CoreBaseDAO getDAOParamHistoricoLancCtb() {
        return getDAO(ParamHistoricoLancCtb.class);
    }

    public CoreBaseDAO getDAOParamNomeclaturaProdutoXML() {
        return getDAO(ParamNomeclaturaProdutoXML.class);
    }

    public CoreBaseDAO getDAOParamReceitaPisCofins() {
        return getDAO(ParamReceitaPisCofins.class);
    }

    public CoreBaseDAO getDAOParametrizacaoAmbienteTrabalhoFuncaoAtivid() {
        return getDAO(ParametrizacaoAmbienteTrabalhoFuncaoAtivid.class);
    }

    public CoreBaseDAO getDAOParametrizacaoAmbienteTrabalhoFuncaoFatRisco() {
        return getDAO(ParametrizacaoAmbienteTrabalhoFuncaoFatRisco.class);
    }

    public CoreBaseDAO getDAOParametrizacaoCnab() {
        return getDAO(ParametrizacaoCnab.class);
    }

    public CoreBaseDAO getDAOParametrizacaoCtbModFiscal() {
        return getDAO(ParametrizacaoCtbModFiscal.class);
    }

    public CoreBaseDAO getDAOParametrizacaoCtbRequisicao() {
        return getDAO(ParametrizacaoCtbRequisicao.class);
    }

    public CoreBaseDAO getDAOParametrizacaoCtfPessoa() {
        return getDAO(ParametrizacaoCtfPessoa.class);
    }

    public CoreBaseDAO getDAOParametrizacaoEcf() {
        return getDAO(ParametrizacaoEcf.class);
    }

    public CoreBaseDAO getDAOParametrizacaoEventosExcel() {
        return getDAO(ParametrizacaoEventosExcel.class);
    }

    public CoreBaseDAO getDAOParametrizacaoFinanceiraFolha() {
        return getDAO(ParametrizacaoFinanceiraFolha.class);
    }

    public CoreBaseDAO getDAOParametrizacaoGuiaEventoFolha() {
        return getDAO(ParametrizacaoGuiaEventoFolha.class);
    }

    public CoreBaseDAO getDAOParametrizacaoMTC() {
        return getDAO(ParametrizacaoMTC.class);
    }

    public CoreBaseDAO getDAOParametrizacaoNaturezaRequisicaoCentroCusto() {
        return getDAO(ParametrizacaoNaturezaRequisicaoCentroCusto.class);
    }

    public CoreBaseDAO getDAOParametrizacaoNaturezaRequisicaoPessoa() {
        return getDAO(ParametrizacaoNaturezaRequisicaoPessoa.class);
    }

    public CoreBaseDAO getDAOPedido() {
        return getDAO(Pedido.class);
    }

    public CoreBaseDAO getDAOPedidoComercio() {
        return getDAO(PedidoComercio.class);
    }

    public CoreBaseDAO getDAOPerfilIntegracaoPonto() {
        return getDAO(PerfilIntegracaoPonto.class);
    }

    public CoreBaseDAO getDAOPeriodicidade() {
        return getDAO(Periodicidade.class);
    }

    public CoreBaseDAO getDAOPeriodoEmissaoManifestoCte() {
        return getDAO(PeriodoEmissaoManifestoCte.class);
    }

    public CoreBaseDAO getDAOPeriodoProducao() {
        return getDAO(PeriodoProducao.class);
    }

    public DAOPessoa getDAOPessoa() {
        return (DAOPessoa) special.computeIfAbsent(DAOPessoa.class, c -> new DAOPessoa());
    }

    public CoreBaseDAO getDAOPessoaTransporte() {
        return getDAO(PessoaTransporte.class);
    }

    public CoreBaseDAO getDAOPlanejVendasProd() {
        return getDAO(PlanejVendasProd.class);
    }

    public DAOPlanoConta getDAOPlanoConta() {
        return (DAOPlanoConta) special.computeIfAbsent(DAOPlanoConta.class, c -> new DAOPlanoConta());
    }

    public CoreBaseDAO getDAOPlanoContaSpedFCont() {
        return getDAO(PlanoContaSpedFCont.class);
    }

    public CoreBaseDAO getDAOPlrParametrizacaoArea() {
        return getDAO(PlrParametrizacaoArea.class);
    }

    public CoreBaseDAO getDAOPneu() {
        return getDAO(Pneu.class);
    }

    public CoreBaseDAO getDAOPontoAnaliseLeite() {
        return getDAO(PontoAnaliseLeite.class);
    }

    public CoreBaseDAO getDAOPontoColaborador() {
        return getDAO(PontoColaborador.class);
    }

    public CoreBaseDAO getDAOPosicaoTipoVeiculo() {
        return getDAO(PosicaoTipoVeiculo.class);
    }

    public CoreBaseDAO getDAOPreCadastroColaborador() {
        return getDAO(PreCadastroColaborador.class);
    }

    public CoreBaseDAO getDAOPreCotacaoVendas() {
        return getDAO(PreCotacaoVendas.class);
    }

    public CoreBaseDAO getDAOPrevisaoFinanceiraFerias() {
        return getDAO(PrevisaoFinanceiraFerias.class);
    }

    public CoreBaseDAO getDAOPrevisaoImpostosNCMNBM() {
        return getDAO(PrevisaoImpostosNCMNBM.class);
    }

    public CoreBaseDAO getDAOProcedenciaSolicitacao() {
        return getDAO(ProcedenciaSolicitacao.class);
    }

    public CoreBaseDAO getDAOProcessoImportacao() {
        return getDAO(ProcessoImportacao.class);
    }

    public CoreBaseDAO getDAOProdLocCentroEstoque() {
        return getDAO(ProdLocCentroEstoque.class);
    }

    public CoreBaseDAO getDAOProduto() {
        return getDAO(Produto.class);
    }

    public CoreBaseDAO getDAOProdutoEmbalagem() {
        return getDAO(ProdutoEmbalagem.class);
    }

    public CoreBaseDAO getDAOProdutosSimilares() {
        return getDAO(ProdutosSimilares.class);
    }

    public CoreBaseDAO getDAOProdutosSimilaresItens() {
        return getDAO(ProdutosSimilaresItens.class);
    }

    public CoreBaseDAO getDAOProformeInvoice() {
        return getDAO(ProformeInvoice.class);
    }

    public CoreBaseDAO getDAOProgramacaoViagens() {
        return getDAO(ProgramacaoViagens.class);
    }

    public CoreBaseDAO getDAOProjeto() {
        return getDAO(Projeto.class);
    }

    public CoreBaseDAO getDAOProjetoPCP() {
        return getDAO(ProjetoPCP.class);
    }

    public CoreBaseDAO getDAOProvisaoDecimoTerceiro() {
        return getDAO(ProvisaoDec.class);
    }

    public CoreBaseDAO getDAOProvisaoFerias() {
        return getDAO(ProvisaoFerias.class);
    }

    public CoreBaseDAO getDAOProvisaoJuros() {
        return getDAO(ProvisaoJuros.class);
    }

    public CoreBaseDAO getDAOQuadroVagas() {
        return getDAO(QuadroVagas.class);
    }

    public CoreBaseDAO getDAOQuitacaoUmTercoFerias() {
        return getDAO(QuitacaoUmTercoFerias.class);
    }

    public CoreBaseDAO getDAORecap() {
        return getDAO(Recap.class);
    }

    public CoreBaseDAO getDAOReceitaRegimeCaixaSpedPisCofins() {
        return getDAO(ReceitaRegimeCaixaSpedPisCofins.class);
    }

    public CoreBaseDAO getDAORecisaoComplementarPeriodo() {
        return getDAO(RecisaoComplementarPeriodo.class);
    }

    public CoreBaseDAO getDAORegiaoTabPrecoDinamica() {
        return getDAO(RegiaoTabPrecoDinamica.class);
    }

    public CoreBaseDAO getDAOReinfAjusteContribPrev() {
        return getDAO(ReinfAjusteContribPrev.class);
    }

    public CoreBaseDAO getDAOReinfCodAtividadeEconomica() {
        return getDAO(ReinfCodAtividadeEconomica.class);
    }

    public CoreBaseDAO getDAOReinfIdentificacaoAmbiente() {
        return getDAO(ReinfIdentificacaoAmbiente.class);
    }

    public CoreBaseDAO getDAOReinfLoteEventos() {
        return getDAO(ReinfLoteEventos.class);
    }

    public CoreBaseDAO getDAOReinfNaturezaRendimento() {
        return getDAO(ReinfNaturezaRendimento.class);
    }

    public CoreBaseDAO getDAOReinfR2060Ajuste() {
        return getDAO(ReinfR2060Ajuste.class);
    }

    public CoreBaseDAO getDAOReinfR2060Item() {
        return getDAO(ReinfR2060Item.class);
    }

    public CoreBaseDAO getDAOReinfServicoConstrucaoCivil() {
        return getDAO(ReinfServicoConstrucaoCivil.class);
    }

    public CoreBaseDAO getDAOReinfTipoDeducao4010() {
        return getDAO(ReinfTipoDeducao4010.class);
    }

    public CoreBaseDAO getDAOReinfTipoServico() {
        return getDAO(ReinfTipoServico.class);
    }

    public CoreBaseDAO getDAORelacaoDependenciaPensao() {
        return getDAO(RelacaoDependenciaPensao.class);
    }

    public CoreBaseDAO getDAORemessaCnabCobranca() {
        return getDAO(RemessaCnabCobranca.class);
    }

    public CoreBaseDAO getDAORemessaCnabCustodiaCheque() {
        return getDAO(RemessaCnabCustodiaCheque.class);
    }

    public CoreBaseDAO getDAORemetenteDestinatarioFrete() {
        return getDAO(RemetenteDestinatarioFrete.class);
    }

    public CoreBaseDAO getDAORenegociacaoTitulos() {
        return getDAO(RenegociacaoTitulos.class);
    }

    public DAORepresentante getDAORepresentante() {
        return (DAORepresentante) special.computeIfAbsent(DAORepresentante.class, c -> new DAORepresentante());
    }

    public CoreBaseDAO getDAORepresentanteComissaoContrato() {
        return getDAO(RepresentanteContratoComissao.class);
    }

    public CoreBaseDAO getDAORetornoFolhaCnab() {
        return getDAO(RetornoFolhaCnab.class);
    }

    public CoreBaseDAO getDAORotaClientePedido() {
        return getDAO(RotaClientePedido.class);
    }

    public CoreBaseDAO getDAORotaClientes() {
        return getDAO(RotaClientes.class);
    }

    public CoreBaseDAO getDAORotinasCalculoPlr() {
        return getDAO(RotinasCalculoPlr.class);
    }

    public CoreBaseDAO getDAOSaldoConta() {
        return getDAO(SaldoContaAno.class);
    }

    public CoreBaseDAO getDAOSecfCnc() {
        return getDAO(SecfCnc.class);
    }

    public CoreBaseDAO getDAOSecfIdentDonDestDeducoesLucroReal() {
        return getDAO(SecfIdentDonDestDeducoesLucroReal.class);
    }

    public CoreBaseDAO getDAOSecfInfPeriodoAnterior() {
        return getDAO(SecfInfPeriodoAnterior.class);
    }

    public CoreBaseDAO getDAOSecfMoeda() {
        return getDAO(SecfMoeda.class);
    }

    public CoreBaseDAO getDAOSecfTabelaDinamica() {
        return getDAO(SecfTabelaDinamica.class);
    }

    public CoreBaseDAO getDAOSecfTipoDeducaoIncentivada() {
        return getDAO(SecfTipoDeducaoIncentivada.class);
    }

    public CoreBaseDAO getDAOSecfTipoDoacao() {
        return getDAO(SecfTipoDoacao.class);
    }

    public CoreBaseDAO getDAOServicoRPS() {
        return getDAO(ServicoRPS.class);
    }

    public CoreBaseDAO getDAOServidorAcessoRemoto() {
        return getDAO(ServidorAcessoRemoto.class);
    }

    public CoreBaseDAO getDAOServidorEmail() {
        return getDAO(ServidorEmail.class);
    }

    public CoreBaseDAO getDAOServidorFTP() {
        return getDAO(ServidorFTP.class);
    }

    public CoreBaseDAO getDAOSindicato() {
        return getDAO(Sindicato.class);
    }

    public CoreBaseDAO getDAOSituacaoCliente() {
        return getDAO(SituacaoCliente.class);
    }

    public CoreBaseDAO getDAOSituacaoCotacaoVendas() {
        return getDAO(SituacaoCotacaoVendas.class);
    }

    public CoreBaseDAO getDAOSituacaoItemPedido() {
        return getDAO(SituacaoItemPedido.class);
    }

    public CoreBaseDAO getDAOSpedContabilTipoDoc() {
        return getDAO(SpedContabilTipoDoc.class);
    }

    public CoreBaseDAO getDAOStatusExameColaborador() {
        return getDAO(StatusExameColaborador.class);
    }

    public CoreBaseDAO getDAOStatusFisicoImportacao() {
        return getDAO(StatusFisicoImportacao.class);
    }

    public CoreBaseDAO getDAOStatusIntegracaoPonto() {
        return getDAO(StatusIntegracaoPonto.class);
    }

    public CoreBaseDAO getDAOStatusOrdemCompra() {
        return getDAO(StatusOrdemCompra.class);
    }

    public CoreBaseDAO getDAOStatusRelPessoaContato() {
        return getDAO(StatusRelPessoaContato.class);
    }

    public CoreBaseDAO getDAOSubApuracaoICMS() {
        return getDAO(SubApuracaoICMS.class);
    }

    public CoreBaseDAO getDAOSubEspecie() {
        return getDAO(SubEspecie.class);
    }

    public CoreBaseDAO getDAOSubLocalizacaoProduto() {
        return getDAO(SubLocalizacaoProdutos.class);
    }

    public CoreBaseDAO getDAOSubdivisaoOSProdLinhaProd() {
        return getDAO(SubdivisaoOSProdLinhaProd.class);
    }

    public CoreBaseDAO getDAOSubprojetoTarefasStat() {
        return getDAO(SubprojetoTarefasStat.class);
    }

    public CoreBaseDAO getDAOSuspensaoFerias() {
        return getDAO(SuspensaoFerias.class);
    }

    public CoreBaseDAO getDAOTabelaAtualizacaoPlanoSaude() {
        return getDAO(TabelaAtualizacaoPlanoSaude.class);
    }

    public CoreBaseDAO getDAOTabelaCalculoFrete() {
        return getDAO(TabelaCalculoFrete.class);
    }

    public CoreBaseDAO getDAOTabelaDescFinanceiroProd() {
        return getDAO(TabelaDescFinancProduto.class);
    }

    public CoreBaseDAO getDAOTabelaDescontoHomolognet() {
        return getDAO(TabelaDescontoHomolognet.class);
    }

    public CoreBaseDAO getDAOTabelaIRRFPlr() {
        return getDAO(TabelaIRRFPlr.class);
    }

    public CoreBaseDAO getDAOTabelaJurosCooperado() {
        return getDAO(TabelaJurosCooperado.class);
    }

    public CoreBaseDAO getDAOTabelaPrecoBase() {
        return getDAO(TabelaPrecoBase.class);
    }

    public CoreBaseDAO getDAOTabelaPrecoCodigo() {
        return getDAO(TabelaPrecoCodigo.class);
    }

    public CoreBaseDAO getDAOTabelaPrecoPromoCupom() {
        return getDAO(TabelaPrecoPromoCupom.class);
    }

    public CoreBaseDAO getDAOTabelaPrecosFinamica() {
        return getDAO(TabelaPrecosDinamica.class);
    }

    public CoreBaseDAO getDAOTabelaPrecosFinamicaCond() {
        return getDAO(TabelaPrecosDinamicaCond.class);
    }

    public CoreBaseDAO getDAOTabelaProcessosEsoc() {
        return getDAO(TabelaProcessosEsoc.class);
    }

    public CoreBaseDAO getDAOTabelaRubricasHomolognet() {
        return getDAO(TabelaRubricaHomolognet.class);
    }

    public CoreBaseDAO getDAOTabelaValoresPlanoSaude() {
        return getDAO(TabelaValoresPlanoSaude.class);
    }

    public CoreBaseDAO getDAOTagCartCorrecaoPai() {
        return getDAO(TagCartCorrecaoPai.class);
    }

    public CoreBaseDAO getDAOTanqueCombustivel() {
        return getDAO(TanqueCombustivel.class);
    }

    public CoreBaseDAO getDAOTerminoTrabalhadorSemVinculo() {
        return getDAO(TerminoTrabalhadorSemVinculo.class);
    }

    public CoreBaseDAO getDAOTicketFiscalTerceiros() {
        return getDAO(TicketFiscalTerceiros.class);
    }

    public CoreBaseDAO getDAOTipoAjusteICMSDocFiscal() {
        return getDAO(TipoAjusteICMSDocFiscal.class);
    }

    public CoreBaseDAO getDAOTipoAlteracaoMovimentoFolha() {
        return getDAO(TipoAlteracaoMovimentoFolha.class);
    }

    public CoreBaseDAO getDAOTipoAlteracaoSalarial() {
        return getDAO(TipoAlteracaoSalarial.class);
    }

    public CoreBaseDAO getDAOTipoAlteracaoTitulo() {
        return getDAO(TipoAlteracaoTitulo.class);
    }

    public CoreBaseDAO getDAOTipoApontamentoKM() {
        return getDAO(TipoApontamentoKM.class);
    }

    public CoreBaseDAO getDAOTipoAposentadoriaEspecial() {
        return getDAO(TipoAposentadoriaEspecial.class);
    }

    public CoreBaseDAO getDAOTipoCalculoEvento() {
        return getDAO(TipoCalculoEvento.class);
    }

    public CoreBaseDAO getDAOTipoCarga() {
        return getDAO(TipoCarga.class);
    }

    public CoreBaseDAO getDAOTipoCarroceriaVeiculo() {
        return getDAO(TipoCarroceriaVeiculo.class);
    }

    public CoreBaseDAO getDAOTipoCheckInOutVisita() {
        return getDAO(TipoCheckInOutVisita.class);
    }

    public CoreBaseDAO getDAOTipoCnab() {
        return getDAO(TipoCnab.class);
    }

    public CoreBaseDAO getDAOTipoCompensacaoChTerceiros() {
        return getDAO(TipoCompensacaoChTerceiros.class);
    }

    public CoreBaseDAO getDAOTipoControle() {
        return getDAO(TipoControle.class);
    }

    public CoreBaseDAO getDAOTipoCooperado() {
        return getDAO(TipoCooperado.class);
    }

    public CoreBaseDAO getDAOTipoDependente() {
        return getDAO(TipoDependente.class);
    }

    public CoreBaseDAO getDAOTipoDoc() {
        return getDAO(TipoDoc.class);
    }

    public CoreBaseDAO getDAOTipoEmissaoManifestoCte() {
        return getDAO(TipoEmissaoManifestoCte.class);
    }

    public CoreBaseDAO getDAOTipoEquipamento() {
        return getDAO(TipoEquipamento.class);
    }

    public CoreBaseDAO getDAOTipoEstabilidade() {
        return getDAO(TipoEstabilidade.class);
    }

    public CoreBaseDAO getDAOTipoEventoAdmissao() {
        return getDAO(TipoEventoAdmissao.class);
    }

    public CoreBaseDAO getDAOTipoEventoEsocial() {
        return getDAO(TipoEventoEsocial.class);
    }

    public CoreBaseDAO getDAOTipoEventoReinf() {
        return getDAO(TipoEventoReinf.class);
    }

    public CoreBaseDAO getDAOTipoHoraRelTouch() {
        return getDAO(TipoHoraRelTouch.class);
    }

    public CoreBaseDAO getDAOTipoItemContratoLocacao() {
        return getDAO(TipoItemContratoLocacao.class);
    }

    public CoreBaseDAO getDAOTipoItemModeloFichaTecnica() {
        return getDAO(TipoItemModeloFichaTecnica.class);
    }

    public DAOTipoMedidaCargaCte getDAOTipoMedidaCargaCte() {
        return (DAOTipoMedidaCargaCte) special.computeIfAbsent(DAOTipoMedidaCargaCte.class, c -> new DAOTipoMedidaCargaCte());
    }

    public CoreBaseDAO getDAOTipoMovimentoPneu() {
        return getDAO(TipoMovimentoPneu.class);
    }

    public CoreBaseDAO getDAOTipoOcorrenciaLancamentoFrete() {
        return getDAO(TipoOcorrenciaLancamentoFrete.class);
    }

    public CoreBaseDAO getDAOTipoOcorrenciaPonto() {
        return getDAO(TipoOcorrenciaPonto.class);
    }

    public CoreBaseDAO getDAOTipoOperacao() {
        return getDAO(TipoOperacao.class);
    }

    public CoreBaseDAO getDAOTipoOperacaoRetiradaAutorizacao() {
        return getDAO(TipoOperacaoAutorizacaoRetirada.class);
    }

    public CoreBaseDAO getDAOTipoPagamentoFolha() {
        return getDAO(TipoPagamentoFolha.class);
    }

    public CoreBaseDAO getDAOTipoPagamentoNFe() {
        return getDAO(TipoPagamentoNFe.class);
    }

    public CoreBaseDAO getDAOTipoPagamentoPensao() {
        return getDAO(TipoPagamentoPensao.class);
    }

    public CoreBaseDAO getDAOTipoParentescoColaborador() {
        return getDAO(TipoParentescoColaborador.class);
    }

    public CoreBaseDAO getDAOTipoPesquisa() {
        return getDAO(TipoPesquisa.class);
    }

    public CoreBaseDAO getDAOTipoPlanoSaude() {
        return getDAO(TipoPlanoSaude.class);
    }

    public CoreBaseDAO getDAOTipoProspeccaoVenda() {
        return getDAO(TipoProspeccaoVenda.class);
    }

    public CoreBaseDAO getDAOTipoPunicaoAdvertencia() {
        return getDAO(TipoPunicaoAdvertencia.class);
    }

    public CoreBaseDAO getDAOTipoRecolhimentoPrevidencia() {
        return getDAO(TipoRecolhimentoPrevidencia.class);
    }

    public CoreBaseDAO getDAOTipoRemessaCnab() {
        return getDAO(TipoRemessaCnab.class);
    }

    public CoreBaseDAO getDAOTipoRodadoVeiculo() {
        return getDAO(TipoRodadoVeiculo.class);
    }

    public CoreBaseDAO getDAOTipoServicoCnabPagamento() {
        return getDAO(TipoServicoCnabPagamento.class);
    }

    public CoreBaseDAO getDAOTipoTransportadorMDFe() {
        return getDAO(TipoTransportadorMDFe.class);
    }

    public CoreBaseDAO getDAOTipoValorCalculoCiap() {
        return getDAO(TipoValorCalculoCiap.class);
    }

    public CoreBaseDAO getDAOTipoValoresTitulos() {
        return getDAO(TipoValoresTitulos.class);
    }

    public CoreBaseDAO getDAOTipoVariavelCodAuxProduto() {
        return getDAO(TipoVariavelCodAuxProduto.class);
    }

    public CoreBaseDAO getDAOTipoVeiculo() {
        return getDAO(TipoVeiculo.class);
    }

    public CoreBaseDAO getDAOTipoVeiculoCte() {
        return getDAO(TipoVeiculoCte.class);
    }

    public CoreBaseDAO getDAOTiposDefeitos() {
        return getDAO(TiposDefeitos.class);
    }

    public CoreBaseDAO getDAOTitulo() {
        return getDAO(Titulo.class);
    }

    public CoreBaseDAO getDAOTituloArquivoSerasa() {
        return getDAO(TituloArquivoSerasa.class);
    }

    public CoreBaseDAO getDAOTomadorPrestadorRps() {
        return getDAO(TomadorPrestadorRps.class);
    }

    public CoreBaseDAO getDAOTopicoAjuda() {
        return getDAO(TopicoAjuda.class);
    }

    public CoreBaseDAO getDAOTransfEstoqueOSEnc() {
        return getDAO(TransfEstoqueOSEnc.class);
    }

    public CoreBaseDAO getDAOTransfEstoqueOSLin() {
        return getDAO(TransfEstoqueOSLin.class);
    }

    public DAOTransportador getDAOTransportador() {
        return (DAOTransportador) special.computeIfAbsent(DAOTransportador.class, c -> new DAOTransportador());
    }

    public CoreBaseDAO getDAOTransportadorAgregado() {
        return getDAO(TransportadorAgregado.class);
    }

    public CoreBaseDAO getDAOTutoriaisDicas() {
        return getDAO(TutoriaisDicas.class);
    }

    public CoreBaseDAO getDAOUnidadeFatCliente() {
        return getDAO(UnidadeFatCliente.class);
    }

    public CoreBaseDAO getDAOUnidadeFatFornecedor() {
        return getDAO(UnidadeFatFornecedor.class);
    }

    public CoreBaseDAO getDAOUnidadeFatTransporte() {
        return getDAO(UnidadeFatTransporte.class);
    }

    public CoreBaseDAO getDAOUnidadeFaturamentoFornecedor() {
        return getDAO(UnidadeFatFornecedor.class);
    }

    public CoreBaseDAO getDAOUnidadeFederativa() {
        return getDAO(UnidadeFederativa.class);
    }

    public CoreBaseDAO getDAOUnidadeMedidaFCI() {
        return getDAO(UnidadeMedidaFCI.class);
    }

    public CoreBaseDAO getDAOVeiculo() {
        return getDAO(Veiculo.class);
    }

    public CoreBaseDAO getDAOVerbasRescisorias() {
        return getDAO(VerbasRescisorias.class);
    }

    public CoreBaseDAO getDAOVersaoServidorNFSe() {
        return getDAO(VersaoServidorNFSe.class);
    }

    public CoreBaseDAO getDAOViaTransporteDetImportacaoItem() {
        return getDAO(ViaTransporteDetImportacaoItem.class);
    }

    public CoreBaseDAO getDAOcbo() {
        return getDAO(Cbo.class);
    }

    public CoreBaseDAO getDAOConfiguracaoCnab() {
        return getDAO(ConfiguracaoCnab.class);
    }

    public CoreBaseDAO getDAOLancamentoFluxoCaixa() {
        return getDAO(LancamentoFluxoCaixa.class);
    }

    public CoreBaseDAO getOpcoesFinanceirasDAO() {
        return getDAO(OpcoesFinanceiras.class);
    }

    public CoreBaseDAO getPeriodoEmissaoCTeDAO() {
        return getDAO(PeriodoEmissaoCTe.class);
    }

    public CoreBaseDAO getProdutoDAO() {
        return getDAO(Produto.class);
    }

    public CoreBaseDAO getRelacionamentoPessoaDAO() {
        return getDAO(RelacionamentoPessoa.class);
    }
}
