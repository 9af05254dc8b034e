/* Seed data of the main database: a company, an administrator (login admin, password mentor)
   in a group that may open every screen in the build, and the menu: one NODO row per screen.
   Rows keep fixed ids below 10000; the generators start after them. Safe to run again. */

UPDATE OR INSERT INTO COMPLEMENTO (IDENTIFICADOR, CNPJ) VALUES (1, '11222333000181') MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO PESSOA (IDENTIFICADOR, NOME, ID_COMPLEMENTO) VALUES (1, 'EMPRESA MODELO LTDA', 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO EMPRESA_DADOS (IDENTIFICADOR, TIPO_FUSO_HORARIO) VALUES (1, 0) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO EMPRESA (IDENTIFICADOR, ID_PESSOA, ID_EMPRESA_DADOS) VALUES (1, 1, 1) MATCHING (IDENTIFICADOR);

UPDATE OR INSERT INTO PESSOA (IDENTIFICADOR, NOME) VALUES (2, 'ADMINISTRADOR') MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO LOGIN (IDENTIFICADOR, LOGIN, SENHA) VALUES (1, 'admin', 'd9d771df57e86d113220244726d7c795611a3583075927d292a4b159b24a5e4d') MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO USUARIO_BASICO (IDENTIFICADOR, ID_PESSOA, ID_LOGIN) VALUES (1, 2, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO GRUPO (IDENTIFICADOR, DESCRICAO) VALUES (1, 'ADMINISTRADORES') MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO USUARIO (IDENTIFICADOR, ID_USUARIO_BASICO, ID_GRUPO) VALUES (1, 1, 1) MATCHING (IDENTIFICADOR);

/* Menu: folders have no FRAME_CLASS; ID_CHILD names the folder a resource is in. */
/* Seeded nodes of screens no longer in the build go. */
DELETE FROM NODO_GRUPO WHERE ID_NODO < 10000 AND ID_NODO NOT IN (22, 23, 3, 64, 4, 1, 65, 66, 67, 68, 69, 70, 71, 33, 34, 72, 73, 2, 74, 75, 76, 77, 24, 25, 78, 79, 80, 81, 82, 83, 84, 5, 85, 6, 86, 87, 88, 89, 90, 91, 92, 93, 94, 26, 95, 35, 36, 37, 96, 27, 28, 97, 98, 38, 99, 39, 40, 41, 100, 7, 101, 30, 102, 8, 9, 42, 43, 44, 45, 103, 46, 47, 104, 105, 106, 107, 108, 109, 48, 110, 49, 111, 112, 113, 12, 13, 16, 114, 17, 50, 115, 116, 117, 118, 119, 120, 18, 19, 121, 122, 31, 32, 51, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 52, 53, 137, 138, 139, 140, 141, 142, 143, 144, 145, 10, 54, 11, 55, 56, 57, 58, 59, 14, 146, 147, 148, 15, 149, 60, 61, 62, 150, 63, 20, 21, 151, 152, 153, 154);
DELETE FROM NODO WHERE IDENTIFICADOR < 10000 AND IDENTIFICADOR NOT IN (22, 23, 3, 64, 4, 1, 65, 66, 67, 68, 69, 70, 71, 33, 34, 72, 73, 2, 74, 75, 76, 77, 24, 25, 78, 79, 80, 81, 82, 83, 84, 5, 85, 6, 86, 87, 88, 89, 90, 91, 92, 93, 94, 26, 95, 35, 36, 37, 96, 27, 28, 97, 98, 38, 99, 39, 40, 41, 100, 7, 101, 30, 102, 8, 9, 42, 43, 44, 45, 103, 46, 47, 104, 105, 106, 107, 108, 109, 48, 110, 49, 111, 112, 113, 12, 13, 16, 114, 17, 50, 115, 116, 117, 118, 119, 120, 18, 19, 121, 122, 31, 32, 51, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 52, 53, 137, 138, 139, 140, 141, 142, 143, 144, 145, 10, 54, 11, 55, 56, 57, 58, 59, 14, 146, 147, 148, 15, 149, 60, 61, 62, 150, 63, 20, 21, 151, 152, 153, 154);

UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (22, 'Agronegócio', NULL, NULL, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (23, 'Geracao Arquivo IMASICCA', 'mentor.gui.frame.agronegocio.geracaoarquivoimasicca.GeracaoArquivoIMASICCAFrame', 22, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (3, 'Business Intelligence', NULL, NULL, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (64, 'Business Int Cons Arq XML', 'mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsArqXMLFrame', 3, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (4, 'Remote BI', 'mentor.gui.frame.businessintelligence.bi.remotebi.RemoteBIFrame', 3, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (1, 'Cadastros', NULL, NULL, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (65, 'CNAE', 'mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame', 1, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (66, 'Cadastro Nacional Obra', 'mentor.gui.frame.cadastros.pessoas.CadastroNacionalObraFrame', 1, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (67, 'Cest', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.cest.CestFrame', 1, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (68, 'Classificacao Ordem Compra', 'mentor.gui.frame.cadastros.mercadosuprimentos.classificacaoordemcompra.ClassificacaoOrdemCompraFrame', 1, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (69, 'Classificacao Projetos', 'mentor.gui.frame.cadastros.classificacaoprojetos.ClassificacaoProjetosFrame', 1, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (70, 'Grupo Carteira Cob Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.GrupoCarteiraCobRelFrame', 1, 6) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (71, 'Grupo Funcoes Produtivas', 'mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.GrupoFuncoesProdutivasFrame', 1, 7) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (33, 'Listagem Motorista', 'mentor.gui.frame.cadastros.transportes.relatorios.ListagemMotoristaFrame', 1, 8) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (34, 'Listagem Transportador Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.relatorios.ListagemTransportadorAgregadoFrame', 1, 9) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (72, 'Status Fisico Importacao', 'mentor.gui.frame.cadastros.mercadosuprimentos.processoimportacao.StatusFisicoImportacaoFrame', 1, 10) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (73, 'Tabela Juros Cooperado', 'mentor.gui.frame.cadastros.cooperados.TabelaJurosCooperadoFrame', 1, 11) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (2, 'Tipo de Característica de Produto', 'mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto.TipoCaracteristicaProdutoFrame', 1, 12) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (74, 'Tipo Cooperado', 'mentor.gui.frame.cadastros.cooperados.TipoCooperadoFrame', 1, 13) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (75, 'Tipo Equipamento', 'mentor.gui.frame.cadastros.manutencaoequipamentos.tipoequipamento.TipoEquipamentoFrame', 1, 14) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (76, 'Checklist', NULL, NULL, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (77, 'Tipo Check In Out Visita', 'mentor.gui.frame.checklist.tipocheckinoutvisita.TipoCheckInOutVisitaFrame', 76, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (24, 'Configurações', NULL, NULL, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (25, 'Opcoes Mentor', 'mentor.gui.frame.configuracoes.opcoesmentor.OpcoesMentorFrame', 24, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (78, 'Contabilidade Financeira', NULL, NULL, 6) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (79, 'Intervalor Controle Cont', 'mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.IntervalorControleContFrame', 78, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (80, 'Contabilidade Gerencial', NULL, NULL, 7) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (81, 'Intervalor Controle Ger', 'mentor.gui.frame.contabilidadegerencial.intervalocontroleger.IntervalorControleGerFrame', 80, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (82, 'Controladoria', NULL, NULL, 8) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (83, 'Geracao Conta Pessoa', 'mentor.gui.frame.controladoria.gestaocontabilidade.geracaocontapessoa.GeracaoContaPessoaFrame', 82, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (84, 'Param Nat Receita Pis Cofins', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.ParamNatReceitaPisCofinsFrame', 82, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (5, 'Controle Interno', NULL, NULL, 9) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (85, 'Certificado Conclusao', 'mentor.gui.frame.controleinterno.relpessoacontato.relatorios.CertificadoConclusaoFrame', 5, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (6, 'Listagem Relac Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.ListagemRelacContatoFrame', 5, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (86, 'Sub Log Relacionamento Status', 'mentor.gui.frame.controleinterno.relpessoacontato.logs.SubLogRelacionamentoStatus', 5, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (87, 'Dados Básicos', NULL, NULL, 10) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (88, 'Categoria Pessoa', 'mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame', 87, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (89, 'Classificacao Centro Custo', 'mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto.ClassificacaoCentroCustoFrame', 87, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (90, 'Classificacao Necessidade Compra', 'mentor.gui.frame.dadosbasicos.classificacaonecessidade.ClassificacaoNecessidadeCompraFrame', 87, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (91, 'Classificacao Representantes', 'mentor.gui.frame.dadosbasicos.classificacaorepresentantes.ClassificacaoRepresentantesFrame', 87, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (92, 'Fecho Relatorio', 'mentor.gui.frame.dadosbasicos.fechorelatorio.FechoRelatorioFrame', 87, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (93, 'Situacao Cotacao Vendas', 'mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame', 87, 6) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (94, 'Sub Localizacao', 'mentor.gui.frame.dadosbasicos.sublocalizacao.SubLocalizacaoFrame', 87, 7) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (26, 'Estoque', NULL, NULL, 11) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (95, 'Confi Gerar Lote Auto Prod', 'mentor.gui.frame.estoque.configerarloteautoprod.ConfiGerarLoteAutoProdFrame', 26, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (35, 'Listagem Emb Producao', 'mentor.gui.frame.estoque.relatorios.ListagemEmbProducaoFrame', 26, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (36, 'Listagem Formulacao Produto', 'mentor.gui.frame.estoque.formulacaoitens.relatorio.ListagemFormulacaoProdutoFrame', 26, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (37, 'Listagem Requisicao', 'mentor.gui.frame.estoque.requisicao.relatorio.ListagemRequisicaoFrame', 26, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (96, 'Param Cod Aux Produto', 'mentor.gui.frame.estoque.produto.ParamCodAuxProdutoFrame', 26, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (27, 'Relatorio Individual Requisicao', 'mentor.gui.frame.estoque.requisicao.relatorio.RelatorioIndividualRequisicaoFrame', 26, 6) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (28, 'Ferramentas', NULL, NULL, 12) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (97, 'Grupo Cidades', 'mentor.gui.frame.ferramentas.ti.grupocidades.GrupoCidadesFrame', 28, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (98, 'Opcoes Sinc Mobile Item', 'mentor.gui.frame.ferramentas.mercado.opcoesmobile.OpcoesSincMobileItemFrame', 28, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (38, 'Financeiro', NULL, NULL, 13) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (99, 'Indiviual Titulo Vale Funcionario', 'mentor.gui.frame.financeiro.relatorios.individualtitulovalefuncionario.IndiviualTituloValeFuncionarioFrame', 38, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (39, 'Listagem Bordero Titulos Cobranca', 'mentor.gui.frame.financeiro.borderotituloscobranca.relatorio.ListagemBorderoTitulosCobrancaFrame', 38, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (40, 'Listagem Media Dias Atraso Tit', 'mentor.gui.frame.financeiro.relatorios.ListagemMediaDiasAtrasoTitFrame', 38, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (41, 'Listagem Titulos Por Data De Entrada NF', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorDataDeEntradaNFFrame', 38, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (100, 'Relatorio Individual Arq Serasa', 'mentor.gui.frame.financeiro.arquivoserasa.RelatorioIndividualArqSerasaFrame', 38, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (7, 'Fiscal', NULL, NULL, 14) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (101, 'Agrupamento Valor Ipi', 'mentor.gui.frame.fiscal.apuracaoipi.AgrupamentoValorIpiFrame', 7, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (30, 'Arquivo XMLNota Propria', 'mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ArquivoXMLNotaPropriaFrame', 7, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (102, 'Cadastro Linha Leite', 'mentor.gui.frame.fiscal.folhaleite.CadastroLinhaLeiteFrame', 7, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (8, 'Espelho NFPropria', 'mentor.gui.frame.fiscal.notafiscalpropria.relatorios.EspelhoNFPropriaFrame', 7, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (9, 'Geracao DAPIMG', 'mentor.gui.frame.fiscal.apuracaoIcms.dapimg.GeracaoDAPIMGFrame', 7, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (42, 'Listagem Ajuste Doc Fiscais', 'mentor.gui.frame.fiscal.relatorios.ListagemAjusteDocFiscaisFrame', 7, 6) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (43, 'Listagem Apuracao IPI', 'mentor.gui.frame.fiscal.apuracaoipi.ListagemApuracaoIPIFrame', 7, 7) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (44, 'Listagem Comercial Exportadora DIPJ', 'mentor.gui.frame.fiscal.relatorios.ListagemComercialExportadoraDIPJFrame', 7, 8) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (45, 'Listagem Doc Fiscais Por CST', 'mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisPorCSTFrame', 7, 9) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (103, 'Listagem ICMSa Recuperar', 'mentor.gui.frame.fiscal.relatorios.ListagemICMSaRecuperarFrame', 7, 10) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (46, 'Listagem Livro Fiscal Saida Cte', 'mentor.gui.frame.fiscal.relatorios.ListagemLivroFiscalSaidaCteFrame', 7, 11) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (47, 'Listagem Percentual Frete', 'mentor.gui.frame.fiscal.percentualdefrete.ListagemPercentualFreteFrame', 7, 12) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (104, 'Locação', NULL, NULL, 15) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (105, 'Grupo Contrato Locacao', 'mentor.gui.frame.locacao.grupocontratolocacao.GrupoContratoLocacaoFrame', 104, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (106, 'Impressao Nota Locacao', 'mentor.gui.frame.locacao.notacontratolocacao.relatorios.ImpressaoNotaLocacaoFrame', 104, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (107, 'Manutenção de Equipamentos', NULL, NULL, 16) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (108, 'Posicao Tipo Veiculo', 'mentor.gui.frame.manutencequipamentos.movimentopneu.posicaoveiculo.PosicaoTipoVeiculoFrame', 107, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (109, 'Relatorio Individual Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual.RelatorioIndividualConsumoAtivoFrame', 107, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (48, 'Marketing', NULL, NULL, 17) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (110, 'Campanha Vendas', 'mentor.gui.frame.marketing.campanhavendas.CampanhaVendasFrame', 48, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (49, 'Listagem Perc Relacionamento Pessoas', 'mentor.gui.frame.marketing.relatorios.ListagemPercRelacionamentoPessoasFrame', 48, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (111, 'Origem Prospeccao Pessoas', 'mentor.gui.frame.marketing.prospeccaopessoas.OrigemProspeccaoPessoasFrame', 48, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (112, 'Tipo Pesquisa', 'mentor.gui.frame.marketing.tipopesquisa.TipoPesquisaFrame', 48, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (113, 'Tipo Prospeccao Vendas', 'mentor.gui.frame.marketing.tipoprospeccao.TipoProspeccaoVendasFrame', 48, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (12, 'Mercado', NULL, NULL, 18) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (13, 'Cupom Promocional', 'mentor.gui.frame.mercado.gestaovendas.cupompromocional.CupomPromocionalFrame', 12, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (16, 'PCP', NULL, NULL, 19) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (114, 'Classificacao Evt Os PCP', 'mentor.gui.frame.pcp.classificacaoevtoslinprod.ClassificacaoEvtOsPCPFrame', 16, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (17, 'Dependencia Roteiro Prod', 'mentor.gui.frame.pcp.dependenciaroteirosprod.DependenciaRoteiroProdFrame', 16, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (50, 'Listagem Ordem Servico Prod', 'mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoProdFrame', 16, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (115, 'Listagem Tempo Real Previsto Sob Enc', 'mentor.gui.frame.pcp.relatorios.ListagemTempoRealPrevistoSobEncFrame', 16, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (116, 'Projeto PCP', 'mentor.gui.frame.pcp.projetopcp.ProjetoPCPFrame', 16, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (117, 'PDV', NULL, NULL, 20) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (118, 'Medicao Tanque Combustivel', 'mentor.gui.frame.pdv.operacoes.postocombustivel.MedicaoTanqueCombustivelFrame', 117, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (119, 'Patrimônio', NULL, NULL, 21) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (120, 'Valores Contrucao Obra', 'mentor.gui.frame.patrimonio.bem.ValoresContrucaoObraFrame', 119, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (18, 'Pessoas', NULL, NULL, 22) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (19, 'Empresa Fin Cont Hist', 'mentor.gui.frame.pessoas.empresa.EmpresaFinContHistFrame', 18, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (121, 'Fornecedor Ticket Alimentacao', 'mentor.gui.frame.pessoas.fornecedorticketalimentacao.FornecedorTicketAlimentacaoFrame', 18, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (122, 'Listagem Cliente Por Representante', 'mentor.gui.frame.pessoas.relatorios.ListagemClientePorRepresentanteFrame', 18, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (31, 'Relatorio Registro Empregado', 'mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioRegistroEmpregadoFrame', 18, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (32, 'Relatorio Vacina', 'mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioVacinaFrame', 18, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (51, 'Recursos Humanos', NULL, NULL, 23) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (123, 'Cadastro Armario', 'mentor.gui.frame.rh.controlearmariocolaborador.CadastroArmarioFrame', 51, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (124, 'Cadastro Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.CadastroPlanoSaudeFrame', 51, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (125, 'Caracteristica Funcao', 'mentor.gui.frame.rh.recrutamentoselecao.caracteristicafuncao.CaracteristicaFuncaoFrame', 51, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (126, 'Categoria Sefip', 'mentor.gui.frame.rh.colaborador.CategoriaSefipFrame', 51, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (127, 'Classificacao Atestado', 'mentor.gui.frame.rh.atestado.ClassificacaoAtestadoFrame', 51, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (128, 'Classificacao Rotina Periodica', 'mentor.gui.frame.rh.rotinasperiodicas.ClassificacaoRotinaPeriodicaFrame', 51, 6) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (129, 'Esoc Cond Amb Trab Ativid', 'mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondAmbTrabAtividFrame', 51, 7) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (130, 'Esoc Treinamentos Capacitacoes Colaboradores', 'mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.EsocTreinamentosCapacitacoesColaboradoresFrame', 51, 8) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (131, 'Fornecedora Importacao Vale Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.FornecedoraImportacaoValeTransporteFrame', 51, 9) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (132, 'Gerenciadora Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.GerenciadoraTransporteFrame', 51, 10) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (133, 'Importacao Arquivo Vale Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.ImportacaoArquivoValeTransporteFrame', 51, 11) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (134, 'Licenca Remunerada', 'mentor.gui.frame.rh.ferias.LicencaRemuneradaFrame', 51, 12) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (135, 'Listagem Provisao Dec Acumulada', 'mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoDecAcumuladaFrame', 51, 13) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (136, 'Listagem Provisao Ferias Acumulada', 'mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoFeriasAcumuladaFrame', 51, 14) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (52, 'Listagem Tabela INSS', 'mentor.gui.frame.rh.tabelainss.Listagem.ListagemTabelaINSSFrame', 51, 15) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (53, 'Listagem Tabela IRRF', 'mentor.gui.frame.rh.tabelairrf.Listagem.ListagemTabelaIRRFFrame', 51, 16) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (137, 'Log Exclusao Fechamento Periodo', 'mentor.gui.frame.rh.aberturaperiodo.LogExclusaoFechamentoPeriodoFrame', 51, 17) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (138, 'Manutencao Folha Finalizada Folha', 'mentor.gui.frame.rh.movimentofolha.ManutencaoFolhaFinalizadaFolhaFrame', 51, 18) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (139, 'Operadora Linha Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.OperadoraLinhaTransporteFrame', 51, 19) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (140, 'Parametrizacao Ambiente Trabalho Funcao Ativid', 'mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.ParametrizacaoAmbienteTrabalhoFuncaoAtividFrame', 51, 20) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (141, 'Relatorio Individual Requisitos Funcoes', 'mentor.gui.frame.rh.funcao.relatorioindividual.RelatorioIndividualRequisitosFuncoesFrame', 51, 21) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (142, 'Tabela Valores Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.TabelaValoresPlanoSaudeFrame', 51, 22) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (143, 'Tipo Alteracao Salarial', 'mentor.gui.frame.rh.contasalario.TipoAlteracaoSalarialFrame', 51, 23) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (144, 'Tipo Pagamento Folha', 'mentor.gui.frame.rh.tipopagamentofolha.TipoPagamentoFolhaFrame', 51, 24) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (145, 'Tipo Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.TipoPlanoSaudeFrame', 51, 25) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (10, 'Sistema', NULL, NULL, 24) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (54, 'Listagem Grupo Usuarios', 'mentor.gui.frame.framework.relatorios.ListagemGrupoUsuariosFrame', 10, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (11, 'WEBRelatorio Migrado BI', 'mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame', 10, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (55, 'Suprimentos', NULL, NULL, 25) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (56, 'Listagem Compras Fornecedor', 'mentor.gui.frame.suprimentos.relatorios.ListagemComprasFornecedorFrame', 55, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (57, 'Listagem Nota Fiscal Terceiro Sem XML', 'mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.notaterceirossemxml.ListagemNotaFiscalTerceiroSemXMLFrame', 55, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (58, 'Listagem Ordem Compra', 'mentor.gui.frame.suprimentos.ordemcompra.listagens.ListagemOrdemCompraFrame', 55, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (59, 'Listagem Recepacao Mercadorias', 'mentor.gui.frame.suprimentos.recepcaomercadorias.relatorios.ListagemRecepacaoMercadoriasFrame', 55, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (14, 'Transportador', NULL, NULL, 26) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (146, 'Listagem CTEPor Destinatario', 'mentor.gui.frame.transportador.relatorios.ListagemCTEPorDestinatarioFrame', 14, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (147, 'Opcoes Relac Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesRelacManifestoCteFrame', 14, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (148, 'Periodo Emissao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.periodoemissaomanifestocte.PeriodoEmissaoManifestoCteFrame', 14, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (15, 'Relatorio Fatura', 'mentor.gui.frame.transportador.relatorios.RelatorioFaturaFrame', 14, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (149, 'Tipo Operacao Autorizacao Retirada', 'mentor.gui.frame.transportador.controleretirada.TipoOperacaoAutorizacaoRetiradaFrame', 14, 5) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (60, 'Vendas', NULL, NULL, 27) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (61, 'Listagem Lote Faturamento', 'mentor.gui.frame.vendas.lotefaturamentonfe.relatorios.ListagemLoteFaturamentoFrame', 60, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (62, 'Listagem Percentual Comissao Representante', 'mentor.gui.frame.vendas.relatorios.ListagemPercentualComissaoRepresentanteFrame', 60, 2) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (150, 'Relatorio Individual Tabela Preco Base', 'mentor.gui.frame.vendas.tabelaprecobase.relatorios.RelatorioIndividualTabelaPrecoBaseFrame', 60, 3) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (63, 'Relatorio Romaneio Pedido', 'mentor.gui.frame.vendas.pedido.relatorios.RelatorioRomaneioPedidoFrame', 60, 4) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (20, 'Outros', NULL, NULL, 28) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (21, 'Teste HTMLPanel', 'mentor.gui.TesteHTMLPanelFrame', 20, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (151, 'Outros', NULL, NULL, 29) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (152, 'Auto Complete Search Ativo', 'mentor.gui.components.swing.entityfinder.especificos.ativo.AutoCompleteSearchAtivoFrame', 151, 1) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (153, 'Outros', NULL, NULL, 30) MATCHING (IDENTIFICADOR);
UPDATE OR INSERT INTO NODO (IDENTIFICADOR, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (154, 'Geracao XMLVendas Cliente', 'mentor.personalizacao.coosuiponte.geracaoxmlvendascliente.GeracaoXMLVendasClienteFrame', 153, 1) MATCHING (IDENTIFICADOR);

/* The administrators may do everything on every node. */
MERGE INTO NODO_GRUPO ng
    USING (SELECT IDENTIFICADOR FROM NODO WHERE IDENTIFICADOR < 10000) n ON ng.IDENTIFICADOR = n.IDENTIFICADOR
    WHEN NOT MATCHED THEN INSERT (IDENTIFICADOR, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR)
        VALUES (n.IDENTIFICADOR, 1, n.IDENTIFICADOR, 1, 1, 1, 1, 1, 1, 1);

/* Records with a version column (DATA_ATUALIZACAO) need a version: Hibernate takes a null one
   for a record never saved. */
SET TERM ^ ;
EXECUTE BLOCK AS
    DECLARE t VARCHAR(63);
BEGIN
    FOR SELECT TRIM(RDB$RELATION_NAME) FROM RDB$RELATION_FIELDS WHERE RDB$FIELD_NAME = 'DATA_ATUALIZACAO'
            AND TRIM(RDB$RELATION_NAME) IN ('COMPLEMENTO', 'PESSOA', 'EMPRESA_DADOS', 'EMPRESA', 'LOGIN', 'USUARIO_BASICO', 'GRUPO', 'USUARIO', 'NODO', 'NODO_GRUPO') INTO :t DO
        EXECUTE STATEMENT 'UPDATE ' || t || ' SET DATA_ATUALIZACAO = CURRENT_TIMESTAMP WHERE DATA_ATUALIZACAO IS NULL AND IDENTIFICADOR < 10000';
END^

EXECUTE BLOCK AS
    DECLARE g VARCHAR(63);
    DECLARE v BIGINT;
BEGIN
    FOR SELECT TRIM(RDB$GENERATOR_NAME) FROM RDB$GENERATORS WHERE RDB$GENERATOR_NAME STARTING WITH 'GEN_' INTO :g DO
    BEGIN
        EXECUTE STATEMENT 'SELECT GEN_ID(' || g || ', 0) FROM RDB$DATABASE' INTO :v;
        IF (v < 10000) THEN
            EXECUTE STATEMENT 'ALTER SEQUENCE ' || g || ' RESTART WITH 10000';
    END
END^
SET TERM ; ^
COMMIT;
