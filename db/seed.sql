/* Seed data of the main database: a company in its company group, an administrator (login admin, password mentor)
   in a group (its configuration: payable and receivable titles) that may open every screen in the build, and the menu: one NODO row per screen.
   Rows keep fixed ids below 10000; the generators start after them. Safe to run again. */

UPDATE OR INSERT INTO COMPLEMENTO (ID_COMPLEMENTO, CNPJ) VALUES (1, '11222333000181') MATCHING (ID_COMPLEMENTO);
UPDATE OR INSERT INTO PESSOA (ID_PESSOA, NOME, ID_COMPLEMENTO, ATIVO) VALUES (1, 'EMPRESA MODELO LTDA', 1, 1) MATCHING (ID_PESSOA);
UPDATE OR INSERT INTO GRUPO_EMPRESA (ID_GRUPO_EMPRESA, DESCRICAO) VALUES (1, 'GRUPO EMPRESA MODELO') MATCHING (ID_GRUPO_EMPRESA);
UPDATE OR INSERT INTO EMPRESA_DADOS (ID_EMPRESA_DADOS, TIPO_FUSO_HORARIO, ID_GRUPO_EMPRESA) VALUES (1, 0, 1) MATCHING (ID_EMPRESA_DADOS);
UPDATE OR INSERT INTO EMPRESA (ID_EMP, ID_PESSOA, ID_EMPRESA_DADOS) VALUES (1, 1, 1) MATCHING (ID_EMP);

UPDATE OR INSERT INTO PESSOA (ID_PESSOA, NOME, ATIVO) VALUES (2, 'ADMINISTRADOR', 1) MATCHING (ID_PESSOA);
UPDATE OR INSERT INTO LOGIN (ID_LOGIN, LOGIN, SENHA) VALUES (1, 'admin', 'd9d771df57e86d113220244726d7c795611a3583075927d292a4b159b24a5e4d') MATCHING (ID_LOGIN);
UPDATE OR INSERT INTO USUARIO_BASICO (ID_USUARIO_BASICO, ID_PESSOA, ID_LOGIN) VALUES (1, 2, 1) MATCHING (ID_USUARIO_BASICO);
UPDATE OR INSERT INTO GRUPO_USUARIO_CONFIGURACOES (ID_GRUPO_USUARIO_CONFIGURACOES, TIPO_TITULO) VALUES (1, 2) MATCHING (ID_GRUPO_USUARIO_CONFIGURACOES);
UPDATE OR INSERT INTO GRUPO (ID_GRUPO, DESCRICAO, ID_GRUPO_USUARIO_CONFIGURACOES) VALUES (1, 'ADMINISTRADORES', 1) MATCHING (ID_GRUPO);
UPDATE OR INSERT INTO USUARIO (ID_USUARIO, ID_USUARIO_BASICO, ID_GRUPO) VALUES (1, 1, 1) MATCHING (ID_USUARIO);

/* The days of the week (working hours refer to them), Sunday first. */
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (1, 1, 'Domingo') MATCHING (ID_DIA_SEMANA);
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (2, 2, 'Segunda-feira') MATCHING (ID_DIA_SEMANA);
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (3, 3, 'Terça-feira') MATCHING (ID_DIA_SEMANA);
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (4, 4, 'Quarta-feira') MATCHING (ID_DIA_SEMANA);
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (5, 5, 'Quinta-feira') MATCHING (ID_DIA_SEMANA);
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (6, 6, 'Sexta-feira') MATCHING (ID_DIA_SEMANA);
UPDATE OR INSERT INTO DIA_SEMANA (ID_DIA_SEMANA, DIA, DESCRICAO) VALUES (7, 7, 'Sábado') MATCHING (ID_DIA_SEMANA);

/* The kinds of EFD-Reinf event the assessment creates pre-events for. */
UPDATE OR INSERT INTO TIPO_EVENTO_REINF (ID_TIPO_EVENTO_REINF, CODIGO, ATIVO) VALUES (1, 'R-2010', 1) MATCHING (ID_TIPO_EVENTO_REINF);
UPDATE OR INSERT INTO TIPO_EVENTO_REINF (ID_TIPO_EVENTO_REINF, CODIGO, ATIVO) VALUES (2, 'R-2020', 1) MATCHING (ID_TIPO_EVENTO_REINF);
UPDATE OR INSERT INTO TIPO_EVENTO_REINF (ID_TIPO_EVENTO_REINF, CODIGO, ATIVO) VALUES (3, 'R-4010', 1) MATCHING (ID_TIPO_EVENTO_REINF);
UPDATE OR INSERT INTO TIPO_EVENTO_REINF (ID_TIPO_EVENTO_REINF, CODIGO, ATIVO) VALUES (4, 'R-4020', 1) MATCHING (ID_TIPO_EVENTO_REINF);
UPDATE OR INSERT INTO TIPO_EVENTO_REINF (ID_TIPO_EVENTO_REINF, CODIGO, ATIVO) VALUES (5, 'R-4040', 1) MATCHING (ID_TIPO_EVENTO_REINF);

/* Units of the import-content sheet (FCI) a unit of measure maps to: UnidadeMedidaFrame needs them to open, the FCI product table shows the sigla. */
UPDATE OR INSERT INTO UNIDADE_MEDIDA_FCI (ID_UNIDADE_MEDIDA_FCI, SIGLA) VALUES (1, 'UN') MATCHING (ID_UNIDADE_MEDIDA_FCI);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_FCI (ID_UNIDADE_MEDIDA_FCI, SIGLA) VALUES (2, 'KG') MATCHING (ID_UNIDADE_MEDIDA_FCI);

/* eSocial kinds of risk-factor evaluation (1 quantitative: intensity and tolerance limit required, 2 qualitative), read by ParametrizacaoAmbienteTrabalhoFuncaoFatRiscoFrame. */
UPDATE OR INSERT INTO ESOC_TIPO_AVALI_FATOR_RISCO (ID_ESOC_TIPO_AVALI_FATOR_RISCO, CODIGO) VALUES (1, '1') MATCHING (ID_ESOC_TIPO_AVALI_FATOR_RISCO);
UPDATE OR INSERT INTO ESOC_TIPO_AVALI_FATOR_RISCO (ID_ESOC_TIPO_AVALI_FATOR_RISCO, CODIGO) VALUES (2, '2') MATCHING (ID_ESOC_TIPO_AVALI_FATOR_RISCO);
/* eSocial kinds of rubric (tpRubr), chosen for each calculation kind of an event on the event
   screen (EventoFrame) and read by the payroll's items table (ProventoTableModel). */
UPDATE OR INSERT INTO ESOC_TIPO_RUBRICA (ID_ESOC_TIPO_RUBRICA, CODIGO, DESCRICAO) VALUES (1, '1', 'Vencimento, provento ou pensão') MATCHING (ID_ESOC_TIPO_RUBRICA);
UPDATE OR INSERT INTO ESOC_TIPO_RUBRICA (ID_ESOC_TIPO_RUBRICA, CODIGO, DESCRICAO) VALUES (2, '2', 'Desconto') MATCHING (ID_ESOC_TIPO_RUBRICA);
UPDATE OR INSERT INTO ESOC_TIPO_RUBRICA (ID_ESOC_TIPO_RUBRICA, CODIGO, DESCRICAO) VALUES (3, '3', 'Informativa') MATCHING (ID_ESOC_TIPO_RUBRICA);
UPDATE OR INSERT INTO ESOC_TIPO_RUBRICA (ID_ESOC_TIPO_RUBRICA, CODIGO, DESCRICAO) VALUES (4, '4', 'Informativa dedutora') MATCHING (ID_ESOC_TIPO_RUBRICA);
/* eSocial dose or unit of measure of a risk factor's intensity (the entity holds only its id), read by the same screen. */
UPDATE OR INSERT INTO ESOC_DOSE_UNIDADE_MEDIDA (ID_ESOC_DOSE_UNIDADE_MEDIDA) VALUES (1) MATCHING (ID_ESOC_DOSE_UNIDADE_MEDIDA);
/* What the tabs of Manutenção Colaborador RH need to open (the screen refuses to open without
   them) and no screen registers: the eSocial kinds of dependant (table 07, tpDep; the id is the
   code) of Dependentes IRRF, Filhos-Sal. Familia and Dep. Plano Saúde; the kind of payment of an
   alimony (code 1, a fixed value, the one its tab reads); the statuses of an exam (the entities
   hold only their code, as the exam tab reads it: 1 the exam typed, 2 refused, 3 pending). The
   kinds of dependant for the DIRF (its relation of dependency; the id is the code), chosen on a
   condition of dependency: Condição Dependência refuses to open without them. */
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (1, 'Cônjuge') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (2, 'Companheiro(a) com o(a) qual tenha filho ou viva há mais de 5 (cinco) anos ou possua declaração de união estável') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (3, 'Filho(a) ou enteado(a)') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (4, 'Filho(a) ou enteado(a), universitário(a) ou cursando escola técnica de 2º grau') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (6, 'Irmão(ã), neto(a) ou bisneto(a) sem arrimo dos pais, do(a) qual detenha a guarda judicial') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (9, 'Pais, avós e bisavós') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (10, 'Menor pobre do qual detenha a guarda judicial') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (11, 'A pessoa absolutamente incapaz, da qual seja tutor ou curador') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (12, 'Ex-cônjuge') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO ESOC_TIPO_DEPENDENTE (ID_ESOC_TIPO_DEPENDENTE, DESCRICAO) VALUES (99, 'Agregado/Outros') MATCHING (ID_ESOC_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_PENSAO (ID_TIPO_PAGAMENTO_PENSAO, CODIGO) VALUES (1, 1) MATCHING (ID_TIPO_PAGAMENTO_PENSAO);
UPDATE OR INSERT INTO STATUS_EXAME_COLABORADOR (ID_STATUS_EXAME_COLABORADOR, CODIGO) VALUES (1, 1) MATCHING (ID_STATUS_EXAME_COLABORADOR);
UPDATE OR INSERT INTO STATUS_EXAME_COLABORADOR (ID_STATUS_EXAME_COLABORADOR, CODIGO) VALUES (2, 2) MATCHING (ID_STATUS_EXAME_COLABORADOR);
UPDATE OR INSERT INTO STATUS_EXAME_COLABORADOR (ID_STATUS_EXAME_COLABORADOR, CODIGO) VALUES (3, 3) MATCHING (ID_STATUS_EXAME_COLABORADOR);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (3, 'Cônjuge') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (4, 'Companheiro(a) com o(a) qual tenha filho(s) ou viva há mais de 5 anos ou possua declaração de união estável') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (6, 'Filho(a) ou enteado(a)') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (8, 'Irmão(ã), neto(a) ou bisneto(a), sem arrimo dos pais, do(a) qual detenha a guarda judicial') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (10, 'Pais, avós e bisavós') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (11, 'Menor pobre do qual detenha a guarda judicial') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (12, 'A pessoa absolutamente incapaz, da qual seja tutor ou curador') MATCHING (ID_TIPO_DEPENDENTE);
UPDATE OR INSERT INTO TIPO_DEPENDENTE (ID_TIPO_DEPENDENTE, DESCRICAO) VALUES (99, 'Agregado/Outros') MATCHING (ID_TIPO_DEPENDENTE);

/* Periodicities of the Serasa file (the entity holds only its id), read by ArquivoSerasaFrame. */
UPDATE OR INSERT INTO PERIODICIDADE (ID_PERIODICIDADE) VALUES (1) MATCHING (ID_PERIODICIDADE);

/* Classification of persons (clients), read by ChequeTerceirosFrame and the sales/accounting screens that filter by it; no screen registers it. */
UPDATE OR INSERT INTO CLASSIFICACAO_CLIENTES (ID_CLASSIFICACAO_CLIENTES, DESCRICAO) VALUES (1, 'GERAL') MATCHING (ID_CLASSIFICACAO_CLIENTES);

/* Currencies (the entity holds only its id), read by CotacaoMoedaFrame, TabelaPrecoCodigoFrame and the billing options; no screen registers them. */
UPDATE OR INSERT INTO MOEDA (ID_MOEDA) VALUES (1) MATCHING (ID_MOEDA);

/* CT-e payment forms (the entity holds only its id), read by ImportarCteFrame. */
UPDATE OR INSERT INTO FORMA_PAGTO_CTE (ID_FORMA_PAGTO_CTE) VALUES (1) MATCHING (ID_FORMA_PAGTO_CTE);

/* Kinds of cargo (the entity holds only its id), read by ProdutoPredominanteFrame. */
UPDATE OR INSERT INTO TIPO_CARGA (ID_TIPO_CARGA) VALUES (1) MATCHING (ID_TIPO_CARGA);

/* Statuses of a purchase order, one of each kind of EnumConstOrdemCompraStatus (STATUS 0 open, 1 cancelled): the open-order
   queries (OrdemCompraDAO, the critical stock position) take the orders of an open one, the release configuration chooses among
   them and a new order on OrdemCompraFrame gets the open one; no screen registers them. */
UPDATE OR INSERT INTO STATUS_ORDEM_COMPRA (ID_STATUS_ORDEM_COMPRA, STATUS) VALUES (1, 0) MATCHING (ID_STATUS_ORDEM_COMPRA);
UPDATE OR INSERT INTO STATUS_ORDEM_COMPRA (ID_STATUS_ORDEM_COMPRA, STATUS) VALUES (2, 1) MATCHING (ID_STATUS_ORDEM_COMPRA);

/* Menu: folders have no FRAME_CLASS; ID_CHILD names the folder a resource is in. */
/* Seeded nodes of screens no longer in the build go. */
DELETE FROM NODO_GRUPO WHERE ID_NODO < 10000 AND ID_NODO NOT IN (22, 23, 817, 818, 3, 501, 502, 972, 4, 156, 157, 503, 820, 645, 158, 1, 65, 66, 821, 488, 409, 67, 159, 489, 160, 68, 69, 646, 647, 822, 823, 824, 410, 648, 161, 504, 162, 163, 484, 825, 826, 505, 649, 411, 829, 650, 651, 70, 652, 653, 654, 830, 655, 656, 657, 658, 659, 660, 661, 71, 662, 663, 664, 665, 666, 667, 831, 668, 669, 670, 832, 833, 671, 672, 835, 164, 33, 34, 165, 673, 836, 166, 413, 167, 674, 414, 675, 676, 506, 507, 168, 508, 509, 169, 415, 837, 170, 838, 416, 510, 171, 172, 839, 173, 417, 72, 174, 73, 677, 418, 2, 175, 176, 74, 177, 75, 178, 511, 179, 419, 180, 181, 76, 840, 512, 77, 24, 490, 25, 182, 78, 841, 183, 184, 185, 186, 842, 187, 678, 679, 784, 843, 79, 188, 844, 189, 190, 513, 514, 191, 420, 192, 80, 845, 81, 680, 846, 193, 194, 515, 847, 82, 973, 681, 83, 848, 195, 196, 849, 682, 684, 685, 84, 197, 5, 850, 633, 421, 686, 851, 852, 198, 634, 853, 6, 199, 854, 974, 855, 422, 856, 423, 424, 687, 201, 202, 203, 204, 425, 516, 517, 205, 857, 688, 206, 518, 87, 689, 426, 519, 88, 207, 520, 89, 208, 90, 91, 690, 209, 427, 210, 211, 691, 92, 692, 212, 213, 214, 521, 215, 428, 216, 693, 694, 522, 523, 695, 696, 697, 698, 858, 217, 218, 219, 220, 93, 221, 94, 222, 223, 699, 224, 429, 225, 430, 26, 524, 431, 226, 432, 95, 800, 525, 801, 526, 227, 528, 35, 228, 229, 529, 36, 530, 230, 231, 232, 802, 233, 37, 491, 700, 434, 96, 234, 531, 638, 702, 703, 704, 532, 533, 28, 97, 705, 860, 98, 861, 534, 38, 862, 706, 785, 235, 863, 864, 865, 866, 535, 536, 867, 707, 868, 869, 537, 236, 39, 237, 238, 239, 240, 241, 242, 708, 786, 435, 243, 40, 244, 492, 436, 245, 538, 437, 246, 438, 247, 493, 439, 41, 539, 248, 249, 7, 101, 540, 709, 30, 250, 102, 871, 251, 494, 541, 542, 440, 978, 873, 9, 875, 42, 43, 44, 543, 496, 45, 254, 544, 103, 255, 256, 545, 46, 876, 257, 47, 258, 877, 878, 259, 260, 261, 879, 262, 880, 881, 441, 263, 264, 265, 267, 268, 882, 104, 442, 883, 884, 105, 269, 787, 270, 271, 547, 272, 886, 803, 273, 274, 804, 788, 789, 548, 275, 276, 549, 790, 277, 278, 279, 280, 281, 805, 806, 550, 807, 282, 283, 551, 284, 714, 285, 286, 287, 107, 715, 716, 497, 498, 288, 289, 552, 290, 486, 717, 291, 888, 718, 443, 108, 292, 293, 553, 554, 48, 110, 294, 295, 49, 296, 297, 499, 808, 555, 889, 111, 892, 719, 112, 113, 298, 299, 300, 301, 302, 303, 304, 305, 12, 795, 556, 13, 979, 893, 306, 307, 308, 309, 310, 311, 791, 312, 720, 313, 894, 444, 445, 895, 896, 897, 980, 314, 721, 315, 722, 16, 792, 557, 114, 640, 898, 316, 17, 900, 901, 723, 562, 317, 563, 318, 319, 320, 725, 50, 726, 115, 727, 902, 116, 487, 641, 117, 904, 446, 321, 118, 322, 119, 793, 809, 323, 447, 448, 565, 18, 796, 449, 729, 566, 905, 730, 19, 731, 121, 797, 324, 451, 568, 325, 122, 326, 733, 569, 906, 570, 734, 573, 735, 51, 452, 453, 908, 909, 736, 574, 977, 737, 575, 810, 738, 576, 739, 577, 123, 578, 740, 454, 124, 741, 742, 743, 125, 328, 126, 455, 127, 128, 456, 457, 329, 581, 582, 583, 744, 745, 458, 811, 330, 746, 331, 459, 584, 460, 910, 461, 462, 911, 912, 130, 332, 913, 812, 333, 463, 914, 915, 747, 334, 131, 464, 798, 748, 585, 749, 132, 335, 133, 917, 918, 336, 750, 751, 752, 134, 813, 814, 815, 586, 753, 587, 337, 338, 339, 816, 341, 588, 52, 53, 589, 590, 342, 754, 137, 755, 756, 591, 138, 592, 593, 919, 465, 757, 594, 595, 466, 139, 758, 759, 468, 920, 596, 597, 760, 598, 761, 921, 922, 923, 469, 924, 470, 599, 763, 600, 142, 925, 143, 471, 347, 472, 473, 474, 144, 348, 145, 764, 10, 349, 926, 927, 350, 54, 765, 928, 766, 11, 351, 55, 799, 929, 930, 352, 353, 601, 933, 934, 935, 475, 602, 769, 770, 936, 56, 476, 355, 603, 57, 604, 58, 356, 357, 358, 605, 59, 606, 359, 937, 360, 362, 14, 939, 607, 477, 776, 478, 364, 941, 942, 777, 944, 945, 946, 948, 608, 949, 952, 953, 365, 366, 479, 146, 610, 611, 367, 368, 369, 370, 371, 954, 372, 612, 373, 374, 375, 376, 377, 613, 614, 955, 956, 957, 378, 147, 958, 379, 148, 480, 149, 60, 959, 615, 616, 380, 381, 617, 779, 780, 960, 618, 961, 962, 963, 643, 619, 382, 383, 384, 620, 621, 622, 385, 781, 386, 623, 61, 624, 387, 388, 625, 389, 390, 62, 626, 391, 627, 392, 393, 394, 395, 396, 628, 964, 970, 629, 965, 971, 398, 399, 400, 782, 63, 630, 783, 966, 967, 20, 21, 151, 152, 402, 481, 153, 154, 403, 404, 482, 483, 982, 983, 631, 632, 405, 406, 968, 969, 639, 728, 984, 985);
DELETE FROM NODO WHERE ID_NODO < 10000 AND ID_NODO NOT IN (22, 23, 817, 818, 3, 501, 502, 972, 4, 156, 157, 503, 820, 645, 158, 1, 65, 66, 821, 488, 409, 67, 159, 489, 160, 68, 69, 646, 647, 822, 823, 824, 410, 648, 161, 504, 162, 163, 484, 825, 826, 505, 649, 411, 829, 650, 651, 70, 652, 653, 654, 830, 655, 656, 657, 658, 659, 660, 661, 71, 662, 663, 664, 665, 666, 667, 831, 668, 669, 670, 832, 833, 671, 672, 835, 164, 33, 34, 165, 673, 836, 166, 413, 167, 674, 414, 675, 676, 506, 507, 168, 508, 509, 169, 415, 837, 170, 838, 416, 510, 171, 172, 839, 173, 417, 72, 174, 73, 677, 418, 2, 175, 176, 74, 177, 75, 178, 511, 179, 419, 180, 181, 76, 840, 512, 77, 24, 490, 25, 182, 78, 841, 183, 184, 185, 186, 842, 187, 678, 679, 784, 843, 79, 188, 844, 189, 190, 513, 514, 191, 420, 192, 80, 845, 81, 680, 846, 193, 194, 515, 847, 82, 973, 681, 83, 848, 195, 196, 849, 682, 684, 685, 84, 197, 5, 850, 633, 421, 686, 851, 852, 198, 634, 853, 6, 199, 854, 974, 855, 422, 856, 423, 424, 687, 201, 202, 203, 204, 425, 516, 517, 205, 857, 688, 206, 518, 87, 689, 426, 519, 88, 207, 520, 89, 208, 90, 91, 690, 209, 427, 210, 211, 691, 92, 692, 212, 213, 214, 521, 215, 428, 216, 693, 694, 522, 523, 695, 696, 697, 698, 858, 217, 218, 219, 220, 93, 221, 94, 222, 223, 699, 224, 429, 225, 430, 26, 524, 431, 226, 432, 95, 800, 525, 801, 526, 227, 528, 35, 228, 229, 529, 36, 530, 230, 231, 232, 802, 233, 37, 491, 700, 434, 96, 234, 531, 638, 702, 703, 704, 532, 533, 28, 97, 705, 860, 98, 861, 534, 38, 862, 706, 785, 235, 863, 864, 865, 866, 535, 536, 867, 707, 868, 869, 537, 236, 39, 237, 238, 239, 240, 241, 242, 708, 786, 435, 243, 40, 244, 492, 436, 245, 538, 437, 246, 438, 247, 493, 439, 41, 539, 248, 249, 7, 101, 540, 709, 30, 250, 102, 871, 251, 494, 541, 542, 440, 978, 873, 9, 875, 42, 43, 44, 543, 496, 45, 254, 544, 103, 255, 256, 545, 46, 876, 257, 47, 258, 877, 878, 259, 260, 261, 879, 262, 880, 881, 441, 263, 264, 265, 267, 268, 882, 104, 442, 883, 884, 105, 269, 787, 270, 271, 547, 272, 886, 803, 273, 274, 804, 788, 789, 548, 275, 276, 549, 790, 277, 278, 279, 280, 281, 805, 806, 550, 807, 282, 283, 551, 284, 714, 285, 286, 287, 107, 715, 716, 497, 498, 288, 289, 552, 290, 486, 717, 291, 888, 718, 443, 108, 292, 293, 553, 554, 48, 110, 294, 295, 49, 296, 297, 499, 808, 555, 889, 111, 892, 719, 112, 113, 298, 299, 300, 301, 302, 303, 304, 305, 12, 795, 556, 13, 979, 893, 306, 307, 308, 309, 310, 311, 791, 312, 720, 313, 894, 444, 445, 895, 896, 897, 980, 314, 721, 315, 722, 16, 792, 557, 114, 640, 898, 316, 17, 900, 901, 723, 562, 317, 563, 318, 319, 320, 725, 50, 726, 115, 727, 902, 116, 487, 641, 117, 904, 446, 321, 118, 322, 119, 793, 809, 323, 447, 448, 565, 18, 796, 449, 729, 566, 905, 730, 19, 731, 121, 797, 324, 451, 568, 325, 122, 326, 733, 569, 906, 570, 734, 573, 735, 51, 452, 453, 908, 909, 736, 574, 977, 737, 575, 810, 738, 576, 739, 577, 123, 578, 740, 454, 124, 741, 742, 743, 125, 328, 126, 455, 127, 128, 456, 457, 329, 581, 582, 583, 744, 745, 458, 811, 330, 746, 331, 459, 584, 460, 910, 461, 462, 911, 912, 130, 332, 913, 812, 333, 463, 914, 915, 747, 334, 131, 464, 798, 748, 585, 749, 132, 335, 133, 917, 918, 336, 750, 751, 752, 134, 813, 814, 815, 586, 753, 587, 337, 338, 339, 816, 341, 588, 52, 53, 589, 590, 342, 754, 137, 755, 756, 591, 138, 592, 593, 919, 465, 757, 594, 595, 466, 139, 758, 759, 468, 920, 596, 597, 760, 598, 761, 921, 922, 923, 469, 924, 470, 599, 763, 600, 142, 925, 143, 471, 347, 472, 473, 474, 144, 348, 145, 764, 10, 349, 926, 927, 350, 54, 765, 928, 766, 11, 351, 55, 799, 929, 930, 352, 353, 601, 933, 934, 935, 475, 602, 769, 770, 936, 56, 476, 355, 603, 57, 604, 58, 356, 357, 358, 605, 59, 606, 359, 937, 360, 362, 14, 939, 607, 477, 776, 478, 364, 941, 942, 777, 944, 945, 946, 948, 608, 949, 952, 953, 365, 366, 479, 146, 610, 611, 367, 368, 369, 370, 371, 954, 372, 612, 373, 374, 375, 376, 377, 613, 614, 955, 956, 957, 378, 147, 958, 379, 148, 480, 149, 60, 959, 615, 616, 380, 381, 617, 779, 780, 960, 618, 961, 962, 963, 643, 619, 382, 383, 384, 620, 621, 622, 385, 781, 386, 623, 61, 624, 387, 388, 625, 389, 390, 62, 626, 391, 627, 392, 393, 394, 395, 396, 628, 964, 970, 629, 965, 971, 398, 399, 400, 782, 63, 630, 783, 966, 967, 20, 21, 151, 152, 402, 481, 153, 154, 403, 404, 482, 483, 982, 983, 631, 632, 405, 406, 968, 969, 639, 728, 984, 985);

UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (22, 'Agronegócio', NULL, NULL, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (23, 'Geracao Arquivo IMASICCA', 'mentor.gui.frame.agronegocio.geracaoarquivoimasicca.GeracaoArquivoIMASICCAFrame', 22, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (817, 'Receita Agronomica', 'mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame', 22, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (818, 'Web Receita', 'mentor.gui.frame.agronegocio.webreceita.WebReceitaFrame', 22, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (3, 'Business Intelligence', NULL, NULL, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (501, 'BIPlay Build Open User Panel', 'mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanelFrame', 3, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (502, 'BIPlay Build Open User Panel2', 'mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanel2Frame', 3, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (972, 'Exportar Importar BI', 'mentor.gui.frame.businessintelligence.importacaoexportacaodados.modeloexportacaoimportacao.ExportarImportarBIFrame', 3, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (4, 'Remote BI', 'mentor.gui.frame.businessintelligence.bi.remotebi.RemoteBIFrame', 3, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (156, 'CNAB Novo', NULL, NULL, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (157, 'Finalidade Transferencia Cnab', 'mentor.gui.frame.cnabnovo.finalidadetransferencia.FinalidadeTransferenciaCnabFrame', 156, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (503, 'Parametrizacao Cnab', 'mentor.gui.frame.cnabnovo.parametrizacao.ParametrizacaoCnabFrame', 156, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (820, 'Remessa Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame', 156, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (645, 'Remessa Cnab Custodia Cheque', 'mentor.gui.frame.cnabnovo.custodiadecheque.RemessaCnabCustodiaChequeFrame', 156, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (158, 'Tipo Servico Cnab Pagamento', 'mentor.gui.frame.cnabnovo.tiposervicopagamento.TipoServicoCnabPagamentoFrame', 156, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (1, 'Cadastros', NULL, NULL, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (65, 'CNAE', 'mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame', 1, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (66, 'Cadastro Nacional Obra', 'mentor.gui.frame.cadastros.pessoas.CadastroNacionalObraFrame', 1, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (821, 'Calculo Frete', 'mentor.gui.frame.cadastros.transportes.calculofrete.CalculoFreteFrame', 1, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (488, 'Cartao Vale Pedagio', 'mentor.gui.frame.cadastros.transportes.cartaovalepedagio.CartaoValePedagioFrame', 1, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (409, 'Cartoes Consumo', 'mentor.gui.frame.cadastros.mercadosuprimentos.cartoesconsumo.CartoesConsumoFrame', 1, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (67, 'Cest', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.cest.CestFrame', 1, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (159, 'Check List Opcao', 'mentor.gui.frame.cadastros.checklist.CheckListOpcaoFrame', 1, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (489, 'Clas Prod Perig De Para', 'mentor.gui.frame.cadastros.transportes.clasprodperigdepara.ClasProdPerigDeParaFrame', 1, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (160, 'Clas Prod Predominante Cte', 'mentor.gui.frame.cadastros.transportes.clasprodpredominantecte.ClasProdPredominanteCteFrame', 1, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (68, 'Classificacao Ordem Compra', 'mentor.gui.frame.cadastros.mercadosuprimentos.classificacaoordemcompra.ClassificacaoOrdemCompraFrame', 1, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (69, 'Classificacao Projetos', 'mentor.gui.frame.cadastros.classificacaoprojetos.ClassificacaoProjetosFrame', 1, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (646, 'Conf Planilha Excel Cot Compra', 'mentor.gui.frame.cadastros.mercadosuprimentos.confplanilhaexcelcotcompra.ConfPlanilhaExcelCotCompraFrame', 1, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (647, 'Conf Planilha Excel Eventos', 'mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos.ConfPlanilhaExcelEventosFrame', 1, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (822, 'Config Arquivos Fiscais', 'mentor.gui.frame.cadastros.configarquivosfiscais.ConfigArquivosFiscaisFrame', 1, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (823, 'Config Servicos', 'mentor.gui.frame.cadastros.configservicos.ConfigServicosFrame', 1, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (824, 'Config Servicos Terceiros', 'mentor.gui.frame.cadastros.configservicosterceiros.ConfigServicosTerceirosFrame', 1, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (410, 'Configuracao Imp Cte XML', 'mentor.gui.frame.cadastros.transportes.configuracoesimpcte.ConfiguracaoImpCteXMLFrame', 1, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (648, 'Configuracao Liberacao Ordem Compra', 'mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.ConfiguracaoLiberacaoOrdemCompraFrame', 1, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (161, 'Configuracao PCPAtivo', 'mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.ConfiguracaoPCPAtivoFrame', 1, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (504, 'Conjunto Transportador', 'mentor.gui.frame.cadastros.transportes.conjuntotransportador.ConjuntoTransportadorFrame', 1, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (162, 'Conversor Expressoes Dinamico', 'mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesDinamicoFrame', 1, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (163, 'Conversor Expressoes Panel', 'mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame', 1, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (484, 'Cotacao Moeda', 'mentor.gui.frame.cadastros.mercadosuprimentos.cotacaomoeda.CotacaoMoedaFrame', 1, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (825, 'Dados Fiscais UF', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf.DadosFiscaisUFFrame', 1, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (826, 'De Para Fornecedor', 'mentor.gui.frame.cadastros.deparafornecedor.DeParaFornecedorFrame', 1, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (505, 'Despesa Viagem', 'mentor.gui.frame.cadastros.transportes.despesasviagem.DespesaViagemFrame', 1, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (649, 'Embalagem Produto', 'mentor.gui.frame.cadastros.produtosservicos.embagemproduto.EmbalagemProdutoFrame', 1, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (411, 'Evento Transp Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.EventoTranspAgregadoFrame', 1, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (829, 'Fase Comercial', 'mentor.gui.frame.cadastros.marketing.fasecomercial.FaseComercialFrame', 1, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (650, 'Grupo CFOPRel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupocfop.GrupoCFOPRelFrame', 1, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (651, 'Grupo Caract Formulacao', 'mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.GrupoCaractFormulacaoFrame', 1, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (70, 'Grupo Carteira Cob Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.GrupoCarteiraCobRelFrame', 1, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (652, 'Grupo Centro Custo Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel.GrupoCentroCustoRelFrame', 1, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (653, 'Grupo Centro Estoque Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel.GrupoCentroEstoqueRelFrame', 1, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (654, 'Grupo Class Clientes Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel.GrupoClassClientesRelFrame', 1, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (830, 'Grupo Class Produtos Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel.GrupoClassProdutosRelFrame', 1, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (655, 'Grupo Clientes Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel.GrupoClientesRelFrame', 1, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (656, 'Grupo Condicoes Pagamento Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento.GrupoCondicoesPagamentoRelFrame', 1, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (657, 'Grupo Empresas Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel.GrupoEmpresasRelFrame', 1, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (658, 'Grupo Especie Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel.GrupoEspecieRelFrame', 1, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (659, 'Grupo Fabricantes Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupofabricantesrel.GrupoFabricantesRelFrame', 1, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (660, 'Grupo Forma Pagamento CPFiscal', 'mentor.gui.frame.cadastros.pdv.grupoformapagamento.GrupoFormaPagamentoCPFiscalFrame', 1, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (661, 'Grupo Fornecedores Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel.GrupoFornecedoresRelFrame', 1, 45) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (71, 'Grupo Funcoes Produtivas', 'mentor.gui.frame.cadastros.manufatura.grupofuncaoprodutiva.GrupoFuncoesProdutivasFrame', 1, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (662, 'Grupo Incidencia Icms Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoincidenciaicmsrel.GrupoIncidenciaIcmsRelFrame', 1, 47) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (663, 'Grupo Localizacoes Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.GrupoLocalizacoesRelFrame', 1, 48) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (664, 'Grupo NCMRel', 'mentor.gui.frame.cadastros.gruposrelatorios.gruponcm.GrupoNCMRelFrame', 1, 49) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (665, 'Grupo Nat Operacao Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.gruponatoperacao.GrupoNatOperacaoRelFrame', 1, 50) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (666, 'Grupo Pessoas Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel.GrupoPessoasRelFrame', 1, 51) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (667, 'Grupo Plano Conta Gerencial Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel.GrupoPlanoContaGerencialRelFrame', 1, 52) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (831, 'Grupo Proc Sol Cont Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato.GrupoProcSolContRelFrame', 1, 53) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (668, 'Grupo Produtos Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel.GrupoProdutosRelFrame', 1, 54) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (669, 'Grupo Ramo Atividades Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel.GrupoRamoAtividadesRelFrame', 1, 55) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (670, 'Grupo Representantes Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel.GrupoRepresentantesRelFrame', 1, 56) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (832, 'Grupo Subespecie Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.gruposubespecierel.GrupoSubespecieRelFrame', 1, 57) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (833, 'Grupo Tipo Doc Financ Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel.GrupoTipoDocFinancRelFrame', 1, 58) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (671, 'Grupo Tipo Item Sped Rel', 'mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel.GrupoTipoItemSpedRelFrame', 1, 59) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (672, 'Grupo UFRel', 'mentor.gui.frame.cadastros.gruposrelatorios.gruposufrel.GrupoUFRelFrame', 1, 60) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (835, 'Inf Adicional Produto', 'mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto.InfAdicionalProdutoFrame', 1, 62) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (164, 'Kit Produtos', 'mentor.gui.frame.cadastros.produtosservicos.kitprodutos.KitProdutosFrame', 1, 63) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (33, 'Listagem Motorista', 'mentor.gui.frame.cadastros.transportes.relatorios.ListagemMotoristaFrame', 1, 64) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (34, 'Listagem Transportador Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.relatorios.ListagemTransportadorAgregadoFrame', 1, 65) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (165, 'Log Cliente', 'mentor.gui.frame.cadastros.clienteefornecedores.logcliente.LogClienteFrame', 1, 66) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (673, 'Modelo Check List', 'mentor.gui.frame.cadastros.checklist.ModeloCheckListFrame', 1, 67) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (836, 'Modelo Fiscal ICMSST', 'mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.ModeloFiscalICMSSTFrame', 1, 68) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (166, 'NCM', 'mentor.gui.frame.cadastros.controladoria.tributos.ncm.NCMFrame', 1, 69) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (413, 'NFCe Caixa', 'mentor.gui.frame.cadastros.nfce.caixa.NFCeCaixaFrame', 1, 70) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (167, 'Object Obs Dinamica', 'mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaFrame', 1, 71) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (674, 'Opcoes Cont Quali Prod', 'mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod.OpcoesContQualiProdFrame', 1, 72) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (414, 'Opcoes Ctf', 'mentor.gui.frame.cadastros.mercadosuprimentos.opcoesctf.OpcoesCtfFrame', 1, 73) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (675, 'Opcoes Faturamento Cliente', 'mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame', 1, 74) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (676, 'Param Historico Lanc Ctb', 'mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.parametrizacaohistoricocontabil.ParamHistoricoLancCtbFrame', 1, 75) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (506, 'Parametrizacao Ctf Pessoa', 'mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.ParametrizacaoCtfPessoaFrame', 1, 76) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (507, 'Pessoa Transporte', 'mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame', 1, 77) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (168, 'Plano Conta Sped FCont', 'mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.planocontaspedfcont.PlanoContaSpedFContFrame', 1, 78) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (508, 'Praca Pedagio', 'mentor.gui.frame.cadastros.transportes.pracapedagio.PracaPedagioFrame', 1, 79) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (509, 'Previsao Impostos NCMNBM', 'mentor.gui.frame.cadastros.controladoria.tributos.previsaoimpostosncmnbm.PrevisaoImpostosNCMNBMFrame', 1, 80) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (169, 'Produto Embalagem', 'mentor.gui.frame.cadastros.produtosservicos.produtoembalagem.ProdutoEmbalagemFrame', 1, 81) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (415, 'Produto Predominante', 'mentor.gui.frame.cadastros.transportes.produtopredominante.ProdutoPredominanteFrame', 1, 82) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (837, 'Produtos Similares', 'mentor.gui.frame.cadastros.produtosservicos.produtossimilares.ProdutosSimilaresFrame', 1, 83) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (170, 'Rota Apoio', 'mentor.gui.frame.cadastros.transportes.rotaapoio.RotaApoioFrame', 1, 84) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (838, 'Rota Clientes', 'mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.RotaClientesFrame', 1, 85) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (416, 'Seguro CTe Cliente', 'mentor.gui.frame.cadastros.transportes.seguroctecliente.SeguroCTeClienteFrame', 1, 86) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (510, 'Servico RPS', 'mentor.gui.frame.cadastros.produtosservicos.servicorps.ServicoRPSFrame', 1, 87) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (171, 'Setor Executante', 'mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante.SetorExecutanteFrame', 1, 88) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (172, 'Situacao Cliente', 'mentor.gui.frame.cadastros.clienteefornecedores.situacaocliente.SituacaoClienteFrame', 1, 89) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (839, 'Situacao Cotacao Compra', 'mentor.gui.frame.cadastros.mercadosuprimentos.situacaocotacaocompra.SituacaoCotacaoCompraFrame', 1, 90) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (173, 'Situacao Cte', 'mentor.gui.frame.cadastros.transportes.situacaocte.SituacaoCteFrame', 1, 91) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (417, 'Situacao Item Pedido', 'mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido.SituacaoItemPedidoFrame', 1, 92) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (72, 'Status Fisico Importacao', 'mentor.gui.frame.cadastros.mercadosuprimentos.processoimportacao.StatusFisicoImportacaoFrame', 1, 93) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (174, 'Status Proposta Comercial', 'mentor.gui.frame.cadastros.marketing.statuspropostacomercial.StatusPropostaComercialFrame', 1, 94) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (73, 'Tabela Juros Cooperado', 'mentor.gui.frame.cadastros.cooperados.TabelaJurosCooperadoFrame', 1, 95) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (677, 'Tabela Precos Terceiros', 'mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.TabelaPrecosTerceirosFrame', 1, 96) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (418, 'Tipo Ajuste ICMSDoc Fiscal', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.tipoajusteicmsdocfiscal.TipoAjusteICMSDocFiscalFrame', 1, 97) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (2, 'Tipo de Característica de Produto', 'mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto.TipoCaracteristicaProdutoFrame', 1, 98) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (175, 'Tipo Conjunto Transportador', 'mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame', 1, 99) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (176, 'Tipo Controle Qualidade', 'mentor.gui.frame.cadastros.manufatura.tipocontrolequalidade.TipoControleQualidadeFrame', 1, 100) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (74, 'Tipo Cooperado', 'mentor.gui.frame.cadastros.cooperados.TipoCooperadoFrame', 1, 101) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (177, 'Tipo Diagnostico OS', 'mentor.gui.frame.cadastros.manufatura.tipodiagnosticoos.TipoDiagnosticoOSFrame', 1, 102) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (75, 'Tipo Equipamento', 'mentor.gui.frame.cadastros.manutencaoequipamentos.tipoequipamento.TipoEquipamentoFrame', 1, 103) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (178, 'Tipo Medida Carga Cte', 'mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame', 1, 104) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (511, 'Tipo Operacao', 'mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame', 1, 105) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (179, 'Tipo Ponto Controle', 'mentor.gui.frame.cadastros.manutencaoequipamentos.pontodecontrole.TipoPontoControleFrame', 1, 106) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (419, 'Tipo Producao', 'mentor.gui.frame.cadastros.manufatura.tipoproducao.TipoProducaoFrame', 1, 107) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (180, 'Tipo Recurso PCP', 'mentor.gui.frame.cadastros.manufatura.tiporecursopcp.TipoRecursoPCPFrame', 1, 108) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (181, 'Tipo Servico', 'mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame', 1, 109) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (76, 'Checklist', NULL, NULL, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (840, 'Check List', 'mentor.gui.frame.checklist.checklist.CheckListFrame', 76, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (512, 'Origem Check List Pessoa', 'mentor.gui.frame.checklist.origemchecklist.OrigemCheckListPessoaFrame', 76, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (77, 'Tipo Check In Out Visita', 'mentor.gui.frame.checklist.tipocheckinoutvisita.TipoCheckInOutVisitaFrame', 76, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (24, 'Configurações', NULL, NULL, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (490, 'Modelo Recibo', 'mentor.gui.frame.configuracoes.recibo.ModeloReciboFrame', 24, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (25, 'Opcoes Mentor', 'mentor.gui.frame.configuracoes.opcoesmentor.OpcoesMentorFrame', 24, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (182, 'Setor Usuario', 'mentor.gui.frame.configuracoes.setorusuario.SetorUsuarioFrame', 24, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (78, 'Contabilidade Financeira', NULL, NULL, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (841, 'Atualizar Plano Conta', 'mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.AtualizarPlanoContaFrame', 78, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (183, 'Bloqueio Baixa Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame', 78, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (184, 'Bloqueio Comunicado Producao', 'mentor.gui.frame.contabilidadefinanceira.bloqueiocomunicadoproducao.BloqueioComunicadoProducaoFrame', 78, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (185, 'Bloqueio Nota Fiscal Prop', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame', 78, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (186, 'Bloqueio Nota Fiscal Terc', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros.BloqueioNotaFiscalTercFrame', 78, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (842, 'Geracao Arquivo Sped Fcont', 'mentor.gui.frame.contabilidadefinanceira.fcont.arquivofcont.GeracaoArquivoSpedFcontFrame', 78, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (187, 'Historico Padrao', 'mentor.gui.frame.contabilidadefinanceira.historicopadrao.HistoricoPadraoFrame', 78, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (678, 'Integracao Imposto Folha Pagamento', 'mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.IntegracaoImpostoFolhaPagamentoFrame', 78, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (679, 'Integrando Comunicado Producao', 'mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.IntegrandoComunicadoProducaoFrame', 78, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (784, 'Integrando Movimento Bancario', 'mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.IntegrandoMovimentoBancarioFrame', 78, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (843, 'Integrando RPS', 'mentor.gui.frame.contabilidadefinanceira.integrandorps.IntegrandoRPSFrame', 78, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (79, 'Intervalor Controle Cont', 'mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.IntervalorControleContFrame', 78, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (188, 'Listagem Contra Partida Lancamento Bancario', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemContraPartidaLancamentoBancarioFrame', 78, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (844, 'Listagem Integracao Baixa Titulos', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoBaixaTitulosFrame', 78, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (189, 'Listagem Integracao Movimento Financeiro', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoMovimentoFinanceiroFrame', 78, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (190, 'Listagem Integracao Requisicoes', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoRequisicoesFrame', 78, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (513, 'Listagem Plano Conta Contabil', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemPlanoContaContabilFrame', 78, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (514, 'Lote Fcont', 'mentor.gui.frame.contabilidadefinanceira.fcont.LoteFcontFrame', 78, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (191, 'Natureza Operacao PC', 'mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.NaturezaOperacaoPCFrame', 78, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (420, 'Opcoes Contabeis Transp', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFrame', 78, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (192, 'Plano Conta Sped', 'mentor.gui.frame.contabilidadefinanceira.planocontasped.PlanoContaSpedFrame', 78, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (80, 'Contabilidade Gerencial', NULL, NULL, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (845, 'Controle Gerencial', 'mentor.gui.frame.contabilidadegerencial.controlegerencial.ControleGerencialFrame', 80, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (81, 'Intervalor Controle Ger', 'mentor.gui.frame.contabilidadegerencial.intervalocontroleger.IntervalorControleGerFrame', 80, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (680, 'Listagem Balancete Gerencial', 'mentor.gui.frame.contabilidadegerencial.relatorios.ListagemBalanceteGerencialFrame', 80, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (846, 'Listagem Ind Gerencial', 'mentor.gui.frame.contabilidadegerencial.relatorios.ListagemIndGerencialFrame', 80, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (193, 'Listagem Lancamento Gerencial', 'mentor.gui.frame.contabilidadegerencial.relatorios.ListagemLancamentoGerencialFrame', 80, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (194, 'Listagem Razao Analitica Gerencial', 'mentor.gui.frame.contabilidadegerencial.relatorios.ListagemRazaoAnaliticaGerencialFrame', 80, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (515, 'Plano Conta Gerencial', 'mentor.gui.frame.contabilidadegerencial.planocontagerencial.PlanoContaGerencialFrame', 80, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (847, 'Rastreabilidade Lanc Gerencial', 'mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.RastreabilidadeLancGerencialFrame', 80, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (82, 'Controladoria', NULL, NULL, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (973, 'Apuracao Reinf', 'mentor.gui.frame.controladoria.gestaotributos.reinf.ApuracaoReinfFrame', 82, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (681, 'Geracao Arquivo Perd Comp', 'mentor.gui.frame.controladoria.gestaotributos.arquivoperdcomp.GeracaoArquivoPerdCompFrame', 82, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (83, 'Geracao Conta Pessoa', 'mentor.gui.frame.controladoria.gestaocontabilidade.geracaocontapessoa.GeracaoContaPessoaFrame', 82, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (848, 'Integracao Provisao Dec', 'mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.IntegracaoProvisaoDecFrame', 82, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (195, 'Listagem Lanc Gerencial Por Centro Custo', 'mentor.gui.frame.controladoria.gestaocontabilidadegerencial.listagens.ListagemLancGerencialPorCentroCustoFrame', 82, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (196, 'Listagem Movimentos CFOP', 'mentor.gui.frame.controladoria.gestaotributos.listagens.listagemmovimentoscfop.ListagemMovimentosCFOPFrame', 82, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (849, 'Lote Eventos REINF', 'mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame', 82, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (682, 'Opcoes Contabeis', 'mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis.OpcoesContabeisFrame', 82, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (684, 'Param CTBRps', 'mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.ParamCTBRpsFrame', 82, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (685, 'Param Contabil NFCe', 'mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.ParamContabilNFCeFrame', 82, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (84, 'Param Nat Receita Pis Cofins', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.ParamNatReceitaPisCofinsFrame', 82, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (197, 'Reinf Codigo Atividade Econ', 'mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.ReinfCodigoAtividadeEconFrame', 82, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (5, 'Controle Interno', NULL, NULL, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (850, 'Apuracao Vlr Cont Sistemas', 'mentor.gui.frame.controleinterno.apuracaovlrcontato.ApuracaoVlrContSistemasFrame', 5, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (633, 'Arvore Atendimentos Vinc', 'mentor.gui.frame.controleinterno.relpessoacontato.ArvoreAtendimentosVincFrame', 5, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (421, 'Atualizar Valores Clientes', 'mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.AtualizarValoresClientesFrame', 5, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (686, 'Bloqueio Desb Clientes', 'mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.BloqueioDesbClientesFrame', 5, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (851, 'Classificacao Modulo', 'mentor.gui.frame.controleinterno.classificacaomodulo.ClassificacaoModuloFrame', 5, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (852, 'Controle Patches', 'mentor.gui.frame.controleinterno.controlepatches.ControlePatchesFrame', 5, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (198, 'Credito Debito Valor Touch', 'mentor.gui.frame.controleinterno.creditovalortouch.CreditoDebitoValorTouchFrame', 5, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (634, 'Erros Validacoes Adv', 'mentor.gui.frame.controleinterno.errosadvertenciasvalidacoes.ErrosValidacoesAdvFrame', 5, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (853, 'Informacoes Tecnicas Cliente', 'mentor.gui.frame.controleinterno.clientecontatosistemas.InformacoesTecnicasClienteFrame', 5, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (6, 'Listagem Relac Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.ListagemRelacContatoFrame', 5, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (199, 'Mensagens Versao Mentor', 'mentor.gui.frame.controleinterno.mensagensversao.MensagensVersaoMentorFrame', 5, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (854, 'Modulo Sistema', 'mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame', 5, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (974, 'Perguntas Resposta', 'mentor.gui.frame.controleinterno.perguntaresposta.PerguntasRespostaFrame', 5, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (855, 'Portal Noticias', 'mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasFrame', 5, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (422, 'Procedimentos Trigger BD', 'mentor.gui.frame.controleinterno.procedimentostriggerbd.ProcedimentosTriggerBDFrame', 5, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (856, 'Rel Pessoa Venda', 'mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaVendaFrame', 5, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (423, 'Tipo BDVersao', 'mentor.gui.frame.controleinterno.tipobdversao.TipoBDVersaoFrame', 5, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (424, 'Tipo Hora Rel Touch', 'mentor.gui.frame.controleinterno.tipohorareltouch.TipoHoraRelTouchFrame', 5, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (687, 'Tutoriais Dicas', 'mentor.gui.frame.controleinterno.tutoriaisdicas.TutoriaisDicasFrame', 5, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (201, 'Cupom Fiscal', NULL, NULL, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (202, 'Apuracao Comissao Cupom Fiscal', 'mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.ApuracaoComissaoCupomFiscalFrame', 201, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (203, 'Autorizacao ECF', 'mentor.gui.frame.cupomfiscal.autorizacaoecf.AutorizacaoECFFrame', 201, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (204, 'Bloqueio Cupom Fiscal', 'mentor.gui.frame.cupomfiscal.bloqueiocupomfiscal.BloqueioCupomFiscalFrame', 201, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (425, 'Caixa Fiscal', 'mentor.gui.frame.cupomfiscal.caixafiscal.CaixaFiscalFrame', 201, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (516, 'Convenio Cupom Fiscal', 'mentor.gui.frame.cupomfiscal.convenio.ConvenioCupomFiscalFrame', 201, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (517, 'Formas Pag Cupom Fiscal', 'mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.FormasPagCupomFiscalFrame', 201, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (205, 'Listagem Cupom Fiscal Item', 'mentor.gui.frame.cupomfiscal.relatorios.listagemcupomfiscal.ListagemCupomFiscalItemFrame', 201, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (857, 'Reducao Z', 'mentor.gui.frame.cupomfiscal.reducaoz.ReducaoZFrame', 201, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (688, 'Tabela Preco Cupom Fiscal', 'mentor.gui.frame.cupomfiscal.tabelapreco.TabelaPrecoCupomFiscalFrame', 201, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (206, 'Tipo Pagamento Cupom Fiscal', 'mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.TipoPagamentoCupomFiscalFrame', 201, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (518, 'Tributacao Item Cupom', 'mentor.gui.frame.cupomfiscal.tributacaoitemcupom.TributacaoItemCupomFrame', 201, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (87, 'Dados Básicos', NULL, NULL, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (689, 'Agrupamento Centro Custo', 'mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto.AgrupamentoCentroCustoFrame', 87, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (426, 'Aliquota St', 'mentor.gui.frame.dadosbasicos.aliquotast.AliquotaStFrame', 87, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (519, 'Carteira Financeira', 'mentor.gui.frame.dadosbasicos.carteiracobranca.CarteiraFinanceiraFrame', 87, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (88, 'Categoria Pessoa', 'mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame', 87, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (207, 'Categoria St', 'mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame', 87, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (520, 'Centro Custo', 'mentor.gui.frame.dadosbasicos.centrocusto.CentroCustoFrame', 87, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (89, 'Classificacao Centro Custo', 'mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto.ClassificacaoCentroCustoFrame', 87, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (208, 'Classificacao Marketing', 'mentor.gui.frame.dadosbasicos.classificacaomarketing.ClassificacaoMarketingFrame', 87, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (90, 'Classificacao Necessidade Compra', 'mentor.gui.frame.dadosbasicos.classificacaonecessidade.ClassificacaoNecessidadeCompraFrame', 87, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (91, 'Classificacao Representantes', 'mentor.gui.frame.dadosbasicos.classificacaorepresentantes.ClassificacaoRepresentantesFrame', 87, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (690, 'Contas Bancarias', 'mentor.gui.frame.dadosbasicos.contasbancarias.ContasBancariasFrame', 87, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (209, 'Cor', 'mentor.gui.frame.dadosbasicos.cor.CorFrame', 87, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (427, 'Doc Financeiro', 'mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame', 87, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (210, 'Embalagem', 'mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame', 87, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (211, 'Especie', 'mentor.gui.frame.dadosbasicos.especie.EspecieFrame', 87, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (691, 'Fabricante', 'mentor.gui.frame.dadosbasicos.fabricante.FabricanteFrame', 87, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (92, 'Fecho Relatorio', 'mentor.gui.frame.dadosbasicos.fechorelatorio.FechoRelatorioFrame', 87, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (692, 'GNREUF', 'mentor.gui.frame.dadosbasicos.gnreuf.GNREUFFrame', 87, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (212, 'Grupo De Situacoes', 'mentor.gui.frame.dadosbasicos.grupodesituacoes.GrupoDeSituacoesFrame', 87, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (213, 'Listagem Sub Especie', 'mentor.gui.frame.dadosbasicos.subespecie.relatorios.ListagemSubEspecieFrame', 87, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (214, 'Localizacao', 'mentor.gui.frame.dadosbasicos.localizacao.LocalizacaoFrame', 87, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (521, 'Localizacao Prod Exp', 'mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao.LocalizacaoProdExpFrame', 87, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (215, 'Marca Produto', 'mentor.gui.frame.dadosbasicos.marcaproduto.MarcaProdutoFrame', 87, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (428, 'Modelo Fiscal Ipi', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIpiFrame', 87, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (216, 'Motivo Devolucao', 'mentor.gui.frame.dadosbasicos.motivodevolucao.MotivoDevolucaoFrame', 87, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (693, 'Natureza Operacao Ticket Fiscal', 'mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal.NaturezaOperacaoTicketFiscalFrame', 87, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (694, 'Opcoes Estoque', 'mentor.gui.frame.dadosbasicos.opcoesestoque.OpcoesEstoqueFrame', 87, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (522, 'Opcoes Faturamento NFSE', 'mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse.OpcoesFaturamentoNFSEFrame', 87, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (523, 'Parametrizacao Ctb Folha Pagamento', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.ParametrizacaoCtbFolhaPagamentoFrame', 87, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (695, 'Parametrizacao Ctb Modelo Fiscal', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.ParametrizacaoCtbModeloFiscalFrame', 87, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (696, 'Parametrizacao Financeira Folha', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.ParametrizacaoFinanceiraFolhaFrame', 87, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (697, 'Parametrizacao Guia Evento Folha', 'mentor.gui.frame.dadosbasicos.parametrizacaoguiaeventofolha.ParametrizacaoGuiaEventoFolhaFrame', 87, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (698, 'Previsao Grupo Situacao', 'mentor.gui.frame.dadosbasicos.vendasgruposituacao.PrevisaoGrupoSituacaoFrame', 87, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (858, 'Procedencia Solicitacao', 'mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame', 87, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (217, 'Ramo Atividade', 'mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame', 87, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (218, 'Regiao', 'mentor.gui.frame.dadosbasicos.regiao.RegiaoFrame', 87, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (219, 'Regime Especial Tributacao RPS', 'mentor.gui.frame.dadosbasicos.regimeespecialtributacaorps.RegimeEspecialTributacaoRPSFrame', 87, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (220, 'Situacao Cobranca', 'mentor.gui.frame.dadosbasicos.situacaoCobranca.SituacaoCobrancaFrame', 87, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (93, 'Situacao Cotacao Vendas', 'mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame', 87, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (221, 'Sub Especie', 'mentor.gui.frame.dadosbasicos.subespecie.SubEspecieFrame', 87, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (94, 'Sub Localizacao', 'mentor.gui.frame.dadosbasicos.sublocalizacao.SubLocalizacaoFrame', 87, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (222, 'Tipo Frete', 'mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame', 87, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (223, 'Unidade Medida', 'mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame', 87, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (699, 'Versao Mentor Detalhes', 'mentor.gui.frame.dadosbasicos.versaomentor.VersaoMentorDetalhesFrame', 87, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (224, 'Dados de Endereço', NULL, NULL, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (429, 'Cidade', 'mentor.gui.frame.dadosendereco.cidade.CidadeFrame', 224, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (225, 'Pais', 'mentor.gui.frame.dadosendereco.pais.PaisFrame', 224, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (430, 'Unidade Federativa', 'mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame', 224, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (26, 'Estoque', NULL, NULL, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (524, 'Alteracao Status Fomulacao Produto', 'mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.AlteracaoStatusFomulacaoProdutoFrame', 26, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (431, 'Atualiza Valores Entrada Est', 'mentor.gui.frame.estoque.atualizarvaloresentradaest.AtualizaValoresEntradaEstFrame', 26, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (226, 'Bloqueio Alteracao Estoque', 'mentor.gui.frame.estoque.bloqueioalteracaoestoque.BloqueioAlteracaoEstoqueFrame', 26, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (432, 'Centro Estoque', 'mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame', 26, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (95, 'Confi Gerar Lote Auto Prod', 'mentor.gui.frame.estoque.configerarloteautoprod.ConfiGerarLoteAutoProdFrame', 26, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (800, 'Correcao Apontamentos', 'mentor.gui.frame.estoque.correcaoapontamentos.CorrecaoApontamentosFrame', 26, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (525, 'Export Estoque', 'mentor.gui.frame.estoque.exportestoque.ExportEstoqueFrame', 26, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (801, 'Exporta Ent Sai Excel', 'mentor.gui.frame.estoque.exportaentsaiexcel.ExportaEntSaiExcelFrame', 26, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (526, 'Exporta Sai Cupom Excel', 'mentor.gui.frame.estoque.exportsaicupom.ExportaSaiCupomExcelFrame', 26, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (227, 'Listagem Acuracidade Estoque', 'mentor.gui.frame.estoque.apuracidadeestoque.listagens.ListagemAcuracidadeEstoqueFrame', 26, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (528, 'Listagem Conf Estoque', 'mentor.gui.frame.estoque.relatorios.ListagemConfEstoqueFrame', 26, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (35, 'Listagem Emb Producao', 'mentor.gui.frame.estoque.relatorios.ListagemEmbProducaoFrame', 26, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (228, 'Listagem Entrada Saidas Conta Gerencial', 'mentor.gui.frame.estoque.relatorios.ListagemEntradaSaidasContaGerencialFrame', 26, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (229, 'Listagem Entrega Futura', 'mentor.gui.frame.estoque.relatorios.ListagemEntregaFuturaFrame', 26, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (529, 'Listagem Etq Romaneio', 'mentor.gui.frame.estoque.relatorios.ListagemEtqRomaneioFrame', 26, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (36, 'Listagem Formulacao Produto', 'mentor.gui.frame.estoque.formulacaoitens.relatorio.ListagemFormulacaoProdutoFrame', 26, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (530, 'Listagem Inventario Terc', 'mentor.gui.frame.estoque.relatorios.ListagemInventarioTercFrame', 26, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (230, 'Listagem Lotes Produtos Data Validade', 'mentor.gui.frame.estoque.relatorios.ListagemLotesProdutosDataValidadeFrame', 26, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (231, 'Listagem Movimento Producao', 'mentor.gui.frame.estoque.relatorios.ListagemMovimentoProducaoFrame', 26, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (232, 'Listagem Produtos Vendidos Por Cliente', 'mentor.gui.frame.estoque.relatorios.ListagemProdutosVendidosPorClienteFrame', 26, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (802, 'Listagem Razao Analitico', 'mentor.gui.frame.estoque.listagemrazaoanalitico.ListagemRazaoAnaliticoFrame', 26, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (233, 'Listagem Razao Analitico Terc', 'mentor.gui.frame.estoque.relatorios.ListagemRazaoAnaliticoTercFrame', 26, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (37, 'Listagem Requisicao', 'mentor.gui.frame.estoque.requisicao.relatorio.ListagemRequisicaoFrame', 26, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (491, 'Listagem Validade Notas Fiscais', 'mentor.gui.frame.estoque.relatorios.ListagemValidadeNotasFiscaisFrame', 26, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (700, 'NFe', 'mentor.gui.frame.estoque.componentesestnota.NFeFrame', 26, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (434, 'Natureza Requicao', 'mentor.gui.frame.estoque.naturezarequisicao.NaturezaRequicaoFrame', 26, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (96, 'Param Cod Aux Produto', 'mentor.gui.frame.estoque.produto.ParamCodAuxProdutoFrame', 26, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (234, 'Prod Loc Centro Estoque', 'mentor.gui.frame.estoque.prodprefcentroestoque.ProdLocCentroEstoqueFrame', 26, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (531, 'Produto Grade', 'mentor.gui.frame.estoque.produtograde.ProdutoGradeFrame', 26, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (638, 'Requisicao Item Comunicado', 'mentor.gui.frame.estoque.comunicadoproducao.RequisicaoItemComunicadoFrame', 26, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (702, 'Transf Estoque OSLin', 'mentor.gui.frame.estoque.transferenciaestoqueoslinha.TransfEstoqueOSLinFrame', 26, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (703, 'Transf Estoque OSSob Enc', 'mentor.gui.frame.estoque.transferenciaestoqueossobenc.TransfEstoqueOSSobEncFrame', 26, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (704, 'Volumes NFe', 'mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame', 26, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (532, 'Evento Cooperado', NULL, NULL, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (533, 'Evento Cooperado', 'mentor.gui.frame.eventocooperado.EventoCooperadoFrame', 532, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (28, 'Ferramentas', NULL, NULL, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (97, 'Grupo Cidades', 'mentor.gui.frame.ferramentas.ti.grupocidades.GrupoCidadesFrame', 28, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (705, 'Opcoes Impostos', 'mentor.gui.frame.ferramentas.controladoria.gestaotributos.OpcoesImpostosFrame', 28, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (860, 'Opcoes Mobile', 'mentor.gui.frame.ferramentas.mercado.opcoesmobile.OpcoesMobileFrame', 28, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (98, 'Opcoes Sinc Mobile Item', 'mentor.gui.frame.ferramentas.mercado.opcoesmobile.OpcoesSincMobileItemFrame', 28, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (861, 'Parametrizacao Ecf', 'mentor.gui.frame.ferramentas.controladoria.gestaotributos.ParametrizacaoEcfFrame', 28, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (534, 'Serial Sistema', 'mentor.gui.frame.ferramentas.ti.chavesistema.SerialSistemaFrame', 28, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (38, 'Financeiro', NULL, NULL, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (862, 'Apuracao Comissao Representante', 'mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame', 38, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (706, 'Arquivo Serasa', 'mentor.gui.frame.financeiro.arquivoserasa.ArquivoSerasaFrame', 38, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (785, 'Baixa Cheque Terceiros', 'mentor.gui.frame.financeiro.baixachequeterceiros.BaixaChequeTerceirosFrame', 38, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (235, 'Bloqueio Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.bloqueioadiantamentoviagem.BloqueioAdiantamentoViagemFrame', 38, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (863, 'Boleto Titulo', 'mentor.gui.frame.financeiro.boletotitulo.BoletoTituloFrame', 38, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (864, 'Canc Antec Titulos', 'mentor.gui.frame.financeiro.cancantectitulos.CancAntecTitulosFrame', 38, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (865, 'Central Cobranca', 'mentor.gui.frame.financeiro.centralcobranca.CentralCobrancaFrame', 38, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (866, 'Compensacao Cheque', 'mentor.gui.frame.financeiro.compensacaocheque.CompensacaoChequeFrame', 38, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (535, 'Export Baixa Titulo', 'mentor.gui.frame.financeiro.exportaexcel.ExportBaixaTituloFrame', 38, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (536, 'Export Titulo', 'mentor.gui.frame.financeiro.exportaexcel.ExportTituloFrame', 38, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (867, 'Geracao Boleto Envio Em Massa', 'mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.GeracaoBoletoEnvioEmMassaFrame', 38, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (707, 'Geracao Titulos', 'mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame', 38, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (868, 'Gestao Emprestimo', 'mentor.gui.frame.financeiro.gestaoemprestimo.GestaoEmprestimoFrame', 38, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (869, 'Grupo Log Titulos', 'mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame', 38, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (537, 'Integrando Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.IntegrandoAdiantamentoViagemFrame', 38, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (236, 'Lancamento Fluxo Caixa', 'mentor.gui.frame.financeiro.fluxocaixa.LancamentoFluxoCaixaFrame', 38, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (39, 'Listagem Bordero Titulos Cobranca', 'mentor.gui.frame.financeiro.borderotituloscobranca.relatorio.ListagemBorderoTitulosCobrancaFrame', 38, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (237, 'Listagem Cheques Terceiros Carteira Cobranca', 'mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca.ListagemChequesTerceirosCarteiraCobrancaFrame', 38, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (238, 'Listagem Cheques Transito', 'mentor.gui.frame.financeiro.relatorios.ListagemChequesTransitoFrame', 38, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (239, 'Listagem Compensacao Cheques Terceiros', 'mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesTerceirosFrame', 38, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (240, 'Listagem Detalhamento Saldo Agencia Valor', 'mentor.gui.frame.financeiro.movimentofinanceiro.relatorios.ListagemDetalhamentoSaldoAgenciaValorFrame', 38, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (241, 'Listagem Emissao Cheques', 'mentor.gui.frame.financeiro.relatorios.ListagemEmissaoChequesFrame', 38, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (242, 'Listagem Evolucao Saldo Devedor', 'mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemevolucaosaldodevedor.ListagemEvolucaoSaldoDevedorFrame', 38, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (708, 'Listagem Extrato Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.relatorios.ListagemExtratoBancarioFrame', 38, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (786, 'Listagem Fluxo Caixa', 'mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.ListagemFluxoCaixaFrame', 38, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (435, 'Listagem Geral Titulos', 'mentor.gui.frame.financeiro.relatorios.ListagemGeralTitulosFrame', 38, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (243, 'Listagem Liberacao Titulos', 'mentor.gui.frame.financeiro.liberacaotitulos.relatorios.ListagemLiberacaoTitulosFrame', 38, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (40, 'Listagem Media Dias Atraso Tit', 'mentor.gui.frame.financeiro.relatorios.ListagemMediaDiasAtrasoTitFrame', 38, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (244, 'Listagem Pagamentos Do Dia', 'mentor.gui.frame.financeiro.relatorios.ListagemPagamentosDoDiaFrame', 38, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (492, 'Listagem Razao Analitico Titulos', 'mentor.gui.frame.financeiro.relatorios.ListagemRazaoAnaliticoTitulosFrame', 38, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (436, 'Listagem Saldo Tit Pessoa Aberto', 'mentor.gui.frame.financeiro.relatorios.ListagemSaldoTitPessoaAbertoFrame', 38, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (245, 'Listagem Titulo Por Tipo Cob Totais', 'mentor.gui.frame.financeiro.relatorios.ListagemTituloPorTipoCobTotaisFrame', 38, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (538, 'Listagem Titulos Abertos Por Representante', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosAbertosPorRepresentanteFrame', 38, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (437, 'Listagem Titulos Antecipados', 'mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemtitulosantecipados.ListagemTitulosAntecipadosFrame', 38, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (246, 'Listagem Titulos Fornecedores Liquidados', 'mentor.gui.frame.financeiro.relatorios.listagemtitulosfornecedores.ListagemTitulosFornecedoresLiquidadosFrame', 38, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (438, 'Listagem Titulos PRPor Data PR', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPRPorDataPRFrame', 38, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (247, 'Listagem Titulos Pagar Receber', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPagarReceberFrame', 38, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (493, 'Listagem Titulos Pagar Receber Data Vencimento', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPagarReceberDataVencimentoFrame', 38, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (439, 'Listagem Titulos Por Cidade', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorCidadeFrame', 38, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (41, 'Listagem Titulos Por Data De Entrada NF', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorDataDeEntradaNFFrame', 38, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (539, 'Listagem Titulos Por Representante', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorRepresentanteFrame', 38, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (248, 'Listagem Titulos Sem Cobranca', 'mentor.gui.frame.financeiro.relatorios.ListagemTitulosSemCobrancaFrame', 38, 45) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (249, 'Manutencao Titulos', 'mentor.gui.frame.financeiro.manutencaotitulo.ManutencaoTitulosFrame', 38, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (7, 'Fiscal', NULL, NULL, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (101, 'Agrupamento Valor Ipi', 'mentor.gui.frame.fiscal.apuracaoipi.AgrupamentoValorIpiFrame', 7, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (540, 'Alteracao Nota Fiscal Propria', 'mentor.gui.frame.fiscal.edicaonotafiscalpropria.AlteracaoNotaFiscalPropriaFrame', 7, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (709, 'Apuracao Icms Difal Origem Destino', 'mentor.gui.frame.fiscal.apuracaoicmsdifal.ApuracaoIcmsDifalOrigemDestinoFrame', 7, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (30, 'Arquivo XMLNota Propria', 'mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ArquivoXMLNotaPropriaFrame', 7, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (250, 'Bandeira TEF', 'mentor.gui.frame.fiscal.bandeiraTEF.BandeiraTEFFrame', 7, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (102, 'Cadastro Linha Leite', 'mentor.gui.frame.fiscal.folhaleite.CadastroLinhaLeiteFrame', 7, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (871, 'Cancelamento NFSe RPS', 'mentor.gui.frame.fiscal.nfeservico.CancelamentoNFSeRPSFrame', 7, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (251, 'Carta Correcao', 'mentor.gui.frame.fiscal.cartacorrecao.CartaCorrecaoFrame', 7, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (494, 'Controle Via Cega', 'mentor.gui.frame.fiscal.controleViaCega.ControleViaCegaFrame', 7, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (541, 'Dados Evento', 'mentor.gui.frame.fiscal.nfeservico.paineis.DadosEventoFrame', 7, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (542, 'Dados Obras', 'mentor.gui.frame.fiscal.nfeservico.paineis.DadosObrasFrame', 7, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (440, 'Dados Pedido Compra', 'mentor.gui.frame.fiscal.nfeservico.paineis.DadosPedidoCompraFrame', 7, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (978, 'Devolucao Vendas', 'mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasFrame', 7, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (873, 'Exclusao Devolucao Vendas', 'mentor.gui.frame.fiscal.exclusaodevolucaovendas.ExclusaoDevolucaoVendasFrame', 7, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (9, 'Geracao DAPIMG', 'mentor.gui.frame.fiscal.apuracaoIcms.dapimg.GeracaoDAPIMGFrame', 7, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (875, 'Geracao Dapi', 'mentor.gui.frame.fiscal.geracaodapi.GeracaoDapiFrame', 7, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (42, 'Listagem Ajuste Doc Fiscais', 'mentor.gui.frame.fiscal.relatorios.ListagemAjusteDocFiscaisFrame', 7, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (43, 'Listagem Apuracao IPI', 'mentor.gui.frame.fiscal.apuracaoipi.ListagemApuracaoIPIFrame', 7, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (44, 'Listagem Comercial Exportadora DIPJ', 'mentor.gui.frame.fiscal.relatorios.ListagemComercialExportadoraDIPJFrame', 7, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (543, 'Listagem Doc Fiscais Entrada Saida', 'mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisEntradaSaidaFrame', 7, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (496, 'Listagem Doc Fiscais Pessoa', 'mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisPessoaFrame', 7, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (45, 'Listagem Doc Fiscais Por CST', 'mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisPorCSTFrame', 7, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (254, 'Listagem Ent Sai Prod NCM', 'mentor.gui.frame.fiscal.relatorios.ListagemEntSaiProdNCMFrame', 7, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (544, 'Listagem Entrada Saida Por GI', 'mentor.gui.frame.fiscal.relatorios.ListagemEntradaSaidaPorGIFrame', 7, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (103, 'Listagem ICMSa Recuperar', 'mentor.gui.frame.fiscal.relatorios.ListagemICMSaRecuperarFrame', 7, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (255, 'Listagem Icms STTrans', 'mentor.gui.frame.fiscal.relatorios.ListagemIcmsSTTransFrame', 7, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (256, 'Listagem Icms STUF', 'mentor.gui.frame.fiscal.relatorios.ListagemIcmsSTUFFrame', 7, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (545, 'Listagem Impostos Retidos', 'mentor.gui.frame.fiscal.relatorios.ListagemImpostosRetidosFrame', 7, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (46, 'Listagem Livro Fiscal Saida Cte', 'mentor.gui.frame.fiscal.relatorios.ListagemLivroFiscalSaidaCteFrame', 7, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (876, 'Listagem Nf Terc Sem XML', 'mentor.gui.frame.fiscal.relatorios.ListagemNfTercSemXMLFrame', 7, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (257, 'Listagem Notas Fiscais Entrada Saida Periodo', 'mentor.gui.frame.fiscal.relatorios.ListagemNotasFiscaisEntradaSaidaPeriodoFrame', 7, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (47, 'Listagem Percentual Frete', 'mentor.gui.frame.fiscal.percentualdefrete.ListagemPercentualFreteFrame', 7, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (258, 'Listagem Pis Cofins', 'mentor.gui.frame.fiscal.relatorios.ListagemPisCofinsFrame', 7, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (877, 'Listagem Pis Cofins Cupom', 'mentor.gui.frame.fiscal.relatorios.ListagemPisCofinsCupomFrame', 7, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (878, 'Listagem Relacao Fat LEI12546', 'mentor.gui.frame.fiscal.relatorios.ListagemRelacaoFatLEI12546Frame', 7, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (259, 'Listagem Resumo Doc Fiscais', 'mentor.gui.frame.fiscal.relatorios.ListagemResumoDocFiscaisFrame', 7, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (260, 'Listagem Valores Transportador Autonomo', 'mentor.gui.frame.fiscal.notafiscalpropria.relatorios.ListagemValoresTransportadorAutonomoFrame', 7, 45) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (261, 'Livro Fiscal Entrada', 'mentor.gui.frame.fiscal.relatorios.LivroFiscalEntradaFrame', 7, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (879, 'Lote Rps', 'mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame', 7, 47) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (262, 'Periodo Emissao NFe', 'mentor.gui.frame.fiscal.periodoemissaonfe.PeriodoEmissaoNFeFrame', 7, 49) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (880, 'Regerar Livros Fiscais', 'mentor.gui.frame.fiscal.livrofiscal.RegerarLivrosFiscaisFrame', 7, 50) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (881, 'Sintegra', 'mentor.gui.frame.fiscal.sintegra.SintegraFrame', 7, 51) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (441, 'Tipo Ajuste Apuracao Icms', 'mentor.gui.frame.fiscal.tipoajusteapuracao.TipoAjusteApuracaoIcmsFrame', 7, 52) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (263, 'Tipo Ajuste Apuracao Icms Difal', 'mentor.gui.frame.fiscal.tipoajusteapuracaodifal.TipoAjusteApuracaoIcmsDifalFrame', 7, 53) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (264, 'Tipo Item Sped', 'mentor.gui.frame.fiscal.tipoitemsped.TipoItemSpedFrame', 7, 54) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (265, 'Tipo Item Sped Frame Mig WEB', 'mentor.gui.frame.fiscal.tipoitemsped.TipoItemSpedFrameMigWEB', 7, 55) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (267, 'Gestão de Projetos', NULL, NULL, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (268, 'Listagem Pendencias Projeto', 'mentor.gui.frame.gestaoprojetos.relatorios.listagempendenciasprojeto.ListagemPendenciasProjetoFrame', 267, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (882, 'Projeto', 'mentor.gui.frame.gestaoprojetos.projetos.ProjetoFrame', 267, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (104, 'Locação', NULL, NULL, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (442, 'Adicionais Contrato Loc', 'mentor.gui.frame.locacao.contratolocacao.AdicionaisContratoLocFrame', 104, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (883, 'Contrato Locacao', 'mentor.gui.frame.locacao.contratolocacao.ContratoLocacaoFrame', 104, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (884, 'Fechamento Contrato Locacao', 'mentor.gui.frame.locacao.fechamentocontratolocacao.FechamentoContratoLocacaoFrame', 104, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (105, 'Grupo Contrato Locacao', 'mentor.gui.frame.locacao.grupocontratolocacao.GrupoContratoLocacaoFrame', 104, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (269, 'Listagem Contrato Locacao', 'mentor.gui.frame.locacao.relatorios.ListagemContratoLocacaoFrame', 104, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (787, 'Listagem Nota Contrato Locacao', 'mentor.gui.frame.locacao.relatorios.ListagemNotaContratoLocacaoFrame', 104, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (270, 'Relatorio Controle Bens Para Locacao', 'mentor.gui.frame.locacao.relatorios.RelatorioControleBensParaLocacaoFrame', 104, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (271, 'Manufatura', NULL, NULL, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (547, 'Alteracao Centro Estoque Embalagem OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos.AlteracaoCentroEstoqueEmbalagemOSFrame', 271, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (272, 'Baixa Materiais Pedido Comercio', 'mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.BaixaMateriaisPedidoComercioFrame', 271, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (886, 'Cronograma Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.CronogramaProducaoFrame', 271, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (803, 'Cronograma Producao Sob Enc', 'mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.CronogramaProducaoSobEncFrame', 271, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (273, 'Diagnostico OS', 'mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.DiagnosticoOSFrame', 271, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (274, 'Listagem Acomp Assistencia Tecnica', 'mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemacompassistenciatecnica.ListagemAcompAssistenciaTecnicaFrame', 271, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (804, 'Listagem Analise Custo OSEnc', 'mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemanalisecustoosenc.ListagemAnaliseCustoOSEncFrame', 271, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (788, 'Listagem Assistenciapor Tipo Diagnostico', 'mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemassistenciaportipodiagnostico.ListagemAssistenciaporTipoDiagnosticoFrame', 271, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (789, 'Listagem Carga Celula', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula.ListagemCargaCelulaFrame', 271, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (548, 'Listagem Composicao Produtos', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcompcustoproduto.ListagemComposicaoProdutosFrame', 271, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (275, 'Listagem Controle Qualidade Lin Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.listagens.listagemcontrolequalidade.ListagemControleQualidadeLinProdFrame', 271, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (276, 'Listagem Cronograma Prod Sob Enc', 'mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemcronogramaprodsobenc.ListagemCronogramaProdSobEncFrame', 271, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (549, 'Listagem Cronograma Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcronogramaproducao.ListagemCronogramaProducaoFrame', 271, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (790, 'Listagem Desempenho Celula', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemdesempenhocelula.ListagemDesempenhoCelulaFrame', 271, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (277, 'Listagem Efic OSLinha Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaos.ListagemEficOSLinhaProdFrame', 271, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (278, 'Listagem Efic Produtos', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaprodutos.ListagemEficProdutosFrame', 271, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (279, 'Listagem Eficiencia Por Celula Produtiva', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciacelulaprodutiva.ListagemEficienciaPorCelulaProdutivaFrame', 271, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (280, 'Listagem Formulacao VSConsumo', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemformulacaovsconsumo.ListagemFormulacaoVSConsumoFrame', 271, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (281, 'Listagem Posicao OSLinha Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemposicaooslinhapro.ListagemPosicaoOSLinhaProdFrame', 271, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (805, 'Listagem Posicao OSSob Enc', 'mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaoossobencomenda.ListagemPosicaoOSSobEncFrame', 271, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (806, 'Listagem Posicao Sob Enc Celula', 'mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaosobenccelula.ListagemPosicaoSobEncCelulaFrame', 271, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (550, 'Listagem Previsao Cons Produtos', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemprevisaoconsumoprodutos.ListagemPrevisaoConsProdutosFrame', 271, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (807, 'Listagem Previsao Cons Produtos', 'mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemprevisaoconsumoprodutos.ListagemPrevisaoConsProdutosFrame', 271, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (282, 'Listagem Producao Por Produto', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeproducaoporproduto.ListagemProducaoPorProdutoFrame', 271, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (283, 'Listagem Producao Por Tipo Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.producaoportipoproducao.ListagemProducaoPorTipoProducaoFrame', 271, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (551, 'Listagem Rastr Lotes Fab', 'mentor.gui.frame.manufatura.listagens.listagemrastlotesfabricacao.ListagemRastrLotesFabFrame', 271, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (284, 'Periodo Producao', 'mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame', 271, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (714, 'Planej Vendas Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.PlanejVendasProdFrame', 271, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (285, 'Turno De Trabalho', 'mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame', 271, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (286, 'Manutenção de Ativos', NULL, NULL, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (287, 'Controle Deslocamento Veicular', 'mentor.gui.frame.manutencaoativos.gestaocontroleativos.ControleDeslocamentoVeicularFrame', 286, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (107, 'Manutenção de Equipamentos', NULL, NULL, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (715, 'Equipamento', 'mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame', 107, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (716, 'Exclusao Coleta', 'mentor.gui.frame.manutencequipamentos.exclusaocoletas.ExclusaoColetaFrame', 107, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (497, 'Fechamento Item Os Simp', 'mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.FechamentoItemOsSimpFrame', 107, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (498, 'Fechamento OS', 'mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.FechamentoOSFrame', 107, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (288, 'Listagem Custo De Ordem Servico', 'mentor.gui.frame.manutencequipamentos.relatorios.ListagemCustoDeOrdemServicoFrame', 107, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (289, 'Listagem Equipamento', 'mentor.gui.frame.manutencequipamentos.equipamento.relatorios.ListagemEquipamentoFrame', 107, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (552, 'Listagem Ordem Servico Por Ativo', 'mentor.gui.frame.manutencequipamentos.relatorios.ListagemOrdemServicoPorAtivoFrame', 107, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (290, 'Localizacao Ativo', 'mentor.gui.frame.manutencequipamentos.localizacaoativo.LocalizacaoAtivoFrame', 107, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (486, 'Manutencao Equipamento', 'mentor.gui.frame.manutencequipamentos.manutencaoequipamento.ManutencaoEquipamentoFrame', 107, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (717, 'Movimento Pneu', 'mentor.gui.frame.manutencequipamentos.movimentopneu.movimentopneu.MovimentoPneuFrame', 107, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (291, 'Ocorrencia', 'mentor.gui.frame.manutencequipamentos.ocorrencia.OcorrenciaFrame', 107, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (888, 'Ordem Servico', 'mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame', 107, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (718, 'Plano Manutencao Ativo', 'mentor.gui.frame.manutencequipamentos.planomanutencaoativo.PlanoManutencaoAtivoFrame', 107, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (443, 'Pneu', 'mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.PneuFrame', 107, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (108, 'Posicao Tipo Veiculo', 'mentor.gui.frame.manutencequipamentos.movimentopneu.posicaoveiculo.PosicaoTipoVeiculoFrame', 107, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (292, 'Servico Manutencao', 'mentor.gui.frame.manutencequipamentos.servicomanutencao.ServicoManutencaoFrame', 107, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (293, 'Solicitacao Servico', 'mentor.gui.frame.manutencequipamentos.solicitacaoservicos.SolicitacaoServicoFrame', 107, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (553, 'Tipo Veiculo', 'mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo.TipoVeiculoFrame', 107, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (554, 'Virada Troca Medidor', 'mentor.gui.frame.manutencequipamentos.viradatrocamedidor.ViradaTrocaMedidorFrame', 107, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (48, 'Marketing', NULL, NULL, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (110, 'Campanha Vendas', 'mentor.gui.frame.marketing.campanhavendas.CampanhaVendasFrame', 48, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (294, 'Listagem Avaliacao Pesq Emp Pessoa', 'mentor.gui.frame.marketing.relatorios.listagemavaliacaopesqemppessoa.ListagemAvaliacaoPesqEmpPessoaFrame', 48, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (295, 'Listagem Avaliacao Pesquisa', 'mentor.gui.frame.marketing.relatorios.listagemavaliacaopesquisa.ListagemAvaliacaoPesquisaFrame', 48, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (49, 'Listagem Perc Relacionamento Pessoas', 'mentor.gui.frame.marketing.relatorios.ListagemPercRelacionamentoPessoasFrame', 48, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (296, 'Listagem Relacionamento Contato', 'mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoContatoFrame', 48, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (297, 'Listagem Relacionamento Pessoas', 'mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoPessoasFrame', 48, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (499, 'Listagem Relacionamento Por Pessoa', 'mentor.gui.frame.marketing.relacionamentopessoa.relatorios.ListagemRelacionamentoPorPessoaFrame', 48, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (808, 'Listagem Relacionamento Por Procedencia', 'mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoPorProcedenciaFrame', 48, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (555, 'Listagem Relacionamento Usuarios', 'mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoUsuariosFrame', 48, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (889, 'Listagem Solucoes Versao', 'mentor.gui.frame.marketing.relatorios.ListagemSolucoesVersaoFrame', 48, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (111, 'Origem Prospeccao Pessoas', 'mentor.gui.frame.marketing.prospeccaopessoas.OrigemProspeccaoPessoasFrame', 48, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (892, 'Pesquisa', 'mentor.gui.frame.marketing.pesquisa.PesquisaFrame', 48, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (719, 'Pesquisa Efetuada', 'mentor.gui.frame.marketing.pesquisaefetuada.PesquisaEfetuadaFrame', 48, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (112, 'Tipo Pesquisa', 'mentor.gui.frame.marketing.tipopesquisa.TipoPesquisaFrame', 48, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (113, 'Tipo Prospeccao Vendas', 'mentor.gui.frame.marketing.tipoprospeccao.TipoProspeccaoVendasFrame', 48, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (298, 'Mentor Plus', NULL, NULL, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (299, 'Listagem Analise Compras Mensal', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseComprasMensalFrame', 298, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (300, 'Listagem Analise Compras Mensal Ordem Compra', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseComprasMensalOrdemCompraFrame', 298, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (301, 'Listagem Analise Estoque', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseEstoqueFrame', 298, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (302, 'Listagem Analise Vendas Cliente', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasClienteFrame', 298, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (303, 'Listagem Analise Vendas Mensal', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasMensalFrame', 298, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (304, 'Listagem Analise Vendas Mensal Pedidos', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasMensalPedidosFrame', 298, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (305, 'Listagem Analise Vendas Produto', 'mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasProdutoFrame', 298, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (12, 'Mercado', NULL, NULL, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (795, 'Aidf', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.AidfFrame', 12, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (556, 'Consulta Log Email', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.ConsultaLogEmailFrame', 12, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (13, 'Cupom Promocional', 'mentor.gui.frame.mercado.gestaovendas.cupompromocional.CupomPromocionalFrame', 12, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (979, 'Exclusao Nota Propria', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria.ExclusaoNotaPropriaFrame', 12, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (893, 'Liberacao MTC', 'mentor.gui.frame.mercado.gestaovendas.mtc.LiberacaoMTCFrame', 12, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (306, 'Listagem Aidf', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.listagens.ListagemAidfFrame', 12, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (307, 'Listagem Analitico Vendas Cliente', 'mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendascliente.ListagemAnaliticoVendasClienteFrame', 12, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (308, 'Listagem Analitico Vendas Produto', 'mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendasproduto.ListagemAnaliticoVendasProdutoFrame', 12, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (309, 'Listagem Analitico Vendas Produto Cliente', 'mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemvendasprodutocliente.ListagemAnaliticoVendasProdutoClienteFrame', 12, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (310, 'Listagem Pedido Por Cliente', 'mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscliente.ListagemPedidoPorClienteFrame', 12, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (311, 'Listagem Pedido Por Cond Pagamento', 'mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscondpag.ListagemPedidoPorCondPagamentoFrame', 12, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (791, 'Listagem Pedidos Estoque', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.listagens.listagempedidosestoque.ListagemPedidosEstoqueFrame', 12, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (312, 'Listagem Prev Vendas Rep', 'mentor.gui.frame.mercado.gestaovendas.controlemetas.listagens.listagemprevvendasclassrepresentante.ListagemPrevVendasRepFrame', 12, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (720, 'Ponto Analise Leite', 'mentor.gui.frame.mercado.apuracaoleite.PontoAnaliseLeiteFrame', 12, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (313, 'Previsao Vendas Class Representante', 'mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.PrevisaoVendasClassRepresentanteFrame', 12, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (894, 'Provisao Juros', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.ProvisaoJurosFrame', 12, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (444, 'Mobile', NULL, NULL, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (445, 'Grupo Usuarios Mobile', 'mentor.gui.frame.mobile.grupousuariosmobile.GrupoUsuariosMobileFrame', 444, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (895, 'NF-e', NULL, NULL, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (896, 'Cancelamento NFe Processadas', 'mentor.gui.frame.nfe.envioarquivosnfe.CancelamentoNFeProcessadasFrame', 895, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (897, 'Envio Arquivos NFe', 'mentor.gui.frame.nfe.envioarquivosnfe.EnvioArquivosNFeFrame', 895, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (980, 'Inutilizacao Numeracao NFe', 'mentor.gui.frame.nfe.inutilizacaonumeracaonfe.InutilizacaoNumeracaoNFeFrame', 895, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (314, 'NFC-e', NULL, NULL, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (721, 'Msg Comandos NFCe', 'mentor.gui.frame.nfce.msgcomandosnfce.MsgComandosNFCeFrame', 314, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (315, 'NFCe Encerrante Posto', 'mentor.gui.frame.nfce.nfceencerranteposto.NFCeEncerrantePostoFrame', 314, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (722, 'Parametrizacao Credito Loja', 'mentor.gui.frame.nfce.paramcreditoloja.ParametrizacaoCreditoLojaFrame', 314, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (16, 'PCP', NULL, NULL, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (792, 'Carga Celula Produtiva', 'mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.CargaCelulaProdutivaFrame', 16, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (557, 'Celula Produtiva', 'mentor.gui.frame.pcp.celulaprodutiva.CelulaProdutivaFrame', 16, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (114, 'Classificacao Evt Os PCP', 'mentor.gui.frame.pcp.classificacaoevtoslinprod.ClassificacaoEvtOsPCPFrame', 16, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (640, 'Com Prod Evt OSLinha Prod', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ComProdEvtOSLinhaProdFrame', 16, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (898, 'Com Prod Evt OSSob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.ComProdEvtOSSobEncFrame', 16, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (316, 'Conf Modelo Ficha Tecnica Produto', 'mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.ConfModeloFichaTecnicaProdutoFrame', 16, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (17, 'Dependencia Roteiro Prod', 'mentor.gui.frame.pcp.dependenciaroteirosprod.DependenciaRoteiroProdFrame', 16, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (900, 'Evento OSProd Linha Multiplos', 'mentor.gui.frame.pcp.eventoosprodlinhamultiplos.EventoOSProdLinhaMultiplosFrame', 16, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (901, 'Evt OSProd Linha Prod Leitor', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdLinhaProdLeitorFrame', 16, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (723, 'Formulacao Fases', 'mentor.gui.frame.pcp.formulacaofases.FormulacaoFasesFrame', 16, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (562, 'Listagem Composicao Produtos', 'mentor.gui.frame.pcp.relatorios.ListagemComposicaoProdutosFrame', 16, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (317, 'Listagem Eficiencia Equipamento', 'mentor.gui.frame.pcp.relatorios.ListagemEficienciaEquipamentoFrame', 16, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (563, 'Listagem Evolucao Custo Produto', 'mentor.gui.frame.pcp.relatorios.ListagemEvolucaoCustoProdutoFrame', 16, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (318, 'Listagem Evt OSProd Linha Prod', 'mentor.gui.frame.pcp.relatorios.ListagemEvtOSProdLinhaProdFrame', 16, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (319, 'Listagem Lotes Produto', 'mentor.gui.frame.pcp.relatorios.ListagemLotesProdutoFrame', 16, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (320, 'Listagem OPSob Enc Tempo Trabalhado', 'mentor.gui.frame.pcp.relatorios.ListagemOPSobEncTempoTrabalhadoFrame', 16, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (725, 'Listagem Ordem Servico Linha Producao', 'mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoLinhaProducaoFrame', 16, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (50, 'Listagem Ordem Servico Prod', 'mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoProdFrame', 16, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (726, 'Listagem Ordem Servico Sob Enc', 'mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoSobEncFrame', 16, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (115, 'Listagem Tempo Real Previsto Sob Enc', 'mentor.gui.frame.pcp.relatorios.ListagemTempoRealPrevistoSobEncFrame', 16, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (727, 'Ordem Servico Prod Lin Ind Sob Enc', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinIndSobEncFrame', 16, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (902, 'Previsao Mao Obra', 'mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaomaoobra.PrevisaoMaoObraFrame', 16, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (116, 'Projeto PCP', 'mentor.gui.frame.pcp.projetopcp.ProjetoPCPFrame', 16, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (487, 'Reprocessamento Eventos Producao', 'mentor.gui.frame.pcp.reprocessamentoeventosproducao.ReprocessamentoEventosProducaoFrame', 16, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (641, 'Req Evt OSLinha Prod', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ReqEvtOSLinhaProdFrame', 16, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (117, 'PDV', NULL, NULL, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (904, 'Controle Caixa Fiscal', 'mentor.gui.frame.pdv.operacoes.fechamentocaixa.ControleCaixaFiscalFrame', 117, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (446, 'Intervencao Bico Bomba Combustivel', 'mentor.gui.frame.pdv.operacoes.postocombustivel.IntervencaoBicoBombaCombustivelFrame', 117, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (321, 'Listagem Pagamento Cupom', 'mentor.gui.frame.pdv.listagens.listagempagamentocupom.ListagemPagamentoCupomFrame', 117, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (118, 'Medicao Tanque Combustivel', 'mentor.gui.frame.pdv.operacoes.postocombustivel.MedicaoTanqueCombustivelFrame', 117, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (322, 'Tabela Preco Promo Cupom', 'mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom.TabelaPrecoPromoCupomFrame', 117, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (119, 'Patrimônio', NULL, NULL, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (793, 'Listagem Baixas Bens', 'mentor.gui.frame.patrimonio.listagembaixasbens.ListagemBaixasBensFrame', 119, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (809, 'Listagem Bens', 'mentor.gui.frame.patrimonio.relatorios.ListagemBensFrame', 119, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (323, 'Listagem Ciap Icms', 'mentor.gui.frame.patrimonio.relatorios.ListagemCiapIcmsFrame', 119, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (447, 'Opcoes Patrimonio', 'mentor.gui.frame.patrimonio.opcoespatrimonio.OpcoesPatrimonioFrame', 119, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (448, 'Tipo Bem', 'mentor.gui.frame.patrimonio.tipobem.TipoBemFrame', 119, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (565, 'Tipo Depreciacao', 'mentor.gui.frame.patrimonio.tipodepreciacao.TipoDepreciacaoFrame', 119, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (18, 'Pessoas', NULL, NULL, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (796, 'Agencia Valores', 'mentor.gui.frame.pessoas.instituicaovalores.AgenciaValoresFrame', 18, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (449, 'Atualizar Cliente', 'mentor.gui.frame.pessoas.cliente.AtualizarClienteFrame', 18, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (729, 'Cadastro Convencao Coletiva', 'mentor.gui.frame.pessoas.sindicato.convencaocoletiva.CadastroConvencaoColetivaFrame', 18, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (566, 'Conta FGTSColaborador', 'mentor.gui.frame.pessoas.colaborador.ContaFGTSColaboradorFrame', 18, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (905, 'Cooperado', 'mentor.gui.frame.pessoas.cooperado.CooperadoFrame', 18, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (730, 'Empresa', 'mentor.gui.frame.pessoas.empresa.EmpresaFrame', 18, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (19, 'Empresa Fin Cont Hist', 'mentor.gui.frame.pessoas.empresa.EmpresaFinContHistFrame', 18, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (731, 'Empresa Financeiro', 'mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame', 18, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (121, 'Fornecedor Ticket Alimentacao', 'mentor.gui.frame.pessoas.fornecedorticketalimentacao.FornecedorTicketAlimentacaoFrame', 18, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (797, 'Grupo Empresa', 'mentor.gui.frame.pessoas.empresa.GrupoEmpresaFrame', 18, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (324, 'Historico Horario Colaborador', 'mentor.gui.frame.pessoas.colaborador.HistoricoHorarioColaboradorFrame', 18, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (451, 'Historico Lotacao Tributario', 'mentor.gui.frame.pessoas.colaborador.HistoricoLotacaoTributarioFrame', 18, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (568, 'Instituicao Ensino', 'mentor.gui.frame.pessoas.instituicaoensino.InstituicaoEnsinoFrame', 18, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (325, 'Intermediador Comercial', 'mentor.gui.frame.pessoas.intermediadorcomercial.IntermediadorComercialFrame', 18, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (122, 'Listagem Cliente Por Representante', 'mentor.gui.frame.pessoas.relatorios.ListagemClientePorRepresentanteFrame', 18, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (326, 'Listagem Clientes', 'mentor.gui.frame.pessoas.relatorios.ListagemClientesFrame', 18, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (733, 'Manutencao Colaborador Rh', 'mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorRhFrame', 18, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (569, 'Outro Credor', 'mentor.gui.frame.pessoas.outrocredor.OutroCredorFrame', 18, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (906, 'Pre Cadastro Colaborador', 'mentor.gui.frame.pessoas.colaborador.PreCadastroColaboradorFrame', 18, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (570, 'Procurador', 'mentor.gui.frame.pessoas.procurador.ProcuradorFrame', 18, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (734, 'Tomador Prestador RPS', 'mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame', 18, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (573, 'Transportador', 'mentor.gui.frame.pessoas.transportador.TransportadorFrame', 18, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (735, 'Transportador Redespacho', 'mentor.gui.frame.pessoas.transportadorredespacho.TransportadorRedespachoFrame', 18, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (51, 'Recursos Humanos', NULL, NULL, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (452, 'Abertura Folha Ponto', 'mentor.gui.frame.rh.integracoes.leituraponto.AberturaFolhaPontoFrame', 51, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (453, 'Advertencia Colaborador', 'mentor.gui.frame.rh.advertencia.AdvertenciaColaboradorFrame', 51, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (908, 'Alocacao Tomador Servico', 'mentor.gui.frame.rh.tomadorservico.AlocacaoTomadorServicoFrame', 51, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (909, 'Apuracao Custo Provisao', 'mentor.gui.frame.rh.provisao.ApuracaoCustoProvisaoFrame', 51, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (736, 'Apuracao Folha Comp Posterior', 'mentor.gui.frame.rh.aberturaperiodo.ApuracaoFolhaCompPosteriorFrame', 51, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (574, 'Arquivo Caged Novo', 'mentor.gui.frame.rh.geracaoarquivos.ArquivoCagedNovoFrame', 51, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (977, 'Arquivo Dirf', 'mentor.gui.frame.rh.geracaoarquivos.dirf.ArquivoDirfFrame', 51, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (737, 'Arquivo Grrf', 'mentor.gui.frame.rh.geracaoarquivos.ArquivoGrrfFrame', 51, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (575, 'Arquivo NIS', 'mentor.gui.frame.rh.geracaoarquivos.ArquivoNISFrame', 51, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (810, 'Arquivo Rais', 'mentor.gui.frame.rh.geracaoarquivos.rais.ArquivoRaisFrame', 51, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (738, 'Arquivo Sefip', 'mentor.gui.frame.rh.geracaoarquivos.ArquivoSefipFrame', 51, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (576, 'Atualizacao Salarial', 'mentor.gui.frame.rh.atualizacaosalarial.AtualizacaoSalarialFrame', 51, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (739, 'Atualizacao Valores Vt', 'mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.AtualizacaoValoresVtFrame', 51, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (577, 'Busca Curriculo', 'mentor.gui.frame.rh.recrutamentoselecao.buscacurriculo.BuscaCurriculoFrame', 51, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (123, 'Cadastro Armario', 'mentor.gui.frame.rh.controlearmariocolaborador.CadastroArmarioFrame', 51, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (578, 'Cadastro Curriculo Colaborador', 'mentor.gui.frame.rh.recrutamentoselecao.cadastrocurriculo.CadastroCurriculoColaboradorFrame', 51, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (740, 'Cadastro Evento Consignado', 'mentor.gui.frame.rh.evento.CadastroEventoConsignadoFrame', 51, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (454, 'Cadastro Linha Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.CadastroLinhaTransporteFrame', 51, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (124, 'Cadastro Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.CadastroPlanoSaudeFrame', 51, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (741, 'Cadastro Rubricas', 'mentor.gui.frame.rh.recisao.CadastroRubricasFrame', 51, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (742, 'Calculo Complemento Salario', 'mentor.gui.frame.rh.complementosalario.CalculoComplementoSalarioFrame', 51, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (743, 'Calculo Rescisao Complementar', 'mentor.gui.frame.rh.recisao.CalculoRescisaoComplementarFrame', 51, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (125, 'Caracteristica Funcao', 'mentor.gui.frame.rh.recrutamentoselecao.caracteristicafuncao.CaracteristicaFuncaoFrame', 51, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (328, 'Cartorio Registro', 'mentor.gui.frame.rh.cartorioregistro.CartorioRegistroFrame', 51, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (126, 'Categoria Sefip', 'mentor.gui.frame.rh.colaborador.CategoriaSefipFrame', 51, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (455, 'Cbo', 'mentor.gui.frame.rh.funcao.CboFrame', 51, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (127, 'Classificacao Atestado', 'mentor.gui.frame.rh.atestado.ClassificacaoAtestadoFrame', 51, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (128, 'Classificacao Rotina Periodica', 'mentor.gui.frame.rh.rotinasperiodicas.ClassificacaoRotinaPeriodicaFrame', 51, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (456, 'Comunicao Acidente Trabalho', 'mentor.gui.frame.rh.cat.ComunicaoAcidenteTrabalhoFrame', 51, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (457, 'Condicao Dependencia', 'mentor.gui.frame.rh.condicaodependencia.CondicaoDependenciaFrame', 51, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (329, 'Configuracoes Eventos Homolognet', 'mentor.gui.frame.rh.recisao.homolognet.ConfiguracoesEventosHomolognetFrame', 51, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (581, 'Controle Armario Colaborador', 'mentor.gui.frame.rh.controlearmariocolaborador.ControleArmarioColaboradorFrame', 51, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (582, 'Controle Banco Horas', 'mentor.gui.frame.rh.eventosesocial.controlebancohoras.ControleBancoHorasFrame', 51, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (583, 'Controle Entrega Equipamento', 'mentor.gui.frame.rh.segurancatrabalho.equipamento.ControleEntregaEquipamentoFrame', 51, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (744, 'Controle Exame Periodico', 'mentor.gui.frame.rh.exameperiodico.ControleExamePeriodicoFrame', 51, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (745, 'Controle Parcelamento Fgts', 'mentor.gui.frame.rh.parcelamentofgts.ControleParcelamentoFgtsFrame', 51, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (458, 'Controle Processo Fgts', 'mentor.gui.frame.rh.parcelamentofgts.ControleProcessoFgtsFrame', 51, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (811, 'Controle Vale Transportes', 'mentor.gui.frame.rh.controlevaletransportes.ControleValeTransportesFrame', 51, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (330, 'Convenio Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.ConvenioPlanoSaudeFrame', 51, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (746, 'Departamento Colaborador', 'mentor.gui.frame.rh.colaborador.departamento.DepartamentoColaboradorFrame', 51, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (331, 'Dependente', 'mentor.gui.frame.rh.dependente.DependenteFrame', 51, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (459, 'Dias Gozo Ferias', 'mentor.gui.frame.rh.diasgozoferias.DiasGozoFeriasFrame', 51, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (584, 'Envelope Pagamento', 'mentor.gui.frame.rh.relatorios.EnvelopePagamentoFrame', 51, 45) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (460, 'Esoc Cadastro Medico Responsavel', 'mentor.gui.frame.rh.sesmt.esoccadastromedicoresponsavel.EsocCadastroMedicoResponsavelFrame', 51, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (910, 'Esoc Cadastro Reintegracao', 'mentor.gui.frame.rh.cadastroreintegracao.EsocCadastroReintegracaoFrame', 51, 47) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (461, 'Esoc Cont Sindical', 'mentor.gui.frame.rh.contsindical.EsocContSindicalFrame', 51, 49) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (462, 'Esoc Resp Treinamento', 'mentor.gui.frame.rh.sesmt.treinamentos.EsocRespTreinamentoFrame', 51, 50) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (911, 'Esoc Tabela Processo Origem', 'mentor.gui.frame.rh.cadastroprocessojudicial.EsocTabelaProcessoOrigemFrame', 51, 51) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (912, 'Esoc Treinamentos Capacitacoes', 'mentor.gui.frame.rh.sesmt.treinamentos.EsocTreinamentosCapacitacoesFrame', 51, 52) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (130, 'Esoc Treinamentos Capacitacoes Colaboradores', 'mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.EsocTreinamentosCapacitacoesColaboradoresFrame', 51, 53) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (332, 'Estado Civil', 'mentor.gui.frame.rh.estadocivil.EstadoCivilFrame', 51, 54) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (913, 'Exame Periodico', 'mentor.gui.frame.rh.exameperiodico.ExamePeriodicoFrame', 51, 55) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (812, 'Exclusao Lancamento Folha', 'mentor.gui.frame.rh.movimentofolha.ExclusaoLancamentoFolhaFrame', 51, 56) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (333, 'Exportacao Arquivo Convenios Folha', 'mentor.gui.frame.rh.integracaoconvenio.ExportacaoArquivoConveniosFolhaFrame', 51, 57) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (463, 'Fechamento Beneficio VA', 'mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio.FechamentoBeneficioVAFrame', 51, 58) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (914, 'Fechamento Beneficio VT', 'mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.FechamentoBeneficioVTFrame', 51, 59) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (915, 'Fechamento Periodo', 'mentor.gui.frame.rh.aberturaperiodo.FechamentoPeriodoFrame', 51, 60) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (747, 'Fechamento Plano Saude', 'mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficioplanosaude.FechamentoPlanoSaudeFrame', 51, 61) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (334, 'Fechamento Ponto', 'mentor.gui.frame.rh.integracoes.fechamentoponto.FechamentoPontoFrame', 51, 62) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (131, 'Fornecedora Importacao Vale Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.FornecedoraImportacaoValeTransporteFrame', 51, 63) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (464, 'Geracao Arquivo Beneficio', 'mentor.gui.frame.rh.colaborador.beneficios.GeracaoArquivoBeneficioFrame', 51, 64) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (798, 'Geracao Arquivo GPS', 'mentor.gui.frame.rh.geracaoarquivos.sefip.GeracaoArquivoGPSFrame', 51, 65) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (748, 'Geracao Arquivo Vt', 'mentor.gui.frame.rh.colaborador.beneficios.GeracaoArquivoVtFrame', 51, 67) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (585, 'Geracao Outros Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoOutrosTitulosFolhaFrame', 51, 68) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (749, 'Geracao Qualificacao Cadastral', 'mentor.gui.frame.rh.qualificacaocadastral.GeracaoQualificacaoCadastralFrame', 51, 69) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (132, 'Gerenciadora Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.GerenciadoraTransporteFrame', 51, 70) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (335, 'Horario Trabalho', 'mentor.gui.frame.rh.horariotrabalho1.HorarioTrabalhoFrame', 51, 71) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (133, 'Importacao Arquivo Vale Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.ImportacaoArquivoValeTransporteFrame', 51, 72) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (917, 'Integracao Planilha Ponto', 'mentor.gui.frame.rh.integracoes.planilhaponto.IntegracaoPlanilhaPontoFrame', 51, 73) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (918, 'Integracao Ponto Eletronico', 'mentor.gui.frame.rh.cartaoponto.IntegracaoPontoEletronicoFrame', 51, 74) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (336, 'Integracao Ponto Folha', 'mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha.IntegracaoPontoFolhaFrame', 51, 75) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (750, 'Interligacao Lancamentos Excel', 'mentor.gui.frame.rh.movimentofolha.InterligacaoLancamentosExcelFrame', 51, 76) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (751, 'Lancamento Rubrica Em Folha', 'mentor.gui.frame.rh.movimentofolha.LancamentoRubricaEmFolhaFrame', 51, 77) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (752, 'Leitura Ponto', 'mentor.gui.frame.rh.integracoes.leituraponto.LeituraPontoFrame', 51, 78) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (134, 'Licenca Remunerada', 'mentor.gui.frame.rh.ferias.LicencaRemuneradaFrame', 51, 79) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (813, 'Listagem Aniversariantes', 'mentor.gui.frame.rh.relatorios.ListagemAniversariantesFrame', 51, 80) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (814, 'Listagem Cargos Salarios', 'mentor.gui.frame.rh.relatorios.ListagemCargosSalariosFrame', 51, 81) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (815, 'Listagem Cargos Salarios RH', 'mentor.gui.frame.rh.relatorios.ListagemCargosSalariosRHFrame', 51, 82) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (586, 'Listagem Etiqueta Cartao Ponto', 'mentor.gui.frame.rh.etiqueta.ListagemEtiquetaCartaoPontoFrame', 51, 83) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (753, 'Listagem Evento', 'mentor.gui.frame.rh.evento.relatorios.ListagemEventoFrame', 51, 84) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (587, 'Listagem Folha Pagamento', 'mentor.gui.frame.rh.relatorios.ListagemFolhaPagamentoFrame', 51, 85) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (337, 'Listagem Funcoes Equipamentos', 'mentor.gui.frame.rh.relatorios.listagemfuncoesequipamentos.ListagemFuncoesEquipamentosFrame', 51, 86) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (338, 'Listagem Indicadores Rh', 'mentor.gui.frame.rh.relatorios.ListagemIndicadoresRhFrame', 51, 87) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (339, 'Listagem Manutencao Controle Equipamento', 'mentor.gui.frame.rh.segurancatrabalho.equipamento.ListagemManutencaoControleEquipamentoFrame', 51, 88) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (816, 'Listagem Manutencao Salarial Funcao', 'mentor.gui.frame.rh.relatorios.ListagemManutencaoSalarialFuncaoFrame', 51, 89) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (341, 'Listagem Proventos Descontos', 'mentor.gui.frame.rh.relatorios.ListagemProventosDescontosFrame', 51, 91) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (588, 'Listagem Resumo Analitico', 'mentor.gui.frame.rh.relatorios.ListagemResumoAnaliticoFrame', 51, 94) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (52, 'Listagem Tabela INSS', 'mentor.gui.frame.rh.tabelainss.Listagem.ListagemTabelaINSSFrame', 51, 95) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (53, 'Listagem Tabela IRRF', 'mentor.gui.frame.rh.tabelairrf.Listagem.ListagemTabelaIRRFFrame', 51, 96) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (589, 'Listagem Valores Liquidos', 'mentor.gui.frame.rh.relatorios.ListagemValoresLiquidosFrame', 51, 97) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (590, 'Listagem Valores Liquidos Por Banco', 'mentor.gui.frame.rh.relatorios.ListagemValoresLiquidosPorBancoFrame', 51, 98) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (342, 'Listagem Vencimentos Realizacoes Rotinas', 'mentor.gui.frame.rh.rotinasperiodicas.relatorios.ListagemVencimentosRealizacoesRotinasFrame', 51, 99) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (754, 'Local Trabalho Colaborador', 'mentor.gui.frame.rh.tomadorservico.LocalTrabalhoColaboradorFrame', 51, 100) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (137, 'Log Exclusao Fechamento Periodo', 'mentor.gui.frame.rh.aberturaperiodo.LogExclusaoFechamentoPeriodoFrame', 51, 101) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (755, 'Manutencao Adicionais Colaborador', 'mentor.gui.frame.rh.colaborador.ManutencaoAdicionaisColaboradorFrame', 51, 102) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (756, 'Manutencao Beneficio', 'mentor.gui.frame.rh.colaborador.beneficios.ManutencaoBeneficioFrame', 51, 103) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (591, 'Manutencao Evento Colaborador', 'mentor.gui.frame.rh.evento.ManutencaoEventoColaboradorFrame', 51, 104) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (138, 'Manutencao Folha Finalizada Folha', 'mentor.gui.frame.rh.movimentofolha.ManutencaoFolhaFinalizadaFolhaFrame', 51, 105) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (592, 'Manutencao Horario Trabalho', 'mentor.gui.frame.rh.horariotrabalho.ManutencaoHorarioTrabalhoFrame', 51, 106) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (593, 'Manutencao Mov Pto Colaborador', 'mentor.gui.frame.rh.integracoes.ocorrenciaptocolaborador.ManutencaoMovPtoColaboradorFrame', 51, 107) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (919, 'Manutencao Periodo Aquisitivo Colaborador', 'mentor.gui.frame.rh.ferias.ManutencaoPeriodoAquisitivoColaboradorFrame', 51, 108) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (465, 'Manutencao Rotinas Periodicas', 'mentor.gui.frame.rh.rotinasperiodicas.ManutencaoRotinasPeriodicasFrame', 51, 109) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (757, 'Modelo Eventos', 'mentor.gui.frame.rh.modeloeventos.ModeloEventosFrame', 51, 110) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (594, 'Movimento Centro Custo Colaborador', 'mentor.gui.frame.rh.tomadorservico.MovimentoCentroCustoColaboradorFrame', 51, 111) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (595, 'Movimento Colaborador Centro Custo', 'mentor.gui.frame.rh.movimentocentrocustocolaborador.MovimentoColaboradorCentroCustoFrame', 51, 112) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (466, 'Movimento Sefip', 'mentor.gui.frame.rh.afastamentocolaborador.MovimentoSefipFrame', 51, 113) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (139, 'Operadora Linha Transporte', 'mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.OperadoraLinhaTransporteFrame', 51, 114) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (758, 'Param Eventos Rais', 'mentor.gui.frame.rh.parametrizacaoeventosrais.ParamEventosRaisFrame', 51, 115) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (759, 'Parametrizacao Eventos Excel', 'mentor.gui.frame.rh.evento.ParametrizacaoEventosExcelFrame', 51, 118) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (468, 'Perfil Integracao Ponto', 'mentor.gui.frame.rh.cartaoponto.PerfilIntegracaoPontoFrame', 51, 119) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (920, 'Previsao Ferias', 'mentor.gui.frame.rh.previsao.PrevisaoFeriasFrame', 51, 120) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (596, 'Previsao Financeira Ferias', 'mentor.gui.frame.rh.previsao.PrevisaoFinanceiraFeriasFrame', 51, 121) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (597, 'Previsao Recisao', 'mentor.gui.frame.rh.previsao.PrevisaoRecisaoFrame', 51, 122) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (760, 'Quadro Vagas', 'mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.QuadroVagasFrame', 51, 123) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (598, 'Qualificacao Cadastral Caixa', 'mentor.gui.frame.rh.qualificacaocadastral.QualificacaoCadastralCaixaFrame', 51, 124) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (761, 'Quitacao Um Terco Ferias', 'mentor.gui.frame.rh.ferias.QuitacaoUmTercoFeriasFrame', 51, 125) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (921, 'Rateio Valores Dirf', 'mentor.gui.frame.rh.geracaoarquivos.dirf.RateioValoresDirfFrame', 51, 126) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (922, 'Repositorio Eventos ESocial', 'mentor.gui.frame.rh.qualificacaocadastral.repositorioeventos.RepositorioEventosESocialFrame', 51, 130) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (923, 'Retorno Valores Imposto Esocial', 'mentor.gui.frame.rh.eventosesocial.RetornoValoresImpostoEsocialFrame', 51, 131) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (469, 'Rotinas Calculo Plr', 'mentor.gui.frame.rh.pagamentoplr.RotinasCalculoPlrFrame', 51, 132) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (924, 'Suspensao Ferias', 'mentor.gui.frame.rh.ferias.SuspensaoFeriasFrame', 51, 133) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (470, 'Tabela Atualizacao Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.tabelaatualizacaoplanosaude.TabelaAtualizacaoPlanoSaudeFrame', 51, 134) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (599, 'Tabela INSS', 'mentor.gui.frame.rh.tabelainss.TabelaINSSFrame', 51, 135) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (763, 'Tabela IRRF', 'mentor.gui.frame.rh.tabelairrf.TabelaIRRFFrame', 51, 136) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (600, 'Tabela IRRFPlr', 'mentor.gui.frame.rh.tabelairrf.TabelaIRRFPlrFrame', 51, 137) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (142, 'Tabela Valores Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.TabelaValoresPlanoSaudeFrame', 51, 138) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (925, 'Termino Contrato TSV', 'mentor.gui.frame.rh.recisao.TerminoContratoTSVFrame', 51, 139) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (143, 'Tipo Alteracao Salarial', 'mentor.gui.frame.rh.contasalario.TipoAlteracaoSalarialFrame', 51, 140) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (471, 'Tipo Calculo', 'mentor.gui.frame.rh.tiposcalculo.TipoCalculoFrame', 51, 141) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (347, 'Tipo Documento', 'mentor.gui.frame.rh.tipodocumento.TipoDocumentoFrame', 51, 142) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (472, 'Tipo Estabilidade', 'mentor.gui.frame.rh.estabilidade.TipoEstabilidadeFrame', 51, 143) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (473, 'Tipo Ferias', 'mentor.gui.frame.rh.ferias.TipoFeriasFrame', 51, 144) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (474, 'Tipo Ocorrencia Ponto', 'mentor.gui.frame.rh.integracoes.planilhaponto.status.TipoOcorrenciaPontoFrame', 51, 145) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (144, 'Tipo Pagamento Folha', 'mentor.gui.frame.rh.tipopagamentofolha.TipoPagamentoFolhaFrame', 51, 146) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (348, 'Tipo Parentesco', 'mentor.gui.frame.rh.tipoparentesco.TipoParentescoFrame', 51, 147) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (145, 'Tipo Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.TipoPlanoSaudeFrame', 51, 148) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (764, 'Transferencia Colaborador Centro Custo', 'mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.TransferenciaColaboradorCentroCustoFrame', 51, 149) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (10, 'Sistema', NULL, NULL, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (349, 'Cad Interactive Wizard', 'mentor.gui.frame.framework.interactivewizard.CadInteractiveWizardFrame', 10, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (926, 'Doc Relatorios', 'mentor.gui.frame.framework.docrelatorios.DocRelatoriosFrame', 10, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (927, 'Help Panel', 'mentor.gui.frame.framework.help.HelpPanelFrame', 10, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (350, 'Hql Queries Teste', 'mentor.gui.frame.framework.hqlqueriesteste.HqlQueriesTesteFrame', 10, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (54, 'Listagem Grupo Usuarios', 'mentor.gui.frame.framework.relatorios.ListagemGrupoUsuariosFrame', 10, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (765, 'Mentor Task', 'mentor.gui.frame.framework.task.MentorTaskFrame', 10, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (928, 'Menu Tree', 'mentor.gui.frame.framework.modulos.MenuTreeFrame', 10, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (766, 'Opcoes Relatorio', 'mentor.gui.frame.framework.opcoesrelatorios.OpcoesRelatorioFrame', 10, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (11, 'WEBRelatorio Migrado BI', 'mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame', 10, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (351, 'Web ERPRecurso Descontinuado', 'mentor.gui.frame.framework.web.WebERPRecursoDescontinuadoFrame', 10, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (55, 'Suprimentos', NULL, NULL, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (799, 'Alteracao Estoque Proprio', 'mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio.AlteracaoEstoqueProprioFrame', 55, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (929, 'Analise Estoque Seguranca', 'mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.AnaliseEstoqueSegurancaFrame', 55, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (930, 'Analise Fornecedor', 'mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.AnaliseFornecedorFrame', 55, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (352, 'Arquiva Saldos Estoque', 'mentor.gui.frame.suprimentos.gestaodeestoque.arquivasaldosestoque.ArquivaSaldosEstoqueFrame', 55, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (353, 'Classificacao Analise Estoque', 'mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.classificacao.ClassificacaoAnaliseEstoqueFrame', 55, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (601, 'Consulta Posicao Estoque', 'mentor.gui.frame.suprimentos.consultaposicaoestoque.ConsultaPosicaoEstoqueFrame', 55, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (933, 'Grupo Nec Compra', 'mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.GrupoNecCompraFrame', 55, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (934, 'Importar Nota Terceiros Central Doc Eletronicos', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.ImportarNotaTerceirosCentralDocEletronicosFrame', 55, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (935, 'Importar XMLCTe Nota Terceiros Res', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido.ImportarXMLCTeNotaTerceirosResFrame', 55, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (475, 'Info Ult Entrada Produto', 'mentor.gui.frame.suprimentos.gestaodeestoque.infoultentradaproduto.InfoUltEntradaProdutoFrame', 55, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (602, 'Lancamento Centro Custo', 'mentor.gui.frame.suprimentos.gestaodeestoque.lancamentocentrocusto.LancamentoCentroCustoFrame', 55, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (769, 'Lead Time Fornecedor', 'mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.LeadTimeFornecedorFrame', 55, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (770, 'Liberacao Nec Compra', 'mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.LiberacaoNecCompraFrame', 55, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (936, 'Liberacao Ordem Compra', 'mentor.gui.frame.suprimentos.liberacaoordemcompra.LiberacaoOrdemCompraFrame', 55, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (56, 'Listagem Compras Fornecedor', 'mentor.gui.frame.suprimentos.relatorios.ListagemComprasFornecedorFrame', 55, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (476, 'Listagem Criticas Por Recepcao', 'mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.listagemcriticasrecepcao.ListagemCriticasPorRecepcaoFrame', 55, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (355, 'Listagem Lanc Centro Custo', 'mentor.gui.frame.suprimentos.gestaodeestoque.listagens.listagementsaicentrocusto.ListagemLancCentroCustoFrame', 55, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (603, 'Listagem Livro Modelo3', 'mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3.ListagemLivroModelo3Frame', 55, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (57, 'Listagem Nota Fiscal Terceiro Sem XML', 'mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.notaterceirossemxml.ListagemNotaFiscalTerceiroSemXMLFrame', 55, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (604, 'Listagem OCCentro Custo', 'mentor.gui.frame.suprimentos.relatorios.ListagemOCCentroCustoFrame', 55, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (58, 'Listagem Ordem Compra', 'mentor.gui.frame.suprimentos.ordemcompra.listagens.ListagemOrdemCompraFrame', 55, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (356, 'Listagem Ordem Compra Cond Pagamento', 'mentor.gui.frame.suprimentos.relatorios.ListagemOrdemCompraCondPagamentoFrame', 55, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (357, 'Listagem Ordem Compra Produtos', 'mentor.gui.frame.suprimentos.relatorios.listagemordemcompraprodutos.ListagemOrdemCompraProdutosFrame', 55, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (358, 'Listagem Pedidos Materias Almoxarifado', 'mentor.gui.frame.suprimentos.relatorios.ListagemPedidosMateriasAlmoxarifadoFrame', 55, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (605, 'Listagem Razao Analitico Ordem Compra', 'mentor.gui.frame.suprimentos.relatorios.ListagemRazaoAnaliticoOrdemCompraFrame', 55, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (59, 'Listagem Recepacao Mercadorias', 'mentor.gui.frame.suprimentos.recepcaomercadorias.relatorios.ListagemRecepacaoMercadoriasFrame', 55, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (606, 'Listagem Requisicao', 'mentor.gui.frame.suprimentos.relatorios.ListagemRequisicaoFrame', 55, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (359, 'Listagem Requisicoes Centro Custo', 'mentor.gui.frame.suprimentos.relatorios.listagemrequisicoescentrocusto.ListagemRequisicoesCentroCustoFrame', 55, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (937, 'Motivo Aquisicao Pref', 'mentor.gui.frame.suprimentos.gestaocompras.motivoaquisicaopref.MotivoAquisicaoPrefFrame', 55, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (360, 'Proforme Invoice', 'mentor.gui.frame.suprimentos.gestaocompras.proformeinvoice.ProformeInvoiceFrame', 55, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (362, 'Relatorio Individual Cotacao Por Fornecedor', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoPorFornecedorFrame', 55, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (14, 'Transportador', NULL, NULL, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (939, 'Atualizar Fatura Cte', 'mentor.gui.frame.transportador.atualizarfaturacte.AtualizarFaturaCteFrame', 14, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (607, 'Atualizar Precos Rem Dest', 'mentor.gui.frame.transportador.atualizarprecosremdest.AtualizarPrecosRemDestFrame', 14, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (477, 'Autorizacao Retirada', 'mentor.gui.frame.transportador.controleretirada.AutorizacaoRetiradaFrame', 14, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (776, 'Averbacao Cte', 'mentor.gui.frame.transportador.averbacaocte.AverbacaoCteFrame', 14, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (478, 'Bloqueio Cte', 'mentor.gui.frame.transportador.bloqueiocte.BloqueioCteFrame', 14, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (364, 'Bloqueio Cte Periodo', 'mentor.gui.frame.transportador.bloqueiocte.BloqueioCtePeriodoFrame', 14, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (941, 'Calc Premio Prod Transp', 'mentor.gui.frame.transportador.calcpremioprodtransp.CalcPremioProdTranspFrame', 14, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (942, 'Consultar Dados Cte', 'mentor.gui.frame.transportador.consultardadosCte.ConsultarDadosCteFrame', 14, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (777, 'Controle Entrega', 'mentor.gui.frame.transportador.controleentrega.ControleEntregaFrame', 14, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (944, 'Delecao CTe', 'mentor.gui.frame.transportador.delecaocte.DelecaoCTeFrame', 14, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (945, 'Evt CTe Cancelamento', 'mentor.gui.frame.transportador.eventocancelamentocte.EvtCTeCancelamentoFrame', 14, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (946, 'Evt CTe Carta Correcao', 'mentor.gui.frame.transportador.eventocartacorrecaocte.EvtCTeCartaCorrecaoFrame', 14, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (948, 'Geracao Diarias Cte', 'mentor.gui.frame.transportador.geracaodiariascte.GeracaoDiariasCteFrame', 14, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (608, 'Grupo Baixa Autorizacao Retirada', 'mentor.gui.frame.transportador.controleretirada.GrupoBaixaAutorizacaoRetiradaFrame', 14, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (949, 'Importar Cte', 'mentor.gui.frame.transportador.importarCte.ImportarCteFrame', 14, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (952, 'Inutilizacao Numeracao Cte', 'mentor.gui.frame.transportador.inutilizacaocte.InutilizacaoNumeracaoCteFrame', 14, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (953, 'Lancamento Programacao Viagens', 'mentor.gui.frame.transportador.programacaoviagens.LancamentoProgramacaoViagensFrame', 14, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (365, 'Listagem Apuracao Pagto Agregado', 'mentor.gui.frame.transportador.pagtotranspagregado.listagens.ListagemApuracaoPagtoAgregadoFrame', 14, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (366, 'Listagem Autorizacao Retirada', 'mentor.gui.frame.transportador.controleretirada.relatorios.ListagemAutorizacaoRetiradaFrame', 14, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (479, 'Listagem Averbacao Cte', 'mentor.gui.frame.transportador.averbacaocte.listagens.ListagemAverbacaoCteFrame', 14, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (146, 'Listagem CTEPor Destinatario', 'mentor.gui.frame.transportador.relatorios.ListagemCTEPorDestinatarioFrame', 14, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (610, 'Listagem Conferencia CTe', 'mentor.gui.frame.transportador.cte.listagem.ListagemConferenciaCTeFrame', 14, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (611, 'Listagem Consumos Nao Atribuidos Ao Agregado', 'mentor.gui.frame.transportador.relatorios.ListagemConsumosNaoAtribuidosAoAgregadoFrame', 14, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (367, 'Listagem Controle De Entrega Cte', 'mentor.gui.frame.transportador.relatorios.ListagemControleDeEntregaCteFrame', 14, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (368, 'Listagem Cte Por Cidade', 'mentor.gui.frame.transportador.relatorios.listagemcteporcidade.ListagemCtePorCidadeFrame', 14, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (369, 'Listagem Cte Por Fatura', 'mentor.gui.frame.transportador.relatorios.listagemcteporfatura.ListagemCtePorFaturaFrame', 14, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (370, 'Listagem Cte Por Representante', 'mentor.gui.frame.transportador.relatorios.listagemcteporrepresentante.ListagemCtePorRepresentanteFrame', 14, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (371, 'Listagem Cte Por Transportador Agregado', 'mentor.gui.frame.transportador.relatorios.ListagemCtePorTransportadorAgregadoFrame', 14, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (954, 'Listagem Cte Por Uf', 'mentor.gui.frame.transportador.relatorios.listagemcteporuf.ListagemCtePorUfFrame', 14, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (372, 'Listagem Cte Remetente Destinatario', 'mentor.gui.frame.transportador.relatorios.listagemcteremdestcidade.ListagemCteRemetenteDestinatarioFrame', 14, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (612, 'Listagem Fretes Por Placa', 'mentor.gui.frame.transportador.relatorios.ListagemFretesPorPlacaFrame', 14, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (373, 'Listagem Log Evento Cte', 'mentor.gui.frame.transportador.relatorios.ListagemLogEventoCteFrame', 14, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (374, 'Listagem Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.manifestoctemanual.ListagemManifestoCteFrame', 14, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (375, 'Listagem Motorista Por Transportador Agregado', 'mentor.gui.frame.transportador.relatorios.ListagemMotoristaPorTransportadorAgregadoFrame', 14, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (376, 'Listagem Premio Prod Transp', 'mentor.gui.frame.transportador.relatorios.ListagemPremioProdTranspFrame', 14, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (377, 'Listagem Prod Transp Cid', 'mentor.gui.frame.transportador.relatorios.ListagemProdTranspCidFrame', 14, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (613, 'Listagem Resumo Pagto Transp Agregado', 'mentor.gui.frame.transportador.relatorios.ListagemResumoPagtoTranspAgregadoFrame', 14, 45) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (614, 'Listagem Valor Liquido Cte Agregado', 'mentor.gui.frame.transportador.relatorios.ListagemValorLiquidoCteAgregadoFrame', 14, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (955, 'Lote Eventos CTe', 'mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame', 14, 47) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (956, 'Lote Faturamento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame', 14, 48) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (957, 'Mod Calc Premio Prod Transp', 'mentor.gui.frame.transportador.modcalcpremioprodtransp.ModCalcPremioProdTranspFrame', 14, 49) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (378, 'Natureza Operacao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.naturezaoperacaomanifestocte.NaturezaOperacaoManifestoCteFrame', 14, 50) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (147, 'Opcoes Relac Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesRelacManifestoCteFrame', 14, 51) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (958, 'Pagto Transp Agreg', 'mentor.gui.frame.transportador.pagtotranspagregado.PagtoTranspAgregFrame', 14, 52) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (379, 'Periodo Emissao CTe', 'mentor.gui.frame.transportador.periodoemissaocte.PeriodoEmissaoCTeFrame', 14, 53) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (148, 'Periodo Emissao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.periodoemissaomanifestocte.PeriodoEmissaoManifestoCteFrame', 14, 54) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (480, 'Periodo Faturamento', 'mentor.gui.frame.transportador.periodoFaturamento.PeriodoFaturamentoFrame', 14, 55) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (149, 'Tipo Operacao Autorizacao Retirada', 'mentor.gui.frame.transportador.controleretirada.TipoOperacaoAutorizacaoRetiradaFrame', 14, 57) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (60, 'Vendas', NULL, NULL, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (959, 'Analise Pr Venda Prod Tab', 'mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrVendaProdTabFrame', 60, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (615, 'Analise Preco Venda PCPEnc', 'mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaPCPEncFrame', 60, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (616, 'Cadastro Manutencao Comissoes Faturamento', 'mentor.gui.frame.vendas.manutencaocomissoesfaturamento.CadastroManutencaoComissoesFaturamentoFrame', 60, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (380, 'Classificacao Produtos', 'mentor.gui.frame.vendas.classificacaoprodutos.ClassificacaoProdutosFrame', 60, 4) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (381, 'Classificacao Vendas', 'mentor.gui.frame.vendas.classificacaovendas.ClassificacaoVendasFrame', 60, 5) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (617, 'Conferencia Pedido', 'mentor.gui.frame.vendas.conferenciapedido.ConferenciaPedidoFrame', 60, 6) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (779, 'Consulta Preco Lote', 'mentor.gui.frame.vendas.consultaprecolote.ConsultaPrecoLoteFrame', 60, 7) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (780, 'Consulta Preco Lote Pedido', 'mentor.gui.frame.vendas.consultaprecolote.ConsultaPrecoLotePedidoFrame', 60, 8) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (960, 'Divisor Pedidos Wizard', 'mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosWizardFrame', 60, 9) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (618, 'Evolucao Tab Precos Base', 'mentor.gui.frame.vendas.tabelaprecobase.EvolucaoTabPrecosBaseFrame', 60, 10) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (961, 'Individual Prev Vendas Produto', 'mentor.gui.frame.vendas.previsaovendasprodutos.relatorios.IndividualPrevVendasProdutoFrame', 60, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (962, 'Individual Prev Vendas Produto Realizado', 'mentor.gui.frame.vendas.previsaovendasprodutos.relatorios.IndividualPrevVendasProdutoRealizadoFrame', 60, 12) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (963, 'Liberacao Pedido Comercio', 'mentor.gui.frame.vendas.pedidocomerciobalcao.LiberacaoPedidoComercioFrame', 60, 13) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (643, 'Liberacao Pedidos', 'mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosFrame', 60, 14) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (619, 'Listagem Carteira Pedidos Abertos Clientes', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraPedidosAbertosClientesFrame', 60, 15) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (382, 'Listagem Carteira Pedidos Clientes', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraPedidosClientesFrame', 60, 16) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (383, 'Listagem Carteira Produto Cliente', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraProdutoClienteFrame', 60, 17) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (384, 'Listagem Clientes Sem Giro', 'mentor.gui.frame.vendas.relatorios.listagemclientessemgiro.ListagemClientesSemGiroFrame', 60, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (620, 'Listagem Conferencia Expedicao', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemConferenciaExpedicaoFrame', 60, 19) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (621, 'Listagem Cotacao Vendas', 'mentor.gui.frame.vendas.cotacaovendas.ListagemCotacaoVendasFrame', 60, 20) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (622, 'Listagem Estatisticas Vendas', 'mentor.gui.frame.vendas.relatorios.ListagemEstatisticasVendasFrame', 60, 21) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (385, 'Listagem Faturamento Modelo', 'mentor.gui.frame.vendas.relatorios.ListagemFaturamentoModeloFrame', 60, 22) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (781, 'Listagem Faturamento Por Produto', 'mentor.gui.frame.vendas.relatorios.ListagemFaturamentoPorProdutoFrame', 60, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (386, 'Listagem Fluxo Pedido', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemFluxoPedidoFrame', 60, 24) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (623, 'Listagem Geral Pedido', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemGeralPedidoFrame', 60, 25) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (61, 'Listagem Lote Faturamento', 'mentor.gui.frame.vendas.lotefaturamentonfe.relatorios.ListagemLoteFaturamentoFrame', 60, 26) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (624, 'Listagem Motivo Desistencia', 'mentor.gui.frame.vendas.cotacaovendas.ListagemMotivoDesistenciaFrame', 60, 27) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (387, 'Listagem Movimentacoes Modelo Fiscal', 'mentor.gui.frame.vendas.relatorios.ListagemMovimentacoesModeloFiscalFrame', 60, 28) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (388, 'Listagem Ordem Expedicao', 'mentor.gui.frame.vendas.relatorios.ListagemOrdemExpedicaoFrame', 60, 29) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (625, 'Listagem Ordem Producao Carteira Pedido', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemOrdemProducaoCarteiraPedidoFrame', 60, 30) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (389, 'Listagem Pedidos Por Representante', 'mentor.gui.frame.vendas.relatorios.ListagemPedidosPorRepresentanteFrame', 60, 31) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (390, 'Listagem Pedidos Por Situacao', 'mentor.gui.frame.vendas.relatorios.ListagemPedidosPorSituacaoFrame', 60, 32) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (62, 'Listagem Percentual Comissao Representante', 'mentor.gui.frame.vendas.relatorios.ListagemPercentualComissaoRepresentanteFrame', 60, 33) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (626, 'Listagem Posicao De Pedidos', 'mentor.gui.frame.vendas.pedido.relatorios.ListagemPosicaoDePedidosFrame', 60, 34) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (391, 'Listagem Produtos Pedido', 'mentor.gui.frame.vendas.relatorios.ListagemProdutosPedidoFrame', 60, 35) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (627, 'Listagem Rentabilidade Produto', 'mentor.gui.frame.vendas.relatorios.ListagemRentabilidadeProdutoFrame', 60, 36) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (392, 'Listagem Saldo BCCredito', 'mentor.gui.frame.vendas.relatorios.ListagemSaldoBCCreditoFrame', 60, 37) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (393, 'Listagem Ultimo Preco Compra', 'mentor.gui.frame.vendas.relatorios.ListagemUltimoPrecoCompraFrame', 60, 38) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (394, 'Listagem Venda Mensal', 'mentor.gui.frame.vendas.relatorios.ListagemVendaMensalFrame', 60, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (395, 'Listagem Vendas Fabricante', 'mentor.gui.frame.vendas.relatorios.ListagemVendasFabricanteFrame', 60, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (396, 'Listagem Vendas Por Estado', 'mentor.gui.frame.vendas.relatorios.ListagemVendasPorEstadoFrame', 60, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (628, 'Listagem Vendas Produto', 'mentor.gui.frame.vendas.relatorios.ListagemVendasProdutoFrame', 60, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (964, 'Manutencao Consumos', 'mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.ManutencaoConsumosFrame', 60, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (970, 'Manutencao Sit Pedidos', 'mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame', 60, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (629, 'Opcoes Vendas', 'mentor.gui.frame.vendas.opcoesvendas.OpcoesVendasFrame', 60, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (965, 'Pedido Otim Comercio Main', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoOtimComercioMainFrame', 60, 47) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (971, 'Pedido Otimizado Main', 'mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoMainFrame', 60, 48) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (398, 'Previsao Vendas Class Cliente', 'mentor.gui.frame.vendas.prevvendasclasscliente.PrevisaoVendasClassClienteFrame', 60, 49) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (399, 'Previsao Vendas Ramo Atividade', 'mentor.gui.frame.vendas.prevvendasramoatividade.PrevisaoVendasRamoAtividadeFrame', 60, 50) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (400, 'Previsao Vendas Regiao', 'mentor.gui.frame.vendas.previsaovendasregiao.PrevisaoVendasRegiaoFrame', 60, 51) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (782, 'Previsao Vendas Uf', 'mentor.gui.frame.vendas.prevvendasuf.PrevisaoVendasUfFrame', 60, 52) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (63, 'Relatorio Romaneio Pedido', 'mentor.gui.frame.vendas.pedido.relatorios.RelatorioRomaneioPedidoFrame', 60, 55) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (630, 'Tabela Base Precos Estoque', 'mentor.gui.frame.vendas.tabelaprecobase.TabelaBasePrecosEstoqueFrame', 60, 57) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (783, 'Tabela Desc Financeiro', 'mentor.gui.frame.vendas.tabeladescfinanceiro.TabelaDescFinanceiroFrame', 60, 58) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (966, 'Tabela Preco Codigo', 'mentor.gui.frame.vendas.tabelaprecocodigo.TabelaPrecoCodigoFrame', 60, 59) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (967, 'Tabela Precos Finamica', 'mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosFinamicaFrame', 60, 60) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (20, 'Outros', NULL, NULL, 39) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (21, 'Teste HTMLPanel', 'mentor.gui.TesteHTMLPanelFrame', 20, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (151, 'Outros', NULL, NULL, 40) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (152, 'Auto Complete Search Ativo', 'mentor.gui.components.swing.entityfinder.especificos.ativo.AutoCompleteSearchAtivoFrame', 151, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (402, 'Auto Complete Search Produto', 'mentor.gui.components.swing.entityfinder.especificos.produto.AutoCompleteSearchProdutoFrame', 151, 2) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (481, 'Search Lote Fabricacao', 'mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.SearchLoteFabricacaoFrame', 151, 3) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (153, 'Outros', NULL, NULL, 41) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (154, 'Geracao XMLVendas Cliente', 'mentor.personalizacao.coosuiponte.geracaoxmlvendascliente.GeracaoXMLVendasClienteFrame', 153, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (403, 'Outros', NULL, NULL, 42) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (404, 'Geracao Codigo Barras Copracal', 'mentor.personalizacao.copracal.geracaocodigobarras.GeracaoCodigoBarrasCopracalFrame', 403, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (482, 'Outros', NULL, NULL, 43) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (483, 'Codigo Barras Emb Producao', 'mentor.personalizacao.minasrey.CodigoBarrasEmbProducaoFrame', 482, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (982, 'Outros', NULL, NULL, 44) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (983, 'Iniciar Wizard Imp Pedidos NA', 'mentor.personalizacao.nogueiraandrade.importacaopedidos.IniciarWizardImpPedidosNAFrame', 982, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (631, 'Outros', NULL, NULL, 45) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (632, 'Lancamento Frete Ocorrencias', 'mentor.personalizacao.polar.lancamentofreteocorrencias.LancamentoFreteOcorrenciasFrame', 631, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (405, 'Outros', NULL, NULL, 46) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (406, 'Listagem Relatorio Cronograma Relatorio Producao', 'mentor.personalizacao.tecborr.listagemRelatorioCronogramaProducao.ListagemRelatorioCronogramaRelatorioProducaoFrame', 405, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (968, 'Outros', NULL, NULL, 47) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (969, 'Controle Compra Ticket', 'mentor.personalizacao.toramineracao.ControleCompraTicketFrame', 968, 1) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (639, 'Lote Embalagens Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.LoteEmbalagensProducaoFrame', 271, 18) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (728, 'Planej Tempo Trabalho PCP', 'mentor.gui.frame.pcp.planejtempotrabalhopcp.PlanejTempoTrabalhoPCPFrame', 16, 23) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (984, 'Gerenciamento BD', 'mentor.gui.frame.framework.gerencimantobd.GerenciamentoBDFrame', 10, 11) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE) VALUES (985, 'Apuracao Pis Cofins', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame', 82, 14) MATCHING (ID_NODO);

/* The administrators may do everything on every node. */
MERGE INTO NODO_GRUPO ng
    USING (SELECT ID_NODO FROM NODO WHERE ID_NODO < 10000) n ON ng.ID_NODO_GRUPO = n.ID_NODO
    WHEN NOT MATCHED THEN INSERT (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR)
        VALUES (n.ID_NODO, 1, n.ID_NODO, 1, 1, 1, 1, 1, 1, 1);

/* Records with a version column (DATA_ATUALIZACAO) need a version: Hibernate takes a null one
   for a record never saved. */
SET TERM ^ ;
EXECUTE BLOCK AS
    DECLARE t VARCHAR(63);
    DECLARE pk VARCHAR(63);
BEGIN
    FOR SELECT TRIM(RDB$RELATION_NAME), IIF(RDB$RELATION_NAME = 'EMPRESA', 'ID_EMP', 'ID_' || TRIM(RDB$RELATION_NAME)) FROM RDB$RELATION_FIELDS WHERE RDB$FIELD_NAME = 'DATA_ATUALIZACAO'
            AND TRIM(RDB$RELATION_NAME) IN ('COMPLEMENTO', 'PESSOA', 'EMPRESA_DADOS', 'EMPRESA', 'LOGIN', 'USUARIO_BASICO', 'GRUPO', 'USUARIO', 'NODO', 'NODO_GRUPO') INTO :t, :pk DO
        EXECUTE STATEMENT 'UPDATE ' || t || ' SET DATA_ATUALIZACAO = CURRENT_TIMESTAMP WHERE DATA_ATUALIZACAO IS NULL AND ' || pk || ' < 10000';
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

/* Process jobs (finance): the write-off of titles (BaixaTituloFrame) on the menu, as the screens
   that link to it (Central Cobranca, Apuracao Comissao Representante) open it only for a group
   that may reach it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9100, 'Baixa Titulo', 'mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame', 38, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9100, 1, 9100, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* Settings of the seeded company as a new installation has them, read by the screens on opening
   (part: settings): its type (a head office), the city of its address, its payroll settings (hour divisor 220,
   rates and flags zero), its accounting settings (the company keeps its own books) and its
   financial options (flags and rates zero). */
UPDATE OR INSERT INTO TIPO_EMPRESA (ID_TIPO_EMPRESA, CODIGO) VALUES (9500, 1) MATCHING (ID_TIPO_EMPRESA);
UPDATE EMPRESA_DADOS SET ID_TIPO_EMPRESA = 9500, MATRIZ = 1 WHERE ID_EMPRESA_DADOS = 1;
UPDATE OR INSERT INTO PAIS (ID_PAIS, DESCRICAO, COD_IBGE, DATA_CADASTRO, DATA_ATUALIZACAO) VALUES (9500, 'BRASIL', '1058', CURRENT_DATE, CURRENT_TIMESTAMP) MATCHING (ID_PAIS);
UPDATE OR INSERT INTO UF (ID_UF, SIGLA, DESCRICAO, COD_IBGE, ID_PAIS, DATA_CADASTRO, DATA_ATUALIZACAO) VALUES (9500, 'MG', 'MINAS GERAIS', '31', 9500, CURRENT_DATE, CURRENT_TIMESTAMP) MATCHING (ID_UF);
UPDATE OR INSERT INTO CIDADE (ID_CIDADE, DESCRICAO, COD_IBGE, COD_IBGE_COMPLETO, ID_UF, DATA_ATUALIZACAO) VALUES (9500, 'BELO HORIZONTE', '06200', '3106200', 9500, CURRENT_TIMESTAMP) MATCHING (ID_CIDADE);
UPDATE OR INSERT INTO ENDERECO (ID_ENDERECO, ID_CIDADE, DATA_ATUALIZACAO) VALUES (9500, 9500, CURRENT_TIMESTAMP) MATCHING (ID_ENDERECO);
UPDATE PESSOA SET ID_ENDERECO = 9500 WHERE ID_PESSOA = 1;
UPDATE OR INSERT INTO EMPRESA_RH (ID_EMPRESA_RH, ID_EMPRESA, FATOR_DIVISOR, PERC_RAT, INDICEFAP, PERC_EMPRESA, PERC_TERCEIROS, POSSUI_DESONERACAO,
        CALCULAR_MENSA_TRINTA_DIAS, CALCULAR_DSR_COM_FALTAS, VARIACAO_PAGAMENTO_FOLHA, OUTROS_COLABORADORES_SESMT, GERAR_REQUISICAO_PARAEPI)
    VALUES (1, 1, 220, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) MATCHING (ID_EMPRESA_RH);
UPDATE OR INSERT INTO EMPRESA_CONTABILIDADE (ID_EMPRESA_CONTABILIDADE, ID_EMPRESA, ID_PESSOA, LANC_NOTA_PROPRIA, LANC_NOTA_TERCEIROS, GERAR_LANCAMENTOS_CUPONS,
        GERAR_LANCAMENTOS_ADIAN_VIAGENS) VALUES (1, 1, 1, 0, 0, 0, 0) MATCHING (ID_EMPRESA_CONTABILIDADE);
UPDATE OR INSERT INTO OPCOES_FINANCEIRAS (ID_OPCOES_FINANCEIRAS, ID_EMPRESA, BLOQUEAR_ALTERAR_TITULO_BAIXADO, BLOQUEAR_TITULOS, GERAR_TITULOS_EVENTOS_FOLHA,
        PERMI_RENEG_VALOR_TITULO_DIFER, PESQ_TODO_TIT_ANT_BAIX_IND_PESS, PERC_DESC_MES, PERC_JUROS_MES, PERC_MULTA, TOLER_VALOR_MOVIMENTO_FINAN,
        VISUA_SALDOS_MOV_FINANC_OUT_EMP) VALUES (1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) MATCHING (ID_OPCOES_FINANCEIRAS);
COMMIT;

/* Purchasing: the seeded company accounts its suppliers' invoices later, by their integration (Integrando Notas
   Fiscais Terceiros), not on saving a goods receipt (NotaUtilities does when LANC_NOTA_TERCEIROS is 0): a new installation
   has no accounts for their items, so no receipt could be saved. */
UPDATE EMPRESA_CONTABILIDADE SET LANC_NOTA_TERCEIROS = 1 WHERE ID_EMPRESA_CONTABILIDADE = 1;
COMMIT;

/* Support tickets: the administrator's person gets a contact email, which the new
   ticket form (NovoTicketAtendFrame) offers as the ticket's contact and requires. */
UPDATE OR INSERT INTO COMPLEMENTO (ID_COMPLEMENTO, EMAIL_PRINCIPAL, DATA_ATUALIZACAO) VALUES (9900, 'admin@empresa.example', CURRENT_TIMESTAMP) MATCHING (ID_COMPLEMENTO);
UPDATE PESSOA SET ID_COMPLEMENTO = 9900 WHERE ID_PESSOA = 2 AND ID_COMPLEMENTO IS NULL;

/* Payroll (rh): the kind of collaborator "employee", read by its fixed id 0 in the vacation
   forecast, the job positions and the RAIS file (the apprentice is id 3, the partner id 7). */
UPDATE OR INSERT INTO TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) VALUES (0, 'EMPREGADO') MATCHING (ID_TIPO_COLABORADOR);

/* Settings of the seeded company as a new installation has them, read by the screens on Novo
   (part: options), each found by its company: the MDF-e billing options (homologation
   environment, layout version 3.00, which the billing lot takes as its version), the accounting
   options (no NFC-e accounting per person category; a version, as Hibernate takes a record
   without one for never saved), the PCP options (no free formulation), the equipment
   maintenance options (no stock reservation) and the billing options (direct billing, type 0, which the order popup reads). */
UPDATE OR INSERT INTO VERSAO_MANIFESTO_CTE (ID_VERSAO_MANIFESTO_CTE, CODIGO) VALUES (9150, '3.00') MATCHING (ID_VERSAO_MANIFESTO_CTE);
UPDATE OR INSERT INTO OPCOES_FATUR_MANIFESTO_CTE (ID_OPCOES_FATUR_MANIFESTO_CTE, ID_EMPRESA, TIPO_AMBIENTE, ID_VERSAO_MANIFESTO_CTE) VALUES (1, 1, 2, 9150)
    MATCHING (ID_OPCOES_FATUR_MANIFESTO_CTE);
UPDATE OR INSERT INTO OPCOES_CONTABEIS (ID_OPCOES_CONTABEIS, ID_EMPRESA, NFCE_CONTA_POR_CAT_PESSOA, DATA_ATUALIZACAO) VALUES (1, 1, 0, CURRENT_TIMESTAMP)
    MATCHING (ID_OPCOES_CONTABEIS);
UPDATE OR INSERT INTO OPCOES_PCP (ID_OPCOES_PCP, ID_EMPRESA, USAR_FORMULACAO_LIVRESE) VALUES (1, 1, 0) MATCHING (ID_OPCOES_PCP);
UPDATE OR INSERT INTO OPCOES_MANUTENC_EQUIP (ID_OPCOES_MANUTENC_EQUIP, ID_EMPRESA, RESERVAR_ESTOQUE) VALUES (1, 1, 0) MATCHING (ID_OPCOES_MANUTENC_EQUIP);
UPDATE OR INSERT INTO OPCOES_FATURAMENTO (ID_OPCOES_FATURAMENTO, ID_EMPRESA, TIPO_FATURAMENTO) VALUES (1, 1, 0) MATCHING (ID_OPCOES_FATURAMENTO);
COMMIT;

/* Options no screen of the tree enters, one row of the seeded company each, read once
   per login, their flags 0, as the equipment maintenance options above: purchasing (the Necessidade
   Compra tabs refuse without them, the purchase order reads whether to renumber its items), the
   company's digital certificate (an A1 file, type 0; file and password set with SQL, README,
   Database), NFC-e, fiscal coupon, eSocial (on the company's payroll data), managerial (Movimento
   Pneu reads its recapping flag on opening), clock integration, rental (the contract number typed,
   1: nothing in the tree numbers a contract, and Contrato Locação refuses one without number),
   counter sales, relationship and the EFD-Reinf taxpayer (R-1000, with that certificate). What
   they name is set with SQL (README, Database). */
UPDATE OR INSERT INTO OPCOES_COMPRA_SUPRIMENTOS (ID_OPCOES_COMPRA_SUPRIMENTOS, ID_EMPRESA, ALTE_NR_SEQ_ITEM_COMPR_NA_EDICA, NAO_ALTERAR_DADOS_FORNECEDOR,
    NAO_SUG_AUTO_MOD_FISC_COT_COMPR, NAO_SUG_CUSTO_AUTO_COT_COMPRAS, USAR_CLASSIFICACAO_FORNECEDOR, USAR_LIB_NECESSIDADE_COMPRA)
    VALUES (1, 1, 0, 0, 0, 0, 0, 0) MATCHING (ID_OPCOES_COMPRA_SUPRIMENTOS);
UPDATE OR INSERT INTO CONFIGURACAO_CERTIFICADO (ID_CONFIGURACAO_CERTIFICADO, ID_EMPRESA, TIPO_CERTIFICADO) VALUES (1, 1, 0) MATCHING (ID_CONFIGURACAO_CERTIFICADO);
UPDATE OR INSERT INTO NFCE_OPCOES (ID_NFCE_OPCOES, ID_EMPRESA) VALUES (1, 1) MATCHING (ID_NFCE_OPCOES);
UPDATE OR INSERT INTO OPCOES_CUPOM_FISCAL (ID_OPCOES_CUPOM_FISCAL, ID_EMPRESA, GERAR_MOV_BANCA_SANGRIA_SUPRI, VIS_TAB_PRECOCPOUTRAS_EMP) VALUES (1, 1, 0, 0)
    MATCHING (ID_OPCOES_CUPOM_FISCAL);
UPDATE OR INSERT INTO OPCOES_E_SOCIAL (ID_OPCOES_E_SOCIAL, ID_EMPRESA_RH) VALUES (1, 1) MATCHING (ID_OPCOES_E_SOCIAL);
UPDATE OR INSERT INTO OPCOES_GERENCIAIS (ID_OPCOES_GERENCIAIS, ID_EMPRESA, LANCAR_CENTRO_CUSTO, GERAR_GERENCIAL_RECAPAGEM) VALUES (1, 1, 0, 0) MATCHING (ID_OPCOES_GERENCIAIS);
UPDATE OR INSERT INTO OPCOES_INTEGRACAO_PONTO (ID_OPCOES_INTEGRACAO_PONTO, ID_EMPRESA) VALUES (1, 1) MATCHING (ID_OPCOES_INTEGRACAO_PONTO);
UPDATE OR INSERT INTO OPCOES_LOCACAO (ID_OPCOES_LOCACAO, ID_EMPRESA, EDITAR_DATA, GERAR_CONTABIL, GERAR_FINANCEIRO, INFORMAR_NUMERO_CONTRATO, VALIDAR_ATIVOS)
    VALUES (1, 1, 0, 0, 0, 1, 0) MATCHING (ID_OPCOES_LOCACAO);
UPDATE OR INSERT INTO OPCOES_PEDIDO_COMERCIO (ID_OPCOES_PEDIDO_COMERCIO, ID_EMPRESA, UTILIZAR_ARREDONDAMENTO_VALORES) VALUES (1, 1, 0) MATCHING (ID_OPCOES_PEDIDO_COMERCIO);
UPDATE OR INSERT INTO OPCOES_RELACIONAMENTO (ID_OPCOES_RELACIONAMENTO, ID_EMPRESA) VALUES (1, 1) MATCHING (ID_OPCOES_RELACIONAMENTO);
UPDATE OR INSERT INTO R1000 (ID_R1000, ID_EMPRESA, ID_CONFIGURACAO_CERTIFICADO) VALUES (1, 1, 1) MATCHING (ID_R1000);
COMMIT;

/* Trade: the billing options no screen sets that the first commit's finders and prints read. The
   product finder of the screens (ProdutoSearchFrame) looks a typed code up by the product's id
   only when USAR_ID_PRODUTO is 1; the DANFE pre-print (PreImpressaoDanfeFrame) reads whether to
   sort the items by name (0, as entered). */
UPDATE OPCOES_FATURAMENTO SET USAR_ID_PRODUTO = 1 WHERE ID_OPCOES_FATURAMENTO = 1 AND USAR_ID_PRODUTO IS NULL;
UPDATE OPCOES_FATURAMENTO SET ORDENAR_ORDEM_ALFABETICA = 0 WHERE ID_OPCOES_FATURAMENTO = 1 AND ORDENAR_ORDEM_ALFABETICA IS NULL;
COMMIT;

/* Finance (treasury): the transfer between value accounts and the own cheques on the finance menu
   (the cheque printing panel prints from the one of them open in the main window). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9290, 'Transferencia Conta Valor', 'mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame', 38, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9290, 1, 9290, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9291, 'Cheque Proprio', 'mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame', 38, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9291, 1, 9291, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* Tax documents: the IPI and ICMS assessments of a period (ApuracaoIPIFrame,
   ApuracaoIcmsFrame) on the Fiscal menu; nothing else opens them. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9210, 'Apuracao IPI', 'mentor.gui.frame.fiscal.apuracaoipi.ApuracaoIPIFrame', 7, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9210, 1, 9210, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9211, 'Apuracao Icms', 'mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame', 7, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9211, 1, 9211, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* People: the client register on the menu, under Pessoas. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9550, 'Cliente', 'mentor.gui.frame.pessoas.cliente.ClienteFrame', 18, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9550, 1, 9550, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* Purchasing: the purchase need screen, whose tabs generate needs from the
   replenishment points, on the purchasing menu (the purchase need group screen goes to it). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9250, 'Necessidade Compra', 'mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame', 55, 42, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9250, 1, 9250, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* Business intelligence: the BI record screen on the BI menu; it holds the HQL, SQL,
   object model and XML file query panels, which leave the menu. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9600, 'Business Intelligence', 'mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame', 3, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9600, 1, 9600, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Business intelligence: the maintenance of the published BI imports, a record screen
   that nothing else opens (it holds the imports by resource and the images tabs). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9105, 'Painel Manutencao BI', 'mentor.gui.frame.businessintelligence.publicarbi.PainelManutencaoBIFrame', 3, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9105, 1, 9105, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Settings: the receipt issue (EmitirReciboFrame) on the settings menu beside the
   receipt models it fills; nothing else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9850, 'Emitir Recibo', 'mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame', 24, 4, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9850, 1, 9850, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Payroll (rh): the opening of a payroll period on the Recursos Humanos menu; the
   payroll of each employee is launched against an open period. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9750, 'Abertura Periodo', 'mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame', 51, 150, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9750, 1, 9750, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Tax documents: the fixed tables of the assessments, which no screen registers.
   The origins of an IPI adjustment (judicial process, administrative process, PER/DCOMP, others)
   and the IPI adjustment codes, one debit (UTILIZACAO 0) and one credit code (UTILIZACAO 1) each
   for reversals and others: the IPI assessment's adjustment tab fills its lists with them and
   refuses to open without them. The kinds of ICMS obligation to pay (TIPO 0: own ICMS only, codes
   000, 003, 004, 005, 090; TIPO 1: tax substitution only, 001, 002, 999; TIPO 2: both, 006), which
   the ICMS assessment's obligation tab lists and checks against the assessment's kind. */
UPDATE OR INSERT INTO INDICADOR_ORIGEM_IPI (ID_INDICADOR_ORIGEM_IPI) VALUES (9700) MATCHING (ID_INDICADOR_ORIGEM_IPI);
UPDATE OR INSERT INTO INDICADOR_ORIGEM_IPI (ID_INDICADOR_ORIGEM_IPI) VALUES (9701) MATCHING (ID_INDICADOR_ORIGEM_IPI);
UPDATE OR INSERT INTO INDICADOR_ORIGEM_IPI (ID_INDICADOR_ORIGEM_IPI) VALUES (9702) MATCHING (ID_INDICADOR_ORIGEM_IPI);
UPDATE OR INSERT INTO INDICADOR_ORIGEM_IPI (ID_INDICADOR_ORIGEM_IPI) VALUES (9703) MATCHING (ID_INDICADOR_ORIGEM_IPI);
UPDATE OR INSERT INTO CODIGO_AJUSTE_IPI (ID_CODIGO_AJUSTE_IPI, UTILIZACAO) VALUES (9710, 1) MATCHING (ID_CODIGO_AJUSTE_IPI);
UPDATE OR INSERT INTO CODIGO_AJUSTE_IPI (ID_CODIGO_AJUSTE_IPI, UTILIZACAO) VALUES (9711, 1) MATCHING (ID_CODIGO_AJUSTE_IPI);
UPDATE OR INSERT INTO CODIGO_AJUSTE_IPI (ID_CODIGO_AJUSTE_IPI, UTILIZACAO) VALUES (9712, 0) MATCHING (ID_CODIGO_AJUSTE_IPI);
UPDATE OR INSERT INTO CODIGO_AJUSTE_IPI (ID_CODIGO_AJUSTE_IPI, UTILIZACAO) VALUES (9713, 0) MATCHING (ID_CODIGO_AJUSTE_IPI);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9720, 0) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9721, 1) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9722, 1) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9723, 0) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9724, 0) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9725, 0) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9726, 2) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9727, 0) MATCHING (ID_OBRIG_ICMS_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_RECOLHER (ID_OBRIG_ICMS_RECOLHER, TIPO) VALUES (9728, 1) MATCHING (ID_OBRIG_ICMS_RECOLHER);
COMMIT;

/* Sales quotation: the quotation record screen on the sales menu. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9560, 'Cotacao Vendas', 'mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame', 60, 61, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9560, 1, 9560, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Process jobs (finance): the renegotiation of titles (RenegociacaoTitulosFrame) on the menu, as the
   collection centre's popup opens it ("Substituir Titulos") only for a group that may reach it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9650, 'Renegociacao Titulos', 'mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame', 38, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9650, 1, 9650, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Purchasing: the purchase quotation screen on the purchasing menu; the purchase need
   screen's "Gerar Cotação" goes to the quotation it generates, and a screen opens only through a
   node the user's group may reach. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9800, 'Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame', 55, 43, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9800, 1, 9800, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Transport: the daily charges of a CT-e (DiariasCteFrame) on the transport menu beside
   their generation; the generation only shows them read only. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9450, 'Diarias Cte', 'mentor.gui.frame.transportador.diariascte.DiariasCteFrame', 14, 58, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9450, 1, 9450, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
/* Financial accounting: the accounting lot typed by hand (LancamentoFrame) on the
   Contabilidade Financeira menu; the entry browser of the fiscal release only shows existing entries. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9400, 'Lancamentos Contabeis', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame', 78, 22, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9400, 1, 9400, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Payroll (rh): the events the vacation screens post by their fixed codes, under a
   vacation calculation kind (payroll type 3, Férias as the kinds' screen saves it and the vacation
   IRRF reads it): 1015, the third of vacations settled later, which the
   settlement of the third (QuitacaoUmTercoFeriasFrame) gives its new item, an earning with INSS and
   IRRF incidence; 1017, the net of the vacation, a deduction that the tax step fills. */
UPDATE OR INSERT INTO TIPO_CALCULO (ID_TIPO_CALCULO, DESCRICAO, TIPO_FOLHA, DATA_CADASTRO, DATA_ATUALIZACAO) VALUES (9760, 'FERIAS', 3, CURRENT_DATE, CURRENT_TIMESTAMP) MATCHING (ID_TIPO_CALCULO);
UPDATE OR INSERT INTO EVENTO (ID_EVENTO, CODIGO, DESCRICAO, TIPO_EVENTO) VALUES (9760, 1015, 'QUITACAO 1/3 FERIAS', 0) MATCHING (ID_EVENTO);
UPDATE OR INSERT INTO EVENTO (ID_EVENTO, CODIGO, DESCRICAO, TIPO_EVENTO) VALUES (9761, 1017, 'LIQUIDO DE FERIAS', 1) MATCHING (ID_EVENTO);
UPDATE OR INSERT INTO TIPO_CALCULO_EVENTO (ID_TIPO_CALCULO_EVENTO, ID_EVENTO, ID_TIPO_CALCULO, INCIDENCIA_INSS, INCIDENCIA_IRRF) VALUES (9760, 9760, 9760, 1, 1) MATCHING (ID_TIPO_CALCULO_EVENTO);
UPDATE OR INSERT INTO TIPO_CALCULO_EVENTO (ID_TIPO_CALCULO_EVENTO, ID_EVENTO, ID_TIPO_CALCULO, INCIDENCIA_INSS, INCIDENCIA_IRRF) VALUES (9761, 9761, 9760, 0, 0) MATCHING (ID_TIPO_CALCULO_EVENTO);
COMMIT;

/* Payroll: the status a payroll gets when the period opening or the individual creation
   makes it (LancamentoMovimentoFolha.novoMovimento), the code 1 that no payroll file reads as a
   leave, a return or a rescission. */
UPDATE OR INSERT INTO STATUS_FOLHA (ID_STATUS_FOLHA, CODIGO, DESCRICAO) VALUES (1, 1, 'NORMAL') MATCHING (ID_STATUS_FOLHA);
COMMIT;

/* Transport: the CT-e billing lot (LoteFaturamentoCTeFrame) on the transport menu; the
   daily generation's "Emitir CTe" goes to it, and a screen opens only through a node the user's
   group may reach. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9460, 'Lote Faturamento CTe', 'mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame', 14, 59, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9460, 1, 9460, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Sales: the invoice of counter orders (GeracaoNFPedidoComercioWizardFrame) on the sales
   menu; the counter order's other options keep their "Gerar Nota Fiscal" button hidden, so the
   wizard is reached from here. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9570, 'Geracao NF Pedido Comercio', 'mentor.gui.frame.vendas.geracaonfpedidocomercio.GeracaoNFPedidoComercioWizardFrame', 60, 62, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9570, 1, 9570, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Purchasing: the purchase order listing (ListagemOrdemCompraFrame) and the goods
   receipt listing (ListagemRecepacaoMercadoriasFrame) print the report their menu node names; the
   nodes named none, so the listings had nothing to print. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (58, 'Listagem Ordem Compra', 'mentor.gui.frame.suprimentos.ordemcompra.listagens.ListagemOrdemCompraFrame', 55, 25, 'LISTAGEM_ORDEM_COMPRA.jasper') MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (59, 'Listagem Recepacao Mercadorias', 'mentor.gui.frame.suprimentos.recepcaomercadorias.relatorios.ListagemRecepacaoMercadoriasFrame', 55, 30, 'LISTAGEM_RECEPCAO_MERCADORIAS.jasper') MATCHING (ID_NODO);
COMMIT;

/* Controllership: the CSLL/IRPJ assessment (ApuracaoCSLLIRPJFrame, the real and
   presumed profit IRPJ tabs) and the SPED ECF of a period (SpedEcfFrame, the X300..Y730 register
   tabs) on the Controladoria menu, as nothing else opens them; and the SPED tables the PIS/COFINS
   assessment (ApuracaoPisCofinsFrame) refuses to open without: the tax incidence indicators (1 non
   cumulative, 2 cumulative, 3 both), the PIS/COFINS incidences 04 to 09 its M400/M800 tabs offer
   (exempt, suspended or zero rate revenue, the ones the revenue nature parametrization offers),
   a credit base nature, a credit type and a social contribution code; and the SPED ECF tables its
   X300, X320 and Y570 tabs refuse to open without (CNC, currency, withholding code). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9050, 'Apuracao CSLL IRPJ', 'mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoCSLLIRPJFrame', 82, 15, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9050, 1, 9050, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9051, 'Sped Ecf', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame', 82, 16, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9051, 1, 9051, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO INDICADOR_INCID_TRIBUTARIA (ID_INDICADOR_INCID_TRIBUTARIA, CODIGO) VALUES (9050, '1') MATCHING (ID_INDICADOR_INCID_TRIBUTARIA);
UPDATE OR INSERT INTO INDICADOR_INCID_TRIBUTARIA (ID_INDICADOR_INCID_TRIBUTARIA, CODIGO) VALUES (9051, '2') MATCHING (ID_INDICADOR_INCID_TRIBUTARIA);
UPDATE OR INSERT INTO INDICADOR_INCID_TRIBUTARIA (ID_INDICADOR_INCID_TRIBUTARIA, CODIGO) VALUES (9052, '3') MATCHING (ID_INDICADOR_INCID_TRIBUTARIA);
UPDATE OR INSERT INTO INCIDENCIA_PIS_COFINS (ID_INCIDENCIA_PIS_COFINS, CODIGO, DESCRICAO, RECEITA_ISENTA_SUSP_ALIQ_ZERO) VALUES (9054, '04', 'OPERACAO TRIBUTAVEL MONOFASICA - REVENDA A ALIQUOTA ZERO', 1) MATCHING (ID_INCIDENCIA_PIS_COFINS);
UPDATE OR INSERT INTO INCIDENCIA_PIS_COFINS (ID_INCIDENCIA_PIS_COFINS, CODIGO, DESCRICAO, RECEITA_ISENTA_SUSP_ALIQ_ZERO) VALUES (9055, '05', 'OPERACAO TRIBUTAVEL POR SUBSTITUICAO TRIBUTARIA', 1) MATCHING (ID_INCIDENCIA_PIS_COFINS);
UPDATE OR INSERT INTO INCIDENCIA_PIS_COFINS (ID_INCIDENCIA_PIS_COFINS, CODIGO, DESCRICAO, RECEITA_ISENTA_SUSP_ALIQ_ZERO) VALUES (9056, '06', 'OPERACAO TRIBUTAVEL A ALIQUOTA ZERO', 1) MATCHING (ID_INCIDENCIA_PIS_COFINS);
UPDATE OR INSERT INTO INCIDENCIA_PIS_COFINS (ID_INCIDENCIA_PIS_COFINS, CODIGO, DESCRICAO, RECEITA_ISENTA_SUSP_ALIQ_ZERO) VALUES (9057, '07', 'OPERACAO ISENTA DA CONTRIBUICAO', 1) MATCHING (ID_INCIDENCIA_PIS_COFINS);
UPDATE OR INSERT INTO INCIDENCIA_PIS_COFINS (ID_INCIDENCIA_PIS_COFINS, CODIGO, DESCRICAO, RECEITA_ISENTA_SUSP_ALIQ_ZERO) VALUES (9058, '08', 'OPERACAO SEM INCIDENCIA DA CONTRIBUICAO', 1) MATCHING (ID_INCIDENCIA_PIS_COFINS);
UPDATE OR INSERT INTO INCIDENCIA_PIS_COFINS (ID_INCIDENCIA_PIS_COFINS, CODIGO, DESCRICAO, RECEITA_ISENTA_SUSP_ALIQ_ZERO) VALUES (9059, '09', 'OPERACAO COM SUSPENSAO DA CONTRIBUICAO', 1) MATCHING (ID_INCIDENCIA_PIS_COFINS);
UPDATE OR INSERT INTO NATUREZA_BC_CREDITO (ID_NATUREZA_BC_CREDITO, CODIGO) VALUES (9060, '01') MATCHING (ID_NATUREZA_BC_CREDITO);
UPDATE OR INSERT INTO SPE_PIS_COF_TAB_COD_TIP_CRE (ID_SPE_PIS_COF_TAB_COD_TIP_CRE) VALUES (9061) MATCHING (ID_SPE_PIS_COF_TAB_COD_TIP_CRE);
UPDATE OR INSERT INTO CODIG_CONTR_SOCIA_PIS_COFIN (ID_CODIG_CONTR_SOCIA_PIS_COFIN) VALUES (9062) MATCHING (ID_CODIG_CONTR_SOCIA_PIS_COFIN);
UPDATE OR INSERT INTO SECF_CNC (ID_SECF_CNC) VALUES (9063) MATCHING (ID_SECF_CNC);
UPDATE OR INSERT INTO SECF_MOEDA (ID_SECF_MOEDA) VALUES (9064) MATCHING (ID_SECF_MOEDA);
UPDATE OR INSERT INTO SECF_CODIGO_RETENCAO_FONTE (ID_SECF_CODIGO_RETENCAO_FONTE) VALUES (9065) MATCHING (ID_SECF_CODIGO_RETENCAO_FONTE);
COMMIT;

/* Financial accounting: the payroll settings of a new installation have their
   flag of managerial entries off (0), as their other flags; the payroll tax and payroll movement
   integrations read it when they save (IntegracaoImpostoFolhaPagamentoFrame). The listings of own
   and third-party invoices to integrate (ListagemIntegracaoNotasFiscaisProprias and ...Terceiros,
   report panels with no "Frame" in their names, which nothing opens) on the Contabilidade
   Financeira menu. */
UPDATE EMPRESA_RH SET GERAR_LANCAMENTOS_GERENCIAIS = 0 WHERE ID_EMPRESA_RH = 1 AND GERAR_LANCAMENTOS_GERENCIAIS IS NULL;
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9000, 'Listagem Integracao Notas Fiscais Proprias', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoNotasFiscaisProprias', 78, 23, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9000, 1, 9000, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9001, 'Listagem Integracao Notas Fiscais Terceiros', 'mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoNotasFiscaisTerceiros', 78, 24, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9001, 1, 9001, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Tax documents: the kinds of DIFAL/FCP obligation to pay, a fixed table no
   screen registers. The obligations tab of each state of the DIFAL assessment (Apuracao ICMS
   DIFAL Origem/Destino) lists them and refuses to open without them. The record holds no more
   than its id; one row each for the origin codes of an obligation (000, 003, 004, 005, 006, 090). */
UPDATE OR INSERT INTO OBRIG_ICMS_DIFAL_RECOLHER (ID_OBRIG_ICMS_DIFAL_RECOLHER) VALUES (9200) MATCHING (ID_OBRIG_ICMS_DIFAL_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_DIFAL_RECOLHER (ID_OBRIG_ICMS_DIFAL_RECOLHER) VALUES (9201) MATCHING (ID_OBRIG_ICMS_DIFAL_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_DIFAL_RECOLHER (ID_OBRIG_ICMS_DIFAL_RECOLHER) VALUES (9202) MATCHING (ID_OBRIG_ICMS_DIFAL_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_DIFAL_RECOLHER (ID_OBRIG_ICMS_DIFAL_RECOLHER) VALUES (9203) MATCHING (ID_OBRIG_ICMS_DIFAL_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_DIFAL_RECOLHER (ID_OBRIG_ICMS_DIFAL_RECOLHER) VALUES (9204) MATCHING (ID_OBRIG_ICMS_DIFAL_RECOLHER);
UPDATE OR INSERT INTO OBRIG_ICMS_DIFAL_RECOLHER (ID_OBRIG_ICMS_DIFAL_RECOLHER) VALUES (9205) MATCHING (ID_OBRIG_ICMS_DIFAL_RECOLHER);
COMMIT;

/* Tax documents: the kinds of NF-e emission (the tpEmis of the NF-e layout: 1
   normal, 2 FS-IA, 3 SCAN, 4 EPEC, 5 FS-DA, 6 SVC-AN, 7 SVC-RS, 9 NFC-e off-line), a fixed table
   no screen registers. The NF-e emission period screen lists the active ones and refuses to open
   without them; the NFC-e commands offer them. */
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9210, 1, 'Emissao normal (nao em contingencia).', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9211, 2, 'Contingencia FS-IA, com impressao do DANFE em formulario de seguranca.', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9212, 3, 'Contingencia SCAN (Sistema de Contingencia do Ambiente Nacional).', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9213, 4, 'Contingencia EPEC (Evento Previo da Emissao em Contingencia).', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9214, 5, 'Contingencia FS-DA, com impressao do DANFE em formulario de seguranca para documento auxiliar.', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9215, 6, 'Contingencia SVC-AN (SEFAZ Virtual de Contingencia do AN).', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9216, 7, 'Contingencia SVC-RS (SEFAZ Virtual de Contingencia do RS).', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
UPDATE OR INSERT INTO TIPO_EMISSAO_N_FE (ID_TIPO_EMISSAO_N_FE, CODIGO, OBSERVACAO, ATIVO) VALUES (9217, 9, 'Contingencia off-line da NFC-e.', 1) MATCHING (ID_TIPO_EMISSAO_N_FE);
COMMIT;

/* Sales: the fiscal document model of the NF-e (model 55), which the operation nature
   names and the NF-e key carries, and the NF-e layout version (4.00), which the lot of NF-e events
   requires; fixed tables no screen registers. */
UPDATE OR INSERT INTO MODELO_DOC_FISCAL (ID_MODELO_DOC_FISCAL, CODIGO, DESCRICAO) VALUES (9220, '55', 'Nota Fiscal Eletronica') MATCHING (ID_MODELO_DOC_FISCAL);
UPDATE OR INSERT INTO VERSAO_N_FE (ID_VERSAO_N_FE, CODIGO) VALUES (9220, '4.00') MATCHING (ID_VERSAO_N_FE);
COMMIT;

/* The NF-e payment types (tPag), which a payment means (Meio Pagamento) requires and the notes'
   and orders' payment rows carry; CARTAO_DEB_CRED marks the card ones. A fixed table no screen
   registers. */
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9221, '01', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9222, '02', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9223, '03', 1, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9224, '04', 1, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9225, '05', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9226, '10', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9227, '11', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9228, '12', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9229, '13', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9230, '15', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9231, '90', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
UPDATE OR INSERT INTO TIPO_PAGAMENTO_N_FE (ID_TIPO_PAGAMENTO_N_FE, CODIGO, CARTAO_DEB_CRED, ATIVO) VALUES (9232, '99', 0, 1) MATCHING (ID_TIPO_PAGAMENTO_N_FE);
COMMIT;

/* Registers: the vehicle record (VeiculoFrame) on the Cadastros menu; only the
   dialog AlterarCadastroVeiculoFrame builds it and nothing opens that dialog, so no node reached it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9300, 'Veiculo', 'mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame', 1, 110, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9300, 1, 9300, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Sales: the billing-lot listing (ListagemLoteFaturamentoFrame) prints the
   report its menu node names in LIST_REPORT, which node 61 did not hold; it names the plain
   listing LISTAGEM_LOTE_FATURAMENTO (reports/listagens) of the lots in a code range. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (61, 'Listagem Lote Faturamento', 'mentor.gui.frame.vendas.lotefaturamentonfe.relatorios.ListagemLoteFaturamentoFrame', 60, 26, 'LISTAGEM_LOTE_FATURAMENTO.jasper') MATCHING (ID_NODO);
COMMIT;

/* Finance: the third-party cheque screen on the Financeiro menu. The write-off
   of titles (ChequeTerceirosPanel) and the CNAB custody remittance open it through
   MenuDispatcher.gotToResource, which opens only screens with a menu node of the user's group. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9002, 'Cheque Terceiros', 'mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame', 38, 90, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9002, 1, 9002, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Transport: the fixed tables of the CT-e correction letter (Evt CTe Carta
   Correcao), which no screen registers: the condition of use the letter carries (the fixed text of
   xCondUso in the CT-e event layout) and the groups and fields of the CT-e a letter may correct.
   Without a condition the screen refuses to open ("Nenhuma condição de uso cadastrada."), and a
   new letter lists the groups to correct from the second table. */
UPDATE OR INSERT INTO CONDICAO_USO_EVT_C_TE (ID_CONDICAO_USO_EVT_C_TE, CONTEUDO) VALUES (9030, 'A Carta de Correcao e disciplinada pelo Art. 58-B do CONVENIO/SINIEF 06/89: Fica permitida a utilizacao de carta de correcao, para regularizacao de erro ocorrido na emissao de documentos fiscais relativos a prestacao de servico de transporte, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da prestacao;II - a correcao de dados cadastrais que implique mudanca do emitente, tomador, remetente ou do destinatario;III - a data de emissao ou de saida.') MATCHING (ID_CONDICAO_USO_EVT_C_TE);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_PAI (ID_TAG_CART_CORRECAO_PAI, NRO_ITEM, TAG) VALUES (9031, 0, 'ide') MATCHING (ID_TAG_CART_CORRECAO_PAI);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_PAI (ID_TAG_CART_CORRECAO_PAI, NRO_ITEM, TAG) VALUES (9032, 0, 'compl') MATCHING (ID_TAG_CART_CORRECAO_PAI);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_PAI (ID_TAG_CART_CORRECAO_PAI, NRO_ITEM, TAG) VALUES (9033, 0, 'infCarga') MATCHING (ID_TAG_CART_CORRECAO_PAI);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_FILHO (ID_TAG_CART_CORRECAO_FILHO, TAG, ID_TAG_CART_CORRECAO_PAI) VALUES (9034, 'natOp', 9031) MATCHING (ID_TAG_CART_CORRECAO_FILHO);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_FILHO (ID_TAG_CART_CORRECAO_FILHO, TAG, ID_TAG_CART_CORRECAO_PAI) VALUES (9035, 'CFOP', 9031) MATCHING (ID_TAG_CART_CORRECAO_FILHO);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_FILHO (ID_TAG_CART_CORRECAO_FILHO, TAG, ID_TAG_CART_CORRECAO_PAI) VALUES (9036, 'xObs', 9032) MATCHING (ID_TAG_CART_CORRECAO_FILHO);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_FILHO (ID_TAG_CART_CORRECAO_FILHO, TAG, ID_TAG_CART_CORRECAO_PAI) VALUES (9037, 'xCaracAd', 9032) MATCHING (ID_TAG_CART_CORRECAO_FILHO);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_FILHO (ID_TAG_CART_CORRECAO_FILHO, TAG, ID_TAG_CART_CORRECAO_PAI) VALUES (9038, 'proPred', 9033) MATCHING (ID_TAG_CART_CORRECAO_FILHO);
UPDATE OR INSERT INTO TAG_CART_CORRECAO_FILHO (ID_TAG_CART_CORRECAO_FILHO, TAG, ID_TAG_CART_CORRECAO_PAI) VALUES (9039, 'xOutCat', 9033) MATCHING (ID_TAG_CART_CORRECAO_FILHO);
COMMIT;

/* Transport: the fixed tables of the CT-e that no screen registers. The CT-e layout
   versions (their code as the version check of the lots of events reads it), which the transport
   billing options and the billing lot offer; the kinds of CT-e emission (the tpEmis of the layout,
   kept as their ids, with their text: 1 normal, 4 EPEC, 5 FS-DA, 7 SVC-RS, 8 SVC-SP), which the
   emission period offers; and the addresses of the tax authority's CT-e services of the seeded
   state (a row lists the states it serves), normal emission, pointing at the stand-in of this machine (stubs/sefaz). */
UPDATE OR INSERT INTO VERSAO_C_TE (ID_VERSAO_C_TE, CODIGO) VALUES (9470, '3.00') MATCHING (ID_VERSAO_C_TE);
UPDATE OR INSERT INTO VERSAO_C_TE (ID_VERSAO_C_TE, CODIGO) VALUES (9471, '4.00') MATCHING (ID_VERSAO_C_TE);
UPDATE OR INSERT INTO TIPO_EMISSAO_C_TE (ID_TIPO_EMISSAO_C_TE, DESCRICAO) VALUES (1, 'Normal') MATCHING (ID_TIPO_EMISSAO_C_TE);
UPDATE OR INSERT INTO TIPO_EMISSAO_C_TE (ID_TIPO_EMISSAO_C_TE, DESCRICAO) VALUES (4, 'EPEC pela SVC') MATCHING (ID_TIPO_EMISSAO_C_TE);
UPDATE OR INSERT INTO TIPO_EMISSAO_C_TE (ID_TIPO_EMISSAO_C_TE, DESCRICAO) VALUES (5, 'Contingência FS-DA') MATCHING (ID_TIPO_EMISSAO_C_TE);
UPDATE OR INSERT INTO TIPO_EMISSAO_C_TE (ID_TIPO_EMISSAO_C_TE, DESCRICAO) VALUES (7, 'Autorização pela SVC-RS') MATCHING (ID_TIPO_EMISSAO_C_TE);
UPDATE OR INSERT INTO TIPO_EMISSAO_C_TE (ID_TIPO_EMISSAO_C_TE, DESCRICAO) VALUES (8, 'Autorização pela SVC-SP') MATCHING (ID_TIPO_EMISSAO_C_TE);
UPDATE OR INSERT INTO CONF_CONEXAO_C_TE_UF (ID_CONF_CONEXAO_C_TE_UF, ID_TIPO_EMISSAO_C_TE, URL_STATUS_SERV_HOM, URL_STATUS_SERV_PROD,
        URL_RECEPCAO_HOM, URL_RECEPCAO_PROD, URL_RET_RECEPCAO_HOM, URL_RET_RECEPCAO_PROD, URL_CONSULTA_HOM, URL_CONSULTA_PROD,
        URL_EVENTO_HOM, URL_EVENTO_PROD, URL_INUTILIZACAO_HOM, URL_INUTILIZACAO_PROD, URL_QR_CODE)
    VALUES (9472, 1, 'http://localhost/sefaz-standin/cte/status', 'http://localhost/sefaz-standin/cte/status',
        'http://localhost/sefaz-standin/cte/recepcao', 'http://localhost/sefaz-standin/cte/recepcao',
        'http://localhost/sefaz-standin/cte/retrecepcao', 'http://localhost/sefaz-standin/cte/retrecepcao',
        'http://localhost/sefaz-standin/cte/consulta', 'http://localhost/sefaz-standin/cte/consulta',
        'http://localhost/sefaz-standin/cte/evento', 'http://localhost/sefaz-standin/cte/evento',
        'http://localhost/sefaz-standin/cte/inutilizacao', 'http://localhost/sefaz-standin/cte/inutilizacao',
        'http://localhost/sefaz-standin/cte/qrcode') MATCHING (ID_CONF_CONEXAO_C_TE_UF);
UPDATE OR INSERT INTO CONF_CONEXAO_C_TE_UF_UF (ID_CONF_CONEXAO_C_TE_UF, ID_UNIDADE_FEDERATIVA) VALUES (9472, 9500) MATCHING (ID_CONF_CONEXAO_C_TE_UF, ID_UNIDADE_FEDERATIVA);
COMMIT;
/* The addresses of the tax authority's MDF-e services of the seeded state, which no screen
   registers and without which a lot of manifests is not sent ("Nenhuma URL encontrada para envio das
   informações."): the stand-in of this machine, as the CT-e's above. */
UPDATE OR INSERT INTO CONF_CONEXAO_MANIF_CTE_UF (ID_CONF_CONEXAO_MANIF_CTE_UF, ID_UF, URL_STATUS_SERV_HOM, URL_STATUS_SERV_PROD,
        URL_RECEPCAO_HOM, URL_RECEPCAO_PROD, URL_RET_RECEPCAO_HOM, URL_RET_RECEPCAO_PROD, URL_CONSULTA_HOM, URL_CONSULTA_PROD,
        URL_EVENTO_HOM, URL_EVENTO_PROD)
    VALUES (9473, 9500, 'http://localhost/sefaz-standin/mdfe/status', 'http://localhost/sefaz-standin/mdfe/status',
        'http://localhost/sefaz-standin/mdfe/recepcao', 'http://localhost/sefaz-standin/mdfe/recepcao',
        'http://localhost/sefaz-standin/mdfe/retrecepcao', 'http://localhost/sefaz-standin/mdfe/retrecepcao',
        'http://localhost/sefaz-standin/mdfe/consulta', 'http://localhost/sefaz-standin/mdfe/consulta',
        'http://localhost/sefaz-standin/mdfe/evento', 'http://localhost/sefaz-standin/mdfe/evento') MATCHING (ID_CONF_CONEXAO_MANIF_CTE_UF);
/* The MDF-e's kinds of emission as the connection rows name them (tpEmis: 1 normal, 2 contingency);
   the row above serves the normal kind, which a lot sent with Transmitir Lote Contigência looks for. */
UPDATE OR INSERT INTO TIPO_MANIFESTO_EMISSAO_C_TE (ID_TIPO_MANIFESTO_EMISSAO_C_TE, CODIGO) VALUES (1, 1) MATCHING (ID_TIPO_MANIFESTO_EMISSAO_C_TE);
UPDATE OR INSERT INTO TIPO_MANIFESTO_EMISSAO_C_TE (ID_TIPO_MANIFESTO_EMISSAO_C_TE, CODIGO) VALUES (2, 2) MATCHING (ID_TIPO_MANIFESTO_EMISSAO_C_TE);
UPDATE CONF_CONEXAO_MANIF_CTE_UF SET ID_TIPO_MANIFESTO_EMISSAO_C_TE = 1 WHERE ID_CONF_CONEXAO_MANIF_CTE_UF = 9473;
COMMIT;

/* Transport: the documents a CT-e carries, on its screen's tabs, take fixed tables no
   screen registers: the fiscal models of the invoices transported (CteNfFrame offers codes 01, the
   paper invoice, and 04, the producer's invoice) and the kinds of other documents (CTeOutrosFrame,
   the tpDoc of the layout's infOutros: 00 declaration, 10 pipeline, 59 CF-e SAT, 65 NFC-e, 99
   others). Without them the CT-e screen refuses to open. The CT-e's own model, 57, is the fiscal
   model the nature of operation of the transport service names. */
UPDATE OR INSERT INTO MODELO_DOC_FISCAL (ID_MODELO_DOC_FISCAL, CODIGO, DESCRICAO) VALUES (9473, '01', 'Nota Fiscal modelo 1/1A') MATCHING (ID_MODELO_DOC_FISCAL);
UPDATE OR INSERT INTO MODELO_DOC_FISCAL (ID_MODELO_DOC_FISCAL, CODIGO, DESCRICAO) VALUES (9474, '04', 'Nota Fiscal de Produtor') MATCHING (ID_MODELO_DOC_FISCAL);
UPDATE OR INSERT INTO MODELO_DOC_FISCAL (ID_MODELO_DOC_FISCAL, CODIGO, DESCRICAO) VALUES (9480, '57', 'Conhecimento de Transporte Eletronico') MATCHING (ID_MODELO_DOC_FISCAL);
UPDATE OR INSERT INTO TIPO_DOC_ORIGINARIO_C_TE (ID_TIPO_DOC_ORIGINARIO_C_TE, CODIGO) VALUES (9475, '00') MATCHING (ID_TIPO_DOC_ORIGINARIO_C_TE);
UPDATE OR INSERT INTO TIPO_DOC_ORIGINARIO_C_TE (ID_TIPO_DOC_ORIGINARIO_C_TE, CODIGO) VALUES (9476, '10') MATCHING (ID_TIPO_DOC_ORIGINARIO_C_TE);
UPDATE OR INSERT INTO TIPO_DOC_ORIGINARIO_C_TE (ID_TIPO_DOC_ORIGINARIO_C_TE, CODIGO) VALUES (9477, '59') MATCHING (ID_TIPO_DOC_ORIGINARIO_C_TE);
UPDATE OR INSERT INTO TIPO_DOC_ORIGINARIO_C_TE (ID_TIPO_DOC_ORIGINARIO_C_TE, CODIGO) VALUES (9478, '65') MATCHING (ID_TIPO_DOC_ORIGINARIO_C_TE);
UPDATE OR INSERT INTO TIPO_DOC_ORIGINARIO_C_TE (ID_TIPO_DOC_ORIGINARIO_C_TE, CODIGO) VALUES (9479, '99') MATCHING (ID_TIPO_DOC_ORIGINARIO_C_TE);
COMMIT;

/* REINF: the identification of the environment of the REINF event lots
   (REINF_IDENT_AMBIENTE, a fixed table: code 1 production, 2 restricted production). The lot
   screen (LoteEventosREINFFrame) offers them in its combo and searches the events of the one
   chosen; the table was empty, so no search could run ("Tipo de Ambiente não informado."). */
UPDATE OR INSERT INTO REINF_IDENT_AMBIENTE (ID_REINF_IDENT_AMBIENTE, CODIGO) VALUES (9315, 1) MATCHING (ID_REINF_IDENT_AMBIENTE);
UPDATE OR INSERT INTO REINF_IDENT_AMBIENTE (ID_REINF_IDENT_AMBIENTE, CODIGO) VALUES (9316, 2) MATCHING (ID_REINF_IDENT_AMBIENTE);
COMMIT;

/* Finance: the fixed types of change of the title change log
   (GrupoLogTitulosFrame). The screen fills its type combo from this table and will not open
   without rows; it reads the codes 00-09 (00 due date, 01 value, 02 bordero, 03 exclusion,
   04 base due date, 05 issue date, 06 competence date, 07 entry date, 08 financial discount,
   09 financial discount percentage), each named as its grid and messages name it. */
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9003, '00', 'Data de Vencimento') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9004, '01', 'Valor do Titulo') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9005, '02', 'Bordero') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9006, '03', 'Exclusao de Titulo') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9007, '04', 'Data de Vencimento Base') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9008, '05', 'Data de Emissao') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9009, '06', 'Data de Competencia') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9010, '07', 'Data de Entrada') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9011, '08', 'Desconto Financeiro') MATCHING (ID_TIPO_ALTERACAO_TITULO);
UPDATE OR INSERT INTO TIPO_ALTERACAO_TITULO (ID_TIPO_ALTERACAO_TITULO, CODIGO, DESCRICAO) VALUES (9012, '09', 'Percentual de Desconto Financeiro') MATCHING (ID_TIPO_ALTERACAO_TITULO);
COMMIT;

/* Finance: what the CNAB collection remittance reads and no screen registers. The banks
   (INSTITUICAO_VALORES, id = the bank's number) whose layouts the first commit's code reads by
   number (the cheque reader of ChequeTerceirosFrame), released for CNAB; the CNAB type of the
   remittance that ServiceCnab writes (TIPO_CNAB 240, the entity holds only its id); each bank's
   CNAB configuration (of that type, "nosso número" from the slip's number at the bank), which
   Parametrização Cnab gives to the titles of a wallet and document type; and its remittance type
   01, the entry of titles that the file's segment P carries, which Remessa Cnab Cobrança offers. */
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (33, '033', 'BANCO SANTANDER', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (104, '104', 'CAIXA ECONOMICA FEDERAL', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (237, '237', 'BANCO BRADESCO', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (341, '341', 'BANCO ITAU', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (356, '356', 'BANCO REAL', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (389, '389', 'BANCO MERCANTIL DO BRASIL', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO INSTITUICAO_VALORES (ID_INSTITUICAO_VALORES, NR_BANCO, NOME_BANCO, LIBERAR_CNAB) VALUES (756, '756', 'BANCO COOPERATIVO DO BRASIL - SICOOB', 1) MATCHING (ID_INSTITUICAO_VALORES);
UPDATE OR INSERT INTO TIPO_CNAB (ID_TIPO_CNAB) VALUES (240) MATCHING (ID_TIPO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (33, 33, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (104, 104, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (237, 237, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (341, 341, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (356, 356, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (389, 389, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO CONFIGURACAO_CNAB (ID_CONFIGURACAO_CNAB, ID_INSTITUICAO_VALORES, ID_TIPO_CNAB, TIPO_NUMERO_TITULO) VALUES (756, 756, 240, 1) MATCHING (ID_CONFIGURACAO_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (33, '01', 'Entrada de Títulos', 33) MATCHING (ID_TIPO_REMESSA_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (104, '01', 'Entrada de Títulos', 104) MATCHING (ID_TIPO_REMESSA_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (237, '01', 'Entrada de Títulos', 237) MATCHING (ID_TIPO_REMESSA_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (341, '01', 'Entrada de Títulos', 341) MATCHING (ID_TIPO_REMESSA_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (356, '01', 'Entrada de Títulos', 356) MATCHING (ID_TIPO_REMESSA_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (389, '01', 'Entrada de Títulos', 389) MATCHING (ID_TIPO_REMESSA_CNAB);
UPDATE OR INSERT INTO TIPO_REMESSA_CNAB (ID_TIPO_REMESSA_CNAB, CODIGO, OBSERVACAO, ID_CONFIGURACAO_CNAB) VALUES (756, '01', 'Entrada de Títulos', 756) MATCHING (ID_TIPO_REMESSA_CNAB);
COMMIT;

/* Accounting: a chart of accounts (PLANO_CONTA) for a new installation. Título, the accounts of
   Agência Valores and Carteira Financeira refuse to save without an account ("Informe o Plano de
   Conta.", "Informe a Conta Contábil!") and no screen of the tree enters one: ServicePlanoConta only
   numbers a person's account under a group that exists. Codes of ten digits, levels at 1, 2, 3, 5
   and 10 digits as ServicePlanoConta and PlanoContaFormatter read them, reduced codes of five
   digits as the account finders pad what is typed; TIPO_CONTA 1 the analytic accounts that take
   entries, 0 their groups; 3 and 4 the result groups. MARCA, the flag the SPED files read
   (RegI050), 0 analytic, 1 synthetic (the groups). The natures of the accounts (NATUREZA_OPERACA_PC,
   the SPED list of account natures, its id the code as the SPED files read nature 4): 01 the asset,
   02 the liability and 04 the result groups with their accounts. */
UPDATE OR INSERT INTO NATUREZA_OPERACA_PC (ID_NATUREZA_OPERACA_PC, CODIGO, DESCRICAO) VALUES (1, '01', 'Contas de ativo') MATCHING (ID_NATUREZA_OPERACA_PC);
UPDATE OR INSERT INTO NATUREZA_OPERACA_PC (ID_NATUREZA_OPERACA_PC, CODIGO, DESCRICAO) VALUES (2, '02', 'Contas de passivo') MATCHING (ID_NATUREZA_OPERACA_PC);
UPDATE OR INSERT INTO NATUREZA_OPERACA_PC (ID_NATUREZA_OPERACA_PC, CODIGO, DESCRICAO) VALUES (3, '03', 'Patrimônio líquido') MATCHING (ID_NATUREZA_OPERACA_PC);
UPDATE OR INSERT INTO NATUREZA_OPERACA_PC (ID_NATUREZA_OPERACA_PC, CODIGO, DESCRICAO) VALUES (4, '04', 'Contas de resultado') MATCHING (ID_NATUREZA_OPERACA_PC);
UPDATE OR INSERT INTO NATUREZA_OPERACA_PC (ID_NATUREZA_OPERACA_PC, CODIGO, DESCRICAO) VALUES (5, '05', 'Contas de compensação') MATCHING (ID_NATUREZA_OPERACA_PC);
UPDATE OR INSERT INTO NATUREZA_OPERACA_PC (ID_NATUREZA_OPERACA_PC, CODIGO, DESCRICAO) VALUES (9, '09', 'Outras') MATCHING (ID_NATUREZA_OPERACA_PC);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9501, '1000000000', 'ATIVO', '00001', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9502, '1100000000', 'ATIVO CIRCULANTE', '00002', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9503, '1110000000', 'DISPONÍVEL', '00003', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9504, '1110100000', 'CAIXA E BANCOS', '00004', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9505, '1110100001', 'CAIXA GERAL', '00005', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9506, '1110100002', 'BANCOS CONTA MOVIMENTO', '00006', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9507, '1120000000', 'CRÉDITOS', '00007', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9508, '1120100000', 'CLIENTES', '00008', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9509, '1120100001', 'CLIENTES DIVERSOS', '00009', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9510, '1130000000', 'ESTOQUES', '00010', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9511, '1130100000', 'MERCADORIAS', '00011', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9512, '1130100001', 'ESTOQUE DE MERCADORIAS', '00012', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9513, '2000000000', 'PASSIVO', '00013', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9514, '2100000000', 'PASSIVO CIRCULANTE', '00014', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9515, '2110000000', 'OBRIGAÇÕES', '00015', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9516, '2110100000', 'FORNECEDORES', '00016', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9517, '2110100001', 'FORNECEDORES DIVERSOS', '00017', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9518, '2110200000', 'OBRIGAÇÕES TRABALHISTAS E TRIBUTÁRIAS', '00018', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9519, '2110200001', 'SALÁRIOS A PAGAR', '00019', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9520, '2110200002', 'IMPOSTOS A RECOLHER', '00020', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9521, '3000000000', 'RECEITAS', '00021', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9522, '3100000000', 'RECEITA OPERACIONAL', '00022', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9523, '3110000000', 'RECEITA DE VENDAS', '00023', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9524, '3110100000', 'VENDAS', '00024', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9525, '3110100001', 'VENDAS DE MERCADORIAS', '00025', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9526, '3110100002', 'RECEITAS FINANCEIRAS', '00026', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9527, '4000000000', 'CUSTOS E DESPESAS', '00027', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9528, '4100000000', 'DESPESAS OPERACIONAIS', '00028', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9529, '4110000000', 'DESPESAS ADMINISTRATIVAS', '00029', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9530, '4110100000', 'DESPESAS GERAIS', '00030', 0, 1, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9531, '4110100001', 'DESPESAS DIVERSAS', '00031', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9532, '4110100002', 'SALÁRIOS E ENCARGOS', '00032', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE OR INSERT INTO PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, REDUZIDA, TIPO_CONTA, MARCA, ATIVO, DATA_CADASTRO) VALUES (9533, '4110100003', 'DESPESAS FINANCEIRAS', '00033', 1, 0, 1, CURRENT_DATE) MATCHING (ID_PLANO_CONTA);
UPDATE PLANO_CONTA SET ID_NATUREZA_OPERACAO_PC = IIF(CODIGO STARTING WITH '1', 1, IIF(CODIGO STARTING WITH '2', 2, 4)) WHERE ID_PLANO_CONTA BETWEEN 9501 AND 9533;
COMMIT;

/* People: the supplier register (FornecedorFrame) on the menu, under Pessoas, as
   the client register is. Only the import of third-party invoices holds it, as a panel inside its
   own screen, so no node reached the register itself. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9066, 'Fornecedor', 'mentor.gui.frame.pessoas.fornecedor.FornecedorFrame', 18, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9066, 1, 9066, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Accounting options: the options' accounts that records of people are made
   under (OpcoesContabeisGerContaPessoa), none chosen yet, as the options screen saves them with
   every options record. The seeded options had none, and the supplier, carrier and service
   taker screens read them on saving a person without an account: they failed there with a
   null error instead of saying that the account is to be chosen in the options. */
UPDATE OR INSERT INTO OPCOE_CONTA_GER_CONTA_PESSO (ID_OPCOE_CONTA_GER_CONTA_PESSO, ID_OPCOES_CONTABEIS) VALUES (9067, 1) MATCHING (ID_OPCOE_CONTA_GER_CONTA_PESSO);
UPDATE OR INSERT INTO OPCOES_CONTABEIS (ID_OPCOES_CONTABEIS, ID_OPCOE_CONTA_GER_CONTA_PESSOA) VALUES (1, 9067) MATCHING (ID_OPCOES_CONTABEIS);
COMMIT;

/* Cadastros: the production route register (RoteiroProducaoFrame) on the menu, under
   Cadastros, beside its specifications. No file opens it, so no node reached it, and its
   individual report (IndividualRoteiroProducaoFrame) prints the route this screen shows. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9040, 'Roteiro Producao', 'mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame', 1, 200, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9040, 1, 9040, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* eSocial class bodies: the register of the doctor responsible (EsocCadastroMedicoResponsavelFrame)
   refuses to open without them (a table the program ships) and asks for the body's own name when
   the body is code 9 (others). eSocial codes of the class body: 1 CRM, 4 CREA, 9 others. */
UPDATE OR INSERT INTO ESOC_ORGAO_CLASSE (ID_ESOC_ORGAO_CLASSE, CODIGO, DESCRICAO) VALUES (9023, '1', 'Conselho Regional de Medicina (CRM)') MATCHING (ID_ESOC_ORGAO_CLASSE);
UPDATE OR INSERT INTO ESOC_ORGAO_CLASSE (ID_ESOC_ORGAO_CLASSE, CODIGO, DESCRICAO) VALUES (9024, '4', 'Conselho Regional de Engenharia e Agronomia (CREA)') MATCHING (ID_ESOC_ORGAO_CLASSE);
UPDATE OR INSERT INTO ESOC_ORGAO_CLASSE (ID_ESOC_ORGAO_CLASSE, CODIGO, DESCRICAO) VALUES (9025, '9', 'Outros') MATCHING (ID_ESOC_ORGAO_CLASSE);
COMMIT;

/* Sales: the delivery control of a commerce order (vendas.controleentregapedidocomercio.
   ControleEntregaPedidoComercioFrame, a record screen of its own) on the menu, under Vendas. Only
   a dialog of the counter order bears the same class name, so no node reached the screen. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9317, 'Controle Entrega Pedido Comercio', 'mentor.gui.frame.vendas.controleentregapedidocomercio.ControleEntregaPedidoComercioFrame', 60, 63, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9317, 1, 9317, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Listings: these listing screens print the report their menu node names in LIST_REPORT
   (CoreReportUtil.getPathListagens() + nodo.getListReport()), and their nodes named none, so they
   had nothing to print. Each now names its plain listing under reports/listagens: motorists,
   aggregated carriers, product formulations and requisitions in a code range, and the collection
   title borderos by date and code. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (33, 'Listagem Motorista', 'mentor.gui.frame.cadastros.transportes.relatorios.ListagemMotoristaFrame', 1, 64, 'LISTAGEM_MOTORISTA.jasper') MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (34, 'Listagem Transportador Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.relatorios.ListagemTransportadorAgregadoFrame', 1, 65, 'LISTAGEM_TRANSPORTADOR_AGREGADO.jasper') MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (36, 'Listagem Formulacao Produto', 'mentor.gui.frame.estoque.formulacaoitens.relatorio.ListagemFormulacaoProdutoFrame', 26, 19, 'LISTAGEM_FORMULACAO_PRODUTO.jasper') MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (37, 'Listagem Requisicao', 'mentor.gui.frame.estoque.requisicao.relatorio.ListagemRequisicaoFrame', 26, 26, 'LISTAGEM_REQUISICAO_POR_CODIGO.jasper') MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (39, 'Listagem Bordero Titulos Cobranca', 'mentor.gui.frame.financeiro.borderotituloscobranca.relatorio.ListagemBorderoTitulosCobrancaFrame', 38, 20, 'LISTAGEM_BORDERO_TITULOS_COBRANCA.jasper') MATCHING (ID_NODO);
COMMIT;

/* RH: the INSS table listing (ListagemTabelaINSSFrame) prints the report its menu node
   names in LIST_REPORT, which node 52 did not hold; it names the plain listing
   LISTAGEM_TABELA_INSS (reports/listagens) of the INSS tables in a code range, with their bands. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (52, 'Listagem Tabela INSS', 'mentor.gui.frame.rh.tabelainss.Listagem.ListagemTabelaINSSFrame', 51, 95, 'LISTAGEM_TABELA_INSS.jasper') MATCHING (ID_NODO);
COMMIT;

/* Fiscal coupons: the payment types of the fiscal coupon (TipoPagamento), a fixed table
   that no screen creates (its screen refuses new records and only edits these). The forms of
   payment screen lists the active ones and the coupon's payment code reads them by code:
   0 cheque, 1 cash, 2 debit card, 6 credit card, 8 store credit (AuxPagamentoCupomFiscal). */
UPDATE OR INSERT INTO TIPO_PAGAMENTO (ID_TIPO_PAGAMENTO, CODIGO, DESCRICAO, ATIVO, PERMITETEF, DATA_ATUALIZACAO) VALUES (9088, 0, 'Cheque', 1, 0, CURRENT_TIMESTAMP) MATCHING (ID_TIPO_PAGAMENTO);
UPDATE OR INSERT INTO TIPO_PAGAMENTO (ID_TIPO_PAGAMENTO, CODIGO, DESCRICAO, ATIVO, PERMITETEF, DATA_ATUALIZACAO) VALUES (9089, 1, 'Dinheiro', 1, 0, CURRENT_TIMESTAMP) MATCHING (ID_TIPO_PAGAMENTO);
UPDATE OR INSERT INTO TIPO_PAGAMENTO (ID_TIPO_PAGAMENTO, CODIGO, DESCRICAO, ATIVO, PERMITETEF, DATA_ATUALIZACAO) VALUES (9090, 2, 'Cartao de Debito', 1, 1, CURRENT_TIMESTAMP) MATCHING (ID_TIPO_PAGAMENTO);
UPDATE OR INSERT INTO TIPO_PAGAMENTO (ID_TIPO_PAGAMENTO, CODIGO, DESCRICAO, ATIVO, PERMITETEF, DATA_ATUALIZACAO) VALUES (9091, 6, 'Cartao de Credito', 1, 1, CURRENT_TIMESTAMP) MATCHING (ID_TIPO_PAGAMENTO);
UPDATE OR INSERT INTO TIPO_PAGAMENTO (ID_TIPO_PAGAMENTO, CODIGO, DESCRICAO, ATIVO, PERMITETEF, DATA_ATUALIZACAO) VALUES (9092, 8, 'Crediario', 1, 0, CURRENT_TIMESTAMP) MATCHING (ID_TIPO_PAGAMENTO);
COMMIT;

/* Controllership: the EFD-Reinf R-2060 screen (R2060Frame, the contribution on the gross
   revenue by economic activity, with its items R2060ItemFrame and their adjustments
   R2060AjusteFrame) on the Controladoria menu, as nothing else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9301, 'Reinf R2060', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060Frame', 82, 17, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9301, 1, 9301, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Stock: the fixed kinds of the components of an auxiliary product code formula
   (TIPO_VARIA_COD_AUX_PRODUTO). The formula screen (ParamCodAuxProdutoFrame) offers them in the
   Tipo column and checks them by id: 1 Variável/Letra (its fixed content is required), 5 Tipo
   Caracteristica Produto (takes the code of the product's characteristic of that type); the
   code generation (GerarCodAuxProdFrame) takes the fixed content of 1, 2 and 6 and lets the value
   of 6 be typed there. The table was empty, so no component could be given a kind. */
UPDATE OR INSERT INTO TIPO_VARIA_COD_AUX_PRODUTO (ID_TIPO_VARIA_COD_AUX_PRODUTO, DESCRICAO) VALUES (1, 'Variável/Letra') MATCHING (ID_TIPO_VARIA_COD_AUX_PRODUTO);
UPDATE OR INSERT INTO TIPO_VARIA_COD_AUX_PRODUTO (ID_TIPO_VARIA_COD_AUX_PRODUTO, DESCRICAO) VALUES (2, 'Variável/Número') MATCHING (ID_TIPO_VARIA_COD_AUX_PRODUTO);
UPDATE OR INSERT INTO TIPO_VARIA_COD_AUX_PRODUTO (ID_TIPO_VARIA_COD_AUX_PRODUTO, DESCRICAO) VALUES (5, 'Tipo Caracteristica Produto') MATCHING (ID_TIPO_VARIA_COD_AUX_PRODUTO);
UPDATE OR INSERT INTO TIPO_VARIA_COD_AUX_PRODUTO (ID_TIPO_VARIA_COD_AUX_PRODUTO, DESCRICAO) VALUES (6, 'Informado na Geração') MATCHING (ID_TIPO_VARIA_COD_AUX_PRODUTO);
COMMIT;

/* Fiscal: the service invoice RPS (fiscal.nfeservico.RpsFrame) and the transport
   pre-RPS (fiscal.nfeservico.PreRpsTransporteFrame) on the menu, beside Lote Rps: no node reached
   either screen. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9381, 'Rps', 'mentor.gui.frame.fiscal.nfeservico.RpsFrame', 7, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9381, 1, 9381, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9382, 'Pre Rps Transporte', 'mentor.gui.frame.fiscal.nfeservico.PreRpsTransporteFrame', 7, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9382, 1, 9382, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* SEFIP tables: the GPS/SEFIP file screen (GeracaoArquivoGPSFrame) refuses to open
   until each of these fixed tables has rows, and its checks read these codes: collection code 650
   (complementary payrolls; 115 the usual one), modality 1 (declaration only, no FGTS), FGTS and
   social security indicators 1 (on time) and 2 (late, with its date), one instalment mode. */
UPDATE OR INSERT INTO CODIGO_RECOLHIMENTO_GPS (ID_CODIGO_RECOLHIMENTO_GPS, CODIGO) VALUES (9341, '115') MATCHING (ID_CODIGO_RECOLHIMENTO_GPS);
UPDATE OR INSERT INTO CODIGO_RECOLHIMENTO_GPS (ID_CODIGO_RECOLHIMENTO_GPS, CODIGO) VALUES (9342, '650') MATCHING (ID_CODIGO_RECOLHIMENTO_GPS);
UPDATE OR INSERT INTO MODALIDADE_GERACAO_GPS (ID_MODALIDADE_GERACAO_GPS, CODIGO) VALUES (9343, '1') MATCHING (ID_MODALIDADE_GERACAO_GPS);
UPDATE OR INSERT INTO MODO_PARCELAMENTO_GPS (ID_MODO_PARCELAMENTO_GPS) VALUES (9344) MATCHING (ID_MODO_PARCELAMENTO_GPS);
UPDATE OR INSERT INTO INDICADOR_RECOLHIMENTO_FGTS (ID_INDICADOR_RECOLHIMENTO_FGTS, CODIGO) VALUES (9345, 1) MATCHING (ID_INDICADOR_RECOLHIMENTO_FGTS);
UPDATE OR INSERT INTO INDICADOR_RECOLHIMENTO_FGTS (ID_INDICADOR_RECOLHIMENTO_FGTS, CODIGO) VALUES (9346, 2) MATCHING (ID_INDICADOR_RECOLHIMENTO_FGTS);
UPDATE OR INSERT INTO TIPO_RECOL_PREVIDENCIA (ID_TIPO_RECOL_PREVIDENCIA, CODIGO) VALUES (9347, 1) MATCHING (ID_TIPO_RECOL_PREVIDENCIA);
UPDATE OR INSERT INTO TIPO_RECOL_PREVIDENCIA (ID_TIPO_RECOL_PREVIDENCIA, CODIGO) VALUES (9348, 2) MATCHING (ID_TIPO_RECOL_PREVIDENCIA);
/* The payroll settings of a new installation have their flags of service takers, taker responsible
   for the works and payroll by company group off (0), as their other flags: the SEFIP generation
   reads them to choose its writer. So is the sending of register changes to eSocial at once, which
   a dependant saved on Manutenção Colaborador RH (Dependentes IRRF) reads. */
UPDATE EMPRESA_RH SET POSSUI_TOMADOR_SERVICO = 0 WHERE ID_EMPRESA_RH = 1 AND POSSUI_TOMADOR_SERVICO IS NULL;
UPDATE EMPRESA_RH SET TOMADOR_RESPONSAVEL_OBRA = 0 WHERE ID_EMPRESA_RH = 1 AND TOMADOR_RESPONSAVEL_OBRA IS NULL;
UPDATE EMPRESA_RH SET CRIAR_FOLHA_POR_GRUPO_EMPRESA = 0 WHERE ID_EMPRESA_RH = 1 AND CRIAR_FOLHA_POR_GRUPO_EMPRESA IS NULL;
UPDATE EMPRESA_RH SET AUTOMATIZAR_ALTERACAO_CADASTRAL = 0 WHERE ID_EMPRESA_RH = 1 AND AUTOMATIZAR_ALTERACAO_CADASTRAL IS NULL;
COMMIT;

/* Registrations: the SPED Fiscal item types (TipoItemSped), a fixed table a new database
   lacks. The RPS services screen (ServicoRPSFrame) lists them in its combo and refuses to save
   without one; the formulation reports read them by code (tis.codigo). */
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9950, '00', 'Mercadoria para Revenda') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9951, '01', 'Matéria-prima') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9952, '02', 'Embalagem') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9953, '03', 'Produto em Processo') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9954, '04', 'Produto Acabado') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9955, '05', 'Subproduto') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9956, '06', 'Produto Intermediário') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9957, '07', 'Material de Uso e Consumo') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9958, '08', 'Ativo Imobilizado') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9959, '09', 'Serviços') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9960, '10', 'Outros insumos') MATCHING (ID_TIPO_ITEM_SPED);
UPDATE OR INSERT INTO TIPO_ITEM_SPED (ID_TIPO_ITEM_SPED, CODIGO, DESCRICAO) VALUES (9961, '99', 'Outras') MATCHING (ID_TIPO_ITEM_SPED);
COMMIT;

/* Basic data: the bank posting model screen (dadosbasicos.modelolancamentobancario.
   ModeloLancamentoBancarioFrame, which holds its ItemModeloLancamentoBancarioFrame items) on the
   menu, beside Contas Bancarias; no node reached it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9371, 'Modelo Lancamento Bancario', 'mentor.gui.frame.dadosbasicos.modelolancamentobancario.ModeloLancamentoBancarioFrame', 87, 45, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9371, 1, 9371, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Tax documents: the SPED Fiscal and SPED Contribuicoes complementary records
   (spedfiscal.SpedFiscalFrame with its 1200/1210, 1400 and 1600 panels; spedpiscofins.
   SpedPisCofinsFrame with its 1500, F500, F525, F600 and P210 panels) on the Fiscal menu; no node
   reached them. Three fixed tables whose entities hold their id only, one row each: the credit
   usage type (TipoUtilizacaoCreditoFiscal), listed by the 1210 panel, which refuses a use without
   one; the contribution adjustment code (CodigoAjusteContribuicaoCredito), without which the P210
   panel does not open; the credit type code (SpedPisCofinsTabCodigoTipoCredito), which the 1500
   panel lists and requires. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9310, 'Sped Fiscal', 'mentor.gui.frame.fiscal.spedfiscal.SpedFiscalFrame', 7, 110, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9310, 1, 9310, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9311, 'Sped Pis Cofins', 'mentor.gui.frame.fiscal.spedpiscofins.SpedPisCofinsFrame', 7, 111, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9311, 1, 9311, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO TIPO_UTILI_CREDITO_FISCAL (ID_TIPO_UTILI_CREDITO_FISCAL) VALUES (9318) MATCHING (ID_TIPO_UTILI_CREDITO_FISCAL);
UPDATE OR INSERT INTO CODIGO_AJUSTE_CONTR_CREDITO (ID_CODIGO_AJUSTE_CONTR_CREDITO) VALUES (9319) MATCHING (ID_CODIGO_AJUSTE_CONTR_CREDITO);
UPDATE OR INSERT INTO SPE_PIS_COF_TAB_COD_TIP_CRE (ID_SPE_PIS_COF_TAB_COD_TIP_CRE) VALUES (9320) MATCHING (ID_SPE_PIS_COF_TAB_COD_TIP_CRE);
COMMIT;

/* Accounting: the qualifications of the signers of the SPED files (FuncaoAssinanteSped,
   the signer codes of the SPED accounting layout), a fixed table no screen registers. Geração
   Arquivo Sped Fcont offers them in the Função column of its signers and requires a function for
   each of the two signers; id 9000 + the code. */
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9203, '203', 'Diretor') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9204, '204', 'Conselheiro de Administração') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9205, '205', 'Administrador') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9206, '206', 'Administrador do Grupo') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9207, '207', 'Administrador de Sociedade Filiada') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9220, '220', 'Administrador Judicial – Pessoa Física') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9222, '222', 'Administrador Judicial – Pessoa Jurídica – Profissional Responsável') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9223, '223', 'Administrador Judicial/Gestor') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9226, '226', 'Gestor Judicial') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9309, '309', 'Procurador') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9312, '312', 'Inventariante') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9313, '313', 'Liquidante') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9315, '315', 'Interventor') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9401, '401', 'Titular – Pessoa Física – EIRELI') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9801, '801', 'Empresário') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9900, '900', 'Contador') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9910, '910', 'Contador/Contabilista Responsável pelo Termo de Verificação para Fins de Substituição da ECD') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9920, '920', 'Auditor Independente Responsável pelo Termo de Verificação para Fins de Substituição da ECD') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
UPDATE OR INSERT INTO FUNCAO_ASSINANTE_SPED (ID_FUNCAO_ASSINANTE_SPED, CODIGO, DESCRICAO) VALUES (9999, '999', 'Outros') MATCHING (ID_FUNCAO_ASSINANTE_SPED);
COMMIT;

/* Tax documents: the transport ways of an import declaration (ViaTransporteDetImportacaoItem,
   NF-e tpViaTransp; the entity holds its code only). The import detail screen (notafiscalpropria.
   DetImportacaoItemFrame) does not open without them and requires the AFRMM value for code 1
   (maritime). Three of the codes: 1 maritime, 4 air, 7 road. The maritime way has id 1: the import
   detail screen, on loading an import process, and the import of a process's data into the items
   of an own invoice (ImportarDadosImportacaoFrame) read it by that primary key (it was 9312, so
   the details they made had no transport way); details kept under 9312 move to it. */
UPDATE OR INSERT INTO VIA_TRANS_DET_IMPOR_ITEM (ID_VIA_TRANS_DET_IMPOR_ITEM, CODIGO) VALUES (1, '1') MATCHING (ID_VIA_TRANS_DET_IMPOR_ITEM);
UPDATE DET_IMPORTACAO_ITEM SET ID_VIA_TRANS_DET_IMPOR_ITEM = 1 WHERE ID_VIA_TRANS_DET_IMPOR_ITEM = 9312;
DELETE FROM VIA_TRANS_DET_IMPOR_ITEM WHERE ID_VIA_TRANS_DET_IMPOR_ITEM = 9312;
UPDATE OR INSERT INTO VIA_TRANS_DET_IMPOR_ITEM (ID_VIA_TRANS_DET_IMPOR_ITEM, CODIGO) VALUES (9313, '4') MATCHING (ID_VIA_TRANS_DET_IMPOR_ITEM);
UPDATE OR INSERT INTO VIA_TRANS_DET_IMPOR_ITEM (ID_VIA_TRANS_DET_IMPOR_ITEM, CODIGO) VALUES (9314, '7') MATCHING (ID_VIA_TRANS_DET_IMPOR_ITEM);
COMMIT;

/* Payroll: the dependency relations (DependenciaTipoParentesco), a fixed table a new
   database lacks. The kinship type screen (tipoparentesco.TipoParentescoFrame) lists them in its
   combo and refuses to open while there is none. */
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO) VALUES (9321) MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO) VALUES (9322) MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
COMMIT;

/* Transport: the agreed freight of an aggregated carrier (fretecombtranspagreg.
   FreteCombTranspAgregFrame) and the advance to an aggregated carrier (adiantamentotranspagregado.
   AdiantamentoTranspAgregadoFrame) on the menu, beside Pagto Transp Agreg: the payment screen
   (PagtoTranspAgregFrame) only shows their records, so no node reached the screens that enter them. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9329, 'Frete Combinado Transp Agregado', 'mentor.gui.frame.transportador.fretecombtranspagreg.FreteCombTranspAgregFrame', 14, 52, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9329, 1, 9329, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9330, 'Adiantamento Transp Agregado', 'mentor.gui.frame.transportador.adiantamentotranspagregado.AdiantamentoTranspAgregadoFrame', 14, 52, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9330, 1, 9330, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Payroll: the IRRF table listing (ListagemTabelaIRRFFrame) prints the report its menu
   node names in LIST_REPORT, which node 53 did not hold; it names the plain listing
   LISTAGEM_TABELA_IRRF (reports/listagens) of the IRRF tables in a code range, with their brackets. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (53, 'Listagem Tabela IRRF', 'mentor.gui.frame.rh.tabelairrf.Listagem.ListagemTabelaIRRFFrame', 51, 96, 'LISTAGEM_TABELA_IRRF.jasper') MATCHING (ID_NODO);
COMMIT;

/* Finance: the Serasa file screen's Imprimir (RelatorioIndividualArqSerasaFrame) prints the report
   its menu node names in SINGLE_REPORT: INDIVIDUAL_ARQUIVO_SERASA (reports/individuais), the titles
   of the file shown. */
UPDATE NODO SET SINGLE_REPORT = 'INDIVIDUAL_ARQUIVO_SERASA.jasper' WHERE ID_NODO = 706;
COMMIT;

/* Stock: the product formulation, the opening of stock balances and the production
   notice screens on the stock menu; nothing else opens them, and their Imprimir opens the single
   report of the record shown. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9349, 'Formulacao Produto', 'mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame', 26, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9349, 1, 9349, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9350, 'Implantacao Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame', 26, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9350, 1, 9350, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9351, 'Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame', 26, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9351, 1, 9351, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Assets: the depreciation and CIAP of a period (DepreciacaoCiapFrame2, which holds
   the item sub-screen of each asset) on the assets menu; nothing else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9352, 'Depreciacao Ciap', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2', 119, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9352, 1, 9352, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Production and maintenance: the production orders made to order and of the production
   line (OrdemServicoProdSobEncFrame, OrdemServicoProdLinhaProdFrame), whose individual reports
   print the order these screens show, and the authorization of asset consumption
   (AutorizacaoConsumoAtivoFrame, which holds the item sub-screen), on the PCP and equipment
   maintenance menus; nothing else opens them. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9151, 'Ordem Servico Prod Sob Enc', 'mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame', 16, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9151, 1, 9151, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9152, 'Ordem Servico Prod Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame', 16, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9152, 1, 9152, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9153, 'Autorizacao Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame', 107, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9153, 1, 9153, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Rental: the individual rental assessment (ApuracaoLocacaoIndividualFrame,
   which holds the assets and events panel of each assessed contract) on the rental menu; nothing
   else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9121, 'Apuracao Locacao Individual', 'mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame', 104, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9121, 1, 9121, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Financial accounting: the integration of requisitions (whose "pesquisar por
   requisição" dialog finds the integration that holds a requisition) on the financial accounting
   menu; nothing else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9251, 'Integrando Requisicao', 'mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame', 78, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9251, 1, 9251, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Financial accounting: the economic index register (its lines and the formula
   editor of the selected line) on the financial accounting menu; nothing else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9252, 'Indice Economico', 'mentor.gui.frame.contabilidadefinanceira.indeconomico.IndiceEconomicoFrame', 78, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9252, 1, 9252, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Payroll: the payroll event register (EventoFrame: code, earning or deduction,
   formula, whose Buscar Formula brings the formula of another event) on the RH menu; only the
   e-Social rubric clean-up links to it, and a screen without a node is refused there too. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9171, 'Evento', 'mentor.gui.frame.rh.evento.EventoFrame', 51, 151, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9171, 1, 9171, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Fiscal: the supplier's invoices, the NF-e correction letters and the lots of NF-e
   events on the fiscal menu; the links of other screens (Emitir Eventos, the managerial ledger's
   traceability) and the print and export panels opened over them need their menu rows. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9101, 'Nota Fiscal Terceiros', 'mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame', 7, 120, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9101, 1, 9101, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9102, 'Carta de Correcao NFe', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame', 7, 121, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9102, 1, 9102, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9103, 'Lote Eventos NFe', 'mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame', 7, 122, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9103, 1, 9103, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Fiscal: the titles screen (TituloFrame) on the finance menu; the context menu of the
   installments a renegotiation generates offers "Editar Título" (EditTituloFrame, which embeds that
   screen) and "Ir para o Título" only to a group that may reach it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9104, 'Titulo', 'mentor.gui.frame.financeiro.titulo.TituloFrame', 38, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9104, 1, 9104, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Transport: the CT-e typed by hand (CteFrame, with its freight components in
   ItemCteFrame) on the transport menu; the trip schedule's "Gerar CTe" goes to it, and a screen
   opens only through a node the user's group may reach. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9401, 'Cte', 'mentor.gui.frame.transportador.cte.CteFrame', 14, 60, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9401, 1, 9401, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Registers: the daily-rate model of the CT-e (ModeloDiariasCteFrame, with its
   date/hour rules in ItemModeloDiariasCteFrame) on the registers menu; the daily charges of a CT-e
   send the user to it when there is none. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9402, 'Modelo Diarias Cte', 'mentor.gui.frame.cadastros.transportes.modelodiarias.ModeloDiariasCteFrame', 1, 121, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9402, 1, 9402, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Basic data: the company group of the seed gets the stamp that its entity
   versions with (@Version dataAtualizacao); without one, Hibernate takes the group found by a
   screen for an unsaved one and refuses every record that points to it (the accounting
   parametrisation of the fiscal models, for one). */
UPDATE GRUPO_EMPRESA SET DATA_ATUALIZACAO = CURRENT_TIMESTAMP WHERE ID_GRUPO_EMPRESA = 1 AND DATA_ATUALIZACAO IS NULL;
COMMIT;

/* Estoque: the listing tab of the product grid print window (ListagemProdutoGradeFrame)
   prints the report its menu node names in LIST_REPORT, which node 531 did not hold; it names the
   plain listing LISTAGEM_PRODUTO_GRADE (reports/listagens) of the product grids in a code range. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (531, 'Produto Grade', 'mentor.gui.frame.estoque.produtograde.ProdutoGradeFrame', 26, 33, 'LISTAGEM_PRODUTO_GRADE.jasper') MATCHING (ID_NODO);
COMMIT;
/* Framework: a record screen's Imprimir adds the tab "Relatório Listagem"
   (RelatorioListagemFrame: the records of a code range) when its menu node names a listing report in
   LIST_REPORT, which no record screen's node held; the sub-species node names the sub-species listing
   (ListagemSubEspecie, reports/listagens: the sub-species of an identifier range with their species). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT) VALUES (221, 'Sub Especie', 'mentor.gui.frame.dadosbasicos.subespecie.SubEspecieFrame', 87, 40, 'ListagemSubEspecie.jasper') MATCHING (ID_NODO);
COMMIT;
/* Transport: the cancellation event of the electronic manifest
   (EventoCancelamentoManifestoCteFrame: the event sent to the tax authority, whose print dialog
   exports the cancellation XML) on the Transportador menu; nothing else opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9122, 'Evento Cancelamento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.EventoCancelamentoManifestoCteFrame', 14, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9122, 1, 9122, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Suprimentos: the goods reception screen (RecepcaoMercadoriasFrame) on the supplies
   menu; the import of a reception from an NF-e (RecepcaoMercadoriasImpFrame) holds it, and its items'
   popup menu shows the purchase order of an item (OrdemCompraPopUpFrame), once the title screen
   is on the menu (the fiscal block above). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9172, 'Recepcao Mercadorias', 'mentor.gui.frame.suprimentos.recepcaomercadorias.RecepcaoMercadoriasFrame', 55, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9172, 1, 9172, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Fiscal: the own invoice screen (NotaFiscalPropriaFrame) on the fiscal menu; the
   panels opened from the menu over it (Emitir Boleto Nota Propria) read the invoices it shows, and
   a screen opens only through a node the user's group may reach. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9123, 'Nota Fiscal Propria', 'mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame', 7, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9123, 1, 9123, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Sales: the exit of invoices (SaidaNotasFrame) on the sales menu; the order
   situation screen's popup offers "Saída Pedidos(Notas)" (and its choice of expedition) only to a
   group that may reach that screen through a node. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9124, 'Saida Notas', 'mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame', 60, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9124, 1, 9124, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Transport: the wizard that imports NF-e/CT-e XML into CT-e, RPS and pre-RPS
   (ImportarConhecimentosFrame, a panel of its own on the body like the other import tools) on the
   transport menu; nothing else opens it, and a screen opens only through a node the user's group
   may reach. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9125, 'Importar Conhecimentos', 'mentor.gui.frame.transportador.importacaoxmlnotascte.ImportarConhecimentosFrame', 14, 61, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9125, 1, 9125, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Payroll: the complementary rescission by payroll periods (rh.recisao.
   RecisaoComplementarFrame, which holds its RecisaoComplementarPeriodoFrame periods) on the
   payroll menu, beside Calculo Rescisao Complementar; no node reached it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9174, 'Rescisao Complementar', 'mentor.gui.frame.rh.recisao.RecisaoComplementarFrame', 51, 152, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9174, 1, 9174, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Suprimentos: the product screen (ProdutoFrame) on the stock menu; the items step of
   the NF-e import lets a user register the product of an XML item (CadastrarProdutoImpNotaFrame)
   only when the user's group reaches that screen, and no menu node held it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9154, 'Produto', 'mentor.gui.frame.estoque.produto.ProdutoFrame', 26, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9154, 1, 9154, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Sales: the billing lot of NF-e (LoteFaturamentoNFeFrame) and the expedition of an
   order (ExpedicaoNovaFrame) on the sales menu; the order situation screen's popup offers "Faturar
   Pedidos", "Expedir Pedidos" and "Conferir Pedidos" (and the consumption maintenance its "Faturar
   Consumo") only to a group that may reach those screens through a node, and opens them by it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9126, 'Lote Faturamento NFe', 'mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame', 60, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9126, 1, 9126, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9127, 'Expedicao Nova', 'mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame', 60, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9127, 1, 9127, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Stock: the stock accuracy count, a record screen that nothing else opens. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9106, 'Apuracidade Estoque', 'mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame', 26, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9106, 1, 9106, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Menu nodes: record screens written for classes the first commit links to (LinkClass,
   canAcess, gotToResource, openNewTabComponent, body instanceof checks) that no node held, so every
   link to them answered "Voce nao tem acesso a este recurso". */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9107, 'Natureza Operacao', 'mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame', 87, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9107, 1, 9107, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9108, 'Condicoes Pagamento', 'mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame', 87, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9108, 1, 9108, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9109, 'Meio Pagamento', 'mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame', 87, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9109, 1, 9109, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9110, 'Cfop', 'mentor.gui.frame.dadosbasicos.cfop.CfopFrame', 87, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9110, 1, 9110, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9111, 'Modelo Fiscal', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame', 87, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9111, 1, 9111, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9112, 'Situacao Pedidos', 'mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame', 87, 106, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9112, 1, 9112, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9113, 'Opcoes Faturamento', 'mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame', 87, 107, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9113, 1, 9113, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9114, 'Opcoes Faturamento Transp', 'mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame', 87, 108, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9114, 1, 9114, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9115, 'Grupo Produtos', 'mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.GrupoProdutosFrame', 1, 131, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9115, 1, 9115, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9116, 'Colaborador', 'mentor.gui.frame.pessoas.colaborador.ColaboradorFrame', 18, 111, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9116, 1, 9116, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9117, 'Empresa RH', 'mentor.gui.frame.pessoas.empresa.EmpresaRHFrame', 18, 112, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9117, 1, 9117, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9118, 'Sindicato', 'mentor.gui.frame.pessoas.sindicato.SindicatoFrame', 18, 113, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9118, 1, 9118, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9119, 'Funcao', 'mentor.gui.frame.rh.funcao.FuncaoFrame', 51, 161, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9119, 1, 9119, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9128, 'Cadastro Lotacao Tributaria', 'mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame', 51, 162, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9128, 1, 9128, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9129, 'Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame', 51, 163, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9129, 1, 9129, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9130, 'Provisao Dec', 'mentor.gui.frame.rh.provisao.ProvisaoDecFrame', 51, 164, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9130, 1, 9130, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9131, 'Provisao Ferias', 'mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame', 51, 165, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9131, 1, 9131, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9132, 'Recisao Nova', 'mentor.gui.frame.rh.recisao.RecisaoNovaFrame', 51, 166, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9132, 1, 9132, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9133, 'Lote Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame', 51, 167, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9133, 1, 9133, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Screens with no menu node: equipment maintenance, assets, rental, PCP and
   manufacturing record screens that the program links to as resources. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9161, 'Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame', 107, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9161, 1, 9161, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9162, 'Fechamento Ordem Servico', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame', 107, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9162, 1, 9162, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9163, 'Coleta', 'mentor.gui.frame.manutencequipamentos.coleta.ColetaFrame', 107, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9163, 1, 9163, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9164, 'Troca Sub Componente Ativo', 'mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo.TrocaSubComponenteAtivoFrame', 107, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9164, 1, 9164, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9165, 'Bem', 'mentor.gui.frame.patrimonio.bem.BemFrame', 119, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9165, 1, 9165, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9166, 'Baixa Bem', 'mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2', 119, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9166, 1, 9166, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9167, 'Grupo Apuracao Locacao', 'mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame', 104, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9167, 1, 9167, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9168, 'Nota Contrato Locacao', 'mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame', 104, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9168, 1, 9168, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9169, 'Opcoes PCP', 'mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame', 16, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9169, 1, 9169, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9175, 'Tipo Evento', 'mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame', 16, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9175, 1, 9175, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9176, 'Modelo Ficha Tecnica', 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame', 16, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9176, 1, 9176, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9177, 'Planejamento Producao Lin Prod', 'mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame', 16, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9177, 1, 9177, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9178, 'Planejamento Producao Sob Enc', 'mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame', 16, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9178, 1, 9178, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9179, 'Analise Custo Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.AnaliseCustoProducaoFrame', 271, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9179, 1, 9179, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;
/* Menu nodes: record and process screens written for classes missing from the first
   commit that no Nodo reached (links to them answered 'Você não tem acesso a este recurso.').
   ApuracaoCofinsM810Frame gets none: it is a tab of the M800 panel of Apuracao Pis Cofins (node 985). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9136, 'Pedido', 'mentor.gui.frame.vendas.pedido_1.PedidoFrame', 60, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9136, 1, 9136, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9137, 'Ordem Compra', 'mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame', 55, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9137, 1, 9137, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9138, 'Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame', 38, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9138, 1, 9138, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9139, 'Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame', 38, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9139, 1, 9139, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9140, 'Relacionamento Pessoa', 'mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame', 48, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9140, 1, 9140, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9141, 'Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame', 5, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9141, 1, 9141, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9142, 'Lancamento Gerencial', 'mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame', 80, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9142, 1, 9142, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9143, 'Indice Gerencial', 'mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame', 80, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9143, 1, 9143, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9144, 'Cancelamento NFe', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame', 7, 123, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9144, 1, 9144, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9145, 'Lote Guia GNRE', 'mentor.gui.frame.fiscal.guiagnre.LoteGuiaGNREFrame', 7, 124, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9145, 1, 9145, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9146, 'Importar Nota Propria Xml', 'mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame', 7, 125, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9146, 1, 9146, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9147, 'Conferencia NF Terceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame', 55, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9147, 1, 9147, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9148, 'Geracao Faturamento', 'mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame', 14, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9148, 1, 9148, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9149, 'Lote Evento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame', 14, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9149, 1, 9149, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9155, 'Tipo Ocorrencia Lancamento Frete', 'mentor.personalizacao.polar.tipoocorrencialancfrete.TipoOcorrenciaLancamentoFreteFrame', 631, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9155, 1, 9155, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9157, 'Suite Versao', 'mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame', 5, 102, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9157, 1, 9157, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9158, 'Venda Servicos Touch', 'mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosTouchFrame', 5, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9158, 1, 9158, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9159, 'Mapa Pessoas', 'mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.MapaPessoasFrame', 12, 101, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9159, 1, 9159, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Suprimentos: the query of the NF-e addressed to the company (Consulta NFe
   destinadas, consultanfedest.ConsultaNFeDestFrame) on the menu: the manifest wizard that holds
   it (ManifestoNfeAutFrame) is built by the download steps but never placed on their screens,
   and the wizard's note selection sends the user to this resource for a new query. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9218, 'Consulta NFe Destinadas', 'mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.ConsultaNFeDestFrame', 55, 110, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9218, 1, 9218, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* Fiscal (s23): dialogs no screen opens, each opened without arguments, on the Fiscal menu: the
   transport duplicate of an invoice number (InformarNumeroNotaCteFrame), the import of a milk-sheet
   NF-e file (ImportArquivoNfeFolhaLeiteFrame) and the link of the entry tickets to the suppliers'
   invoices of their NF-e key (VincAtualTicketNFTerceirosFrame). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9219, 'Informar Numero Nota Cte', 'mentor.gui.frame.fiscal.duplicatatransporte.InformarNumeroNotaCteFrame', 7, 130, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9219, 1, 9219, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9220, 'Import Arquivo Nfe Folha Leite', 'mentor.gui.frame.fiscal.notafiscalpropria.folhaleite.ImportArquivoNfeFolhaLeiteFrame', 7, 131, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9220, 1, 9220, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9221, 'Vinc Atual Ticket NF Terceiros', 'mentor.gui.frame.fiscal.ticketfiscalterceiros.VincAtualTicketNFTerceirosFrame', 7, 132, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9221, 1, 9221, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* PCP (s23): the search of the made-to-order production events by manufacturing lot
   (FindEventoPorLotePanel: Pesquisar Lote lists the events of the lot chosen) on the PCP menu;
   nothing opens it and it works without arguments. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9264, 'Pesquisar Eventos por Lote', 'mentor.gui.frame.pcp.eventoosprodsobenc.FindEventoPorLotePanel', 16, 110, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9264, 1, 9264, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);

/* Transport: the authorised manifests not closed yet
   (ManutencaoManifestoCteEletronicoNaoEncerradosFrame: a right click on one sends its closing event
   to the tax authority) on the Transportador menu; the first commit's event sender refreshes it as a
   screen of the main window, and nothing opens it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9253, 'Manutencao Manifesto Cte Eletronico Nao Encerrados', 'mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.ManutencaoManifestoCteEletronicoNaoEncerradosFrame', 14, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9253, 1, 9253, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Transport: the electronic manifest (ManifestoCteEletronicoFrame: the manifest with its vehicles and
   CT-es, whose lot, DAMDFE, XML export and events the other MDF-e screens take) and its generation
   (GeracaoManifestoCteFrame: the manifest saved, put in a lot of its own and sent at once) on the
   Transportador menu; nothing else opens them. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9273, 'Manifesto Cte Eletronico', 'mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame', 14, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9273, 1, 9273, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9274, 'Geracao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame', 14, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9274, 1, 9274, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Stock: the stock requisition screen (estoque.requisicao.RequisicaoFrame) on the stock
   menu: nothing opened it (the production notice's requisition panel only embeds it); its Opções
   hold Alterar Centro de Custo (AlterarCentroCustoFrame). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9229, 'Requisicao', 'mentor.gui.frame.estoque.requisicao.RequisicaoFrame', 26, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9229, 1, 9229, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Stock: the transfer between stock centres (estoque.transferenciaestoque.
   TransferenciaCentroEstoqueFrame, holder of the first commit's ItemTransferenciaEstoqueFrame) on
   the stock menu beside Requisicao. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9640, 'Transferencia Centro Estoque', 'mentor.gui.frame.estoque.transferenciaestoque.TransferenciaCentroEstoqueFrame', 26, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9640, 1, 9640, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Framework: the company's search options, which the search window's "Opções"
   (OpcoesPesquisaFrame) shows and saves; nothing else creates them. */
UPDATE OR INSERT INTO OPCOES_PESQUISA (ID_OPCOES_PESQUISA, ID_EMPRESA, EFETUAR_PESQUISA_AUTO, NR_REGISTROS_POR_PESQUISA, TEMPO_SEG_PESQ_AUTO)
    VALUES (9190, 1, 0, 100, 1) MATCHING (ID_OPCOES_PESQUISA);
/* RH: the list of collaborators by situation or fixed event (admitted, dismissed, on
   leave, on vacation, contract ending, active with salary), filtered by the collaborators'
   DepartamentoColaborador among others, on the HR menu; no node opened it. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9254, 'Listagem Relacao Colaboradores', 'mentor.gui.frame.rh.relatorios.ListagemRelacaoColaboradores', 51, 168, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9254, 1, 9254, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
/* RH and Financeiro (s23): dialogs no screen opens, each opened without arguments: the vacation
   notice printed for the collaborators chosen for a period (AvisoFeriasRelatorioIndividual), on
   the HR menu, and the pick of a managerial account plan (PainelPlanoContaFrame), on the
   Financeiro menu. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9255, 'Aviso Ferias Individual', 'mentor.gui.frame.rh.ferias.relatorios.AvisoFeriasRelatorioIndividual', 51, 169, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9255, 1, 9255, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9256, 'Painel Plano Conta', 'mentor.gui.frame.financeiro.titulo.ratearmultiplos.PainelPlanoContaFrame', 38, 106, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9256, 1, 9256, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Suprimentos (h35-import): the import of suppliers' NF-e from their XML files (the wizard of file,
   options, supplier, item mapping, grades and lots, invoice), which no file opened. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9980, 'Importar Nota Terceiros XML', 'mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline.ImportarNotaTerceirosFrame', 55, 44, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9980, 1, 9980, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* h35-import: dialogs and screens that no file opened and that work built bare: the recalculation of
   the managerial entries of counter orders of a period (Vendas), the suite versions of patches only
   (Controle Interno) and the services sale screen that edits the satisfaction survey alone
   (Controle Interno). */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9981, 'Recalcular Lanc Gerenciais Pedido Comercio', 'mentor.gui.frame.vendas.pedidocomerciobalcao.RecalcularLancGerenciaisPedidoComercioFrame', 60, 106, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9981, 1, 9981, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9982, 'Controle Patch Versao', 'mentor.gui.frame.controleinterno.controlepatchversao.ControlePatchVersaoFrame', 5, 104, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9982, 1, 9982, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9983, 'Venda Servicos Rep', 'mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosRepFrame', 5, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9983, 1, 9983, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Listings: listing panels of the first commit that no node held, each in its
   module's folder: the collaborators' salary accounts, the bank posting models (their plain
   listing named in LIST_REPORT), the open titles balance at a date, entries and exits by state for
   the GI, the collection route, the assets active or written off, the periodic exam control, the
   purchase price survey and the collaborators' work schedules. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9962, 'Listagem Contas Colaboradores', 'mentor.gui.frame.cnab.relatorios.ListagemContasColaboradores', 156, 100, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9962, 1, 9962, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT, DATA_ATUALIZACAO) VALUES (9963, 'Listagem Modelo Lancamento Bancario', 'mentor.gui.frame.dadosbasicos.modelolancamentobancario.relatorios.ListatemModeloLancamentoBancario', 87, 109, 'LISTAGEM_MODELO_LANC_BANCARIO.jasper', CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9963, 1, 9963, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9964, 'Listagem Saldo Titulos Aberto', 'mentor.gui.frame.financeiro.relatorios.ListagemSaldoTitulosAberto', 38, 107, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9964, 1, 9964, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9965, 'Listagem Entrada Saida Por GI', 'mentor.gui.frame.fiscal.relatorios.ListagemEntradaSaidaPorGI', 7, 133, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9965, 1, 9965, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9966, 'Listagem Rota Coleta', 'mentor.gui.frame.manutencequipamentos.relatorios.ListagemRotaColeta', 107, 105, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9966, 1, 9966, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9967, 'Listagem Bens Ativos Ou Inativos', 'mentor.gui.frame.patrimonio.relatorios.ListagemBensAtivosOuInativos', 119, 103, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9967, 1, 9967, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9968, 'Listagem Controle Exame Periodico', 'mentor.gui.frame.rh.exameperiodico.relatorio.ListagemControleExamePeriodico', 51, 170, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9968, 1, 9968, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9969, 'Listagem Pesquisa Preco Compra', 'mentor.gui.frame.suprimentos.relatorios.ListagemPesquisaPrecoCompra', 55, 111, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9969, 1, 9969, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9970, 'Relatorio Horario Trabalho', 'mentor.gui.frame.rh.relatorios.RelatorioHorarioTrabalho', 51, 171, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9970, 1, 9970, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
COMMIT;

/* Menu: the entity each record screen edits (its getDAO().getVOClass()) for the nodes whose screen is
   not named <Entity>Frame, one node per entity; the finders' "Clique para ir ao recurso" button
   (GoResourceDefaultImp) and EchoMultiServer open a record's screen by it. */
UPDATE NODO SET VO_CLASSES = 'ClassificacaoProjeto' WHERE ID_NODO = 69;
UPDATE NODO SET VO_CLASSES = 'GrupoCarteiraCobrRel' WHERE ID_NODO = 70;
UPDATE NODO SET VO_CLASSES = 'IntervaloControleCont' WHERE ID_NODO = 79;
UPDATE NODO SET VO_CLASSES = 'IntervaloControleGer' WHERE ID_NODO = 81;
UPDATE NODO SET VO_CLASSES = 'ParamReceitaPisCofins' WHERE ID_NODO = 84;
UPDATE NODO SET VO_CLASSES = 'SubLocalizacaoProdutos' WHERE ID_NODO = 94;
UPDATE NODO SET VO_CLASSES = 'GrupoContrLocacao' WHERE ID_NODO = 105;
UPDATE NODO SET VO_CLASSES = 'TipoProspeccaoVenda' WHERE ID_NODO = 113;
UPDATE NODO SET VO_CLASSES = 'FornecedoraTicketAlimentacao' WHERE ID_NODO = 121;
UPDATE NODO SET VO_CLASSES = 'LicencaRemuneradaColaborador' WHERE ID_NODO = 134;
UPDATE NODO SET VO_CLASSES = 'ManutencaoMovFolhaFinalizado' WHERE ID_NODO = 138;
UPDATE NODO SET VO_CLASSES = 'Ncm' WHERE ID_NODO = 166;
UPDATE NODO SET VO_CLASSES = 'PropostaComercialStatus' WHERE ID_NODO = 174;
UPDATE NODO SET VO_CLASSES = 'BloqueioComProducao' WHERE ID_NODO = 184;
UPDATE NODO SET VO_CLASSES = 'BloqueioNotaFiscalPropria' WHERE ID_NODO = 185;
UPDATE NODO SET VO_CLASSES = 'BloqueioNotaFiscalTerceiros' WHERE ID_NODO = 186;
UPDATE NODO SET VO_CLASSES = 'NaturezaOperacaPC' WHERE ID_NODO = 191;
UPDATE NODO SET VO_CLASSES = 'ReinfCodAtividadeEconomica' WHERE ID_NODO = 197;
UPDATE NODO SET VO_CLASSES = 'ECFAutorizado' WHERE ID_NODO = 203;
UPDATE NODO SET VO_CLASSES = 'TipoPagamento' WHERE ID_NODO = 206;
UPDATE NODO SET VO_CLASSES = 'Marca' WHERE ID_NODO = 215;
UPDATE NODO SET VO_CLASSES = 'BaixaMateriaisPedCom' WHERE ID_NODO = 272;
UPDATE NODO SET VO_CLASSES = 'PrevVendasClassRep' WHERE ID_NODO = 313;
UPDATE NODO SET VO_CLASSES = 'NFCeEncerranteAbastecimento' WHERE ID_NODO = 315;
UPDATE NODO SET VO_CLASSES = 'DependenteColaborador' WHERE ID_NODO = 331;
UPDATE NODO SET VO_CLASSES = 'FechamentoPontoFolha' WHERE ID_NODO = 334;
UPDATE NODO SET VO_CLASSES = 'DocumentoTipoDocumento' WHERE ID_NODO = 347;
UPDATE NODO SET VO_CLASSES = 'InteractiveWizard' WHERE ID_NODO = 349;
UPDATE NODO SET VO_CLASSES = 'ArquivaSaldoEstoque' WHERE ID_NODO = 352;
UPDATE NODO SET VO_CLASSES = 'BloqueioCTePeriodo' WHERE ID_NODO = 364;
UPDATE NODO SET VO_CLASSES = 'PrevVendasClassCliente' WHERE ID_NODO = 398;
UPDATE NODO SET VO_CLASSES = 'PrevVendasSegmento' WHERE ID_NODO = 399;
UPDATE NODO SET VO_CLASSES = 'PrevVendasRegiao' WHERE ID_NODO = 400;
UPDATE NODO SET VO_CLASSES = 'ProdutoPredominanteCte' WHERE ID_NODO = 415;
UPDATE NODO SET VO_CLASSES = 'OpcoesContTransp' WHERE ID_NODO = 420;
UPDATE NODO SET VO_CLASSES = 'TipoDoc' WHERE ID_NODO = 427;
UPDATE NODO SET VO_CLASSES = 'NaturezaRequisicao' WHERE ID_NODO = 434;
UPDATE NODO SET VO_CLASSES = 'AdicionaisContratoLocacao' WHERE ID_NODO = 442;
UPDATE NODO SET VO_CLASSES = 'LeituraArquivoPonto' WHERE ID_NODO = 452;
UPDATE NODO SET VO_CLASSES = 'CadastroProcessoFgts' WHERE ID_NODO = 458;
UPDATE NODO SET VO_CLASSES = 'GeracaoArquivoVA' WHERE ID_NODO = 464;
UPDATE NODO SET VO_CLASSES = 'ManutencaoRotinasPeriodicasPessoas' WHERE ID_NODO = 465;
UPDATE NODO SET VO_CLASSES = 'BloqueioCTe' WHERE ID_NODO = 478;
UPDATE NODO SET VO_CLASSES = 'OrigemCheckList' WHERE ID_NODO = 512;
UPDATE NODO SET VO_CLASSES = 'TributacaoItem' WHERE ID_NODO = 518;
UPDATE NODO SET VO_CLASSES = 'CarteiraCobranca' WHERE ID_NODO = 519;
UPDATE NODO SET VO_CLASSES = 'OpcoesFaturamentoNFSe' WHERE ID_NODO = 522;
UPDATE NODO SET VO_CLASSES = 'ParametrizacaoContabilizacaoFolha' WHERE ID_NODO = 523;
UPDATE NODO SET VO_CLASSES = 'IntegracaoAdiantamentoViagem' WHERE ID_NODO = 537;
UPDATE NODO SET VO_CLASSES = 'CurriculoColaborador' WHERE ID_NODO = 578;
UPDATE NODO SET VO_CLASSES = 'ControleBancoHorasFolha' WHERE ID_NODO = 582;
UPDATE NODO SET VO_CLASSES = 'AtualizaPrecosRemDest' WHERE ID_NODO = 607;
UPDATE NODO SET VO_CLASSES = 'LoteEmbalagemProducao' WHERE ID_NODO = 639;
UPDATE NODO SET VO_CLASSES = 'LiberacaoPedido' WHERE ID_NODO = 643;
UPDATE NODO SET VO_CLASSES = 'GrupoRamoAtividadeRel' WHERE ID_NODO = 669;
UPDATE NODO SET VO_CLASSES = 'GrupoUnidFederativaRel' WHERE ID_NODO = 672;
UPDATE NODO SET VO_CLASSES = 'IntegracaoComunicadoProducao' WHERE ID_NODO = 679;
UPDATE NODO SET VO_CLASSES = 'ParametrizacaoCtbRPS' WHERE ID_NODO = 684;
UPDATE NODO SET VO_CLASSES = 'ParametrizacaoCtbModFiscal' WHERE ID_NODO = 695;
UPDATE NODO SET VO_CLASSES = 'TransfEstoqueOSEnc' WHERE ID_NODO = 703;
UPDATE NODO SET VO_CLASSES = 'ParamCreditoLoja' WHERE ID_NODO = 722;
UPDATE NODO SET VO_CLASSES = 'TomadorPrestadorRps' WHERE ID_NODO = 734;
UPDATE NODO SET VO_CLASSES = 'AtualizacaoValoresVT' WHERE ID_NODO = 739;
UPDATE NODO SET VO_CLASSES = 'CadastroRubricasRecisao' WHERE ID_NODO = 741;
UPDATE NODO SET VO_CLASSES = 'ControleExamesPeriodicos' WHERE ID_NODO = 744;
UPDATE NODO SET VO_CLASSES = 'GeracaoArquivoVT' WHERE ID_NODO = 748;
UPDATE NODO SET VO_CLASSES = 'LancamentoExcelFolha' WHERE ID_NODO = 750;
UPDATE NODO SET VO_CLASSES = 'PontoColaborador' WHERE ID_NODO = 752;
UPDATE NODO SET VO_CLASSES = 'OpcoesRelatorios' WHERE ID_NODO = 766;
UPDATE NODO SET VO_CLASSES = 'PrevVendasUf' WHERE ID_NODO = 782;
UPDATE NODO SET VO_CLASSES = 'IntegracaoMovimentoBancario' WHERE ID_NODO = 784;
UPDATE NODO SET VO_CLASSES = 'GeracaoArquivoGps' WHERE ID_NODO = 798;
UPDATE NODO SET VO_CLASSES = 'ControleValeTransporte' WHERE ID_NODO = 811;
UPDATE NODO SET VO_CLASSES = 'GrupoClassificacaoProdutosRel' WHERE ID_NODO = 830;
UPDATE NODO SET VO_CLASSES = 'GrupoProcSolicitacaoContatoRel' WHERE ID_NODO = 831;
UPDATE NODO SET VO_CLASSES = 'ReinfLoteEventos' WHERE ID_NODO = 849;
UPDATE NODO SET VO_CLASSES = 'GrupoApuracaoVlrContSistemas' WHERE ID_NODO = 850;
UPDATE NODO SET VO_CLASSES = 'PortalNoticiasTouch' WHERE ID_NODO = 855;
UPDATE NODO SET VO_CLASSES = 'GrupoCompensacao' WHERE ID_NODO = 866;
UPDATE NODO SET VO_CLASSES = 'GeracaoBoletoEnvioMassa' WHERE ID_NODO = 867;
UPDATE NODO SET VO_CLASSES = 'CancelamentoNFSERPS' WHERE ID_NODO = 871;
UPDATE NODO SET VO_CLASSES = 'NFeProcessadas' WHERE ID_NODO = 896;
UPDATE NODO SET VO_CLASSES = 'EventoOSProdLinMult' WHERE ID_NODO = 900;
UPDATE NODO SET VO_CLASSES = 'EventoOsProducaoLinhaProd' WHERE ID_NODO = 901;
UPDATE NODO SET VO_CLASSES = 'AlocadorTomadorServico' WHERE ID_NODO = 908;
UPDATE NODO SET VO_CLASSES = 'EsocCadastroReintegracao2298' WHERE ID_NODO = 910;
UPDATE NODO SET VO_CLASSES = 'ExamePeriodo' WHERE ID_NODO = 913;
UPDATE NODO SET VO_CLASSES = 'ApuracaoPontoFolhaPagamento' WHERE ID_NODO = 917;
UPDATE NODO SET VO_CLASSES = 'IntegracaoPtEletronico' WHERE ID_NODO = 918;
UPDATE NODO SET VO_CLASSES = 'PeriodoAqFeriasColab' WHERE ID_NODO = 919;
UPDATE NODO SET VO_CLASSES = 'TerminoTrabalhadorSemVinculo' WHERE ID_NODO = 925;
UPDATE NODO SET VO_CLASSES = 'GrupoAnaliseEstoque' WHERE ID_NODO = 929;
UPDATE NODO SET VO_CLASSES = 'GrupoLiberacaoOrdemCompraItem' WHERE ID_NODO = 936;
UPDATE NODO SET VO_CLASSES = 'DelecaoCte' WHERE ID_NODO = 944;
UPDATE NODO SET VO_CLASSES = 'InutilizacaoNumeracaoCTe' WHERE ID_NODO = 952;
UPDATE NODO SET VO_CLASSES = 'GrupoPagtoTranspAgregado' WHERE ID_NODO = 958;
UPDATE NODO SET VO_CLASSES = 'TabelaPrecosDinamica' WHERE ID_NODO = 967;
UPDATE NODO SET VO_CLASSES = 'ModeloExportacaoImportacao' WHERE ID_NODO = 972;
UPDATE NODO SET VO_CLASSES = 'PerguntasRespostas' WHERE ID_NODO = 974;
UPDATE NODO SET VO_CLASSES = 'GrupoDeBaixa' WHERE ID_NODO = 9100;
UPDATE NODO SET VO_CLASSES = 'ImportacaoBi' WHERE ID_NODO = 9105;
UPDATE NODO SET VO_CLASSES = 'EmpresaRh' WHERE ID_NODO = 9117;
UPDATE NODO SET VO_CLASSES = 'ApuracaoLocacao' WHERE ID_NODO = 9121;
UPDATE NODO SET VO_CLASSES = 'Expedicao' WHERE ID_NODO = 9127;
UPDATE NODO SET VO_CLASSES = 'EsocCadastroLotacaoTributaria' WHERE ID_NODO = 9128;
UPDATE NODO SET VO_CLASSES = 'Recisao' WHERE ID_NODO = 9132;
UPDATE NODO SET VO_CLASSES = 'EsocLoteEventos' WHERE ID_NODO = 9133;
UPDATE NODO SET VO_CLASSES = 'LancamentoCtbGerencial' WHERE ID_NODO = 9142;
UPDATE NODO SET VO_CLASSES = 'AutConsumoAtivo' WHERE ID_NODO = 9153;
UPDATE NODO SET VO_CLASSES = 'BaixaBem' WHERE ID_NODO = 9166;
UPDATE NODO SET VO_CLASSES = 'RescisaoComplementar' WHERE ID_NODO = 9174;
UPDATE NODO SET VO_CLASSES = 'PlanejamentoProdLinhaProd' WHERE ID_NODO = 9177;
UPDATE NODO SET VO_CLASSES = 'PlanejamentoProdSobEnc' WHERE ID_NODO = 9178;
UPDATE NODO SET VO_CLASSES = 'AnaliseCustoProd' WHERE ID_NODO = 9179;
UPDATE NODO SET VO_CLASSES = 'ApuracaoICMS' WHERE ID_NODO = 9211;
UPDATE NODO SET VO_CLASSES = 'IntegracaoRequisicao' WHERE ID_NODO = 9251;
UPDATE NODO SET VO_CLASSES = 'Cheque' WHERE ID_NODO = 9291;
UPDATE NODO SET VO_CLASSES = 'ReinfR2060' WHERE ID_NODO = 9301;
UPDATE NODO SET VO_CLASSES = 'AdiantamentoTransportadorAgregado' WHERE ID_NODO = 9330;
UPDATE NODO SET VO_CLASSES = 'GradeFormulaProduto' WHERE ID_NODO = 9349;
UPDATE NODO SET VO_CLASSES = 'ImplantacaoSaldos' WHERE ID_NODO = 9350;
UPDATE NODO SET VO_CLASSES = 'DepreciacaoCiap' WHERE ID_NODO = 9352;
UPDATE NODO SET VO_CLASSES = 'ModeloLancBancario' WHERE ID_NODO = 9371;
UPDATE NODO SET VO_CLASSES = 'LoteContabil' WHERE ID_NODO = 9400;
/* The PCP options' filter of the routes by company, which the route combos of the production
   planning's planned orders read (a null there fails them) and no screen of the tree sets: 0, the
   routes of every company. */
UPDATE OPCOES_PCP SET FILTR_ROTEIRO_PRODU_POR_EMPRESA = 0 WHERE ID_OPCOES_PCP = 1;
COMMIT;

/* Equipment maintenance options: the flags no screen of the tree sets get a value, as
   OrdemServicoFrame reads VERIFICAR_OS_ABERTA_ATIVO with equals on saving an order (0: no check of
   the asset's open orders, no purchase need, no change of stock centre or price at closing, no tyre
   fire number). The reserve stock centre is set with SQL (README, Database). */
UPDATE OPCOES_MANUTENC_EQUIP SET VERIFICAROSABERTA_ATIVO = COALESCE(VERIFICAROSABERTA_ATIVO, 0),
    GERAR_NECESSIDADE_COMPRA = COALESCE(GERAR_NECESSIDADE_COMPRA, 0),
    LIB_INF_ALT_CEN_EST_FECHOS = COALESCE(LIB_INF_ALT_CEN_EST_FECHOS, 0),
    PERMITIR_ALT_PRECO = COALESCE(PERMITIR_ALT_PRECO, 0), UTILIZAR_NUM_FOGO = COALESCE(UTILIZAR_NUM_FOGO, 0)
    WHERE ID_OPCOES_MANUTENC_EQUIP = 1;
COMMIT;

/* Fixed lists: lists a law or a layout fixes, which no screen registers and which screens
   refuse to open without. The ICMS incidences are the CST of the NF-e (table A, the origin of the
   goods, then table B, the taxation), three digits as the program compares them ("000", "060",
   "090"); their id is 9000 + the code. The IPI incidences are the CST of IPI (IN RFB 1.009/2010),
   CALCULA_IPI 1 where IPI is computed (00, 49, 50, 99), id 9000 + the code: Modelo Fiscal IPI refuses
   an entry code on an exit and the reverse. */
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9000, '000', 'Nacional - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9010, '010', 'Nacional - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9020, '020', 'Nacional - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9030, '030', 'Nacional - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9040, '040', 'Nacional - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9041, '041', 'Nacional - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9050, '050', 'Nacional - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9051, '051', 'Nacional - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9060, '060', 'Nacional - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9070, '070', 'Nacional - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9090, '090', 'Nacional - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9100, '100', 'Estrangeira - Importação direta - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9110, '110', 'Estrangeira - Importação direta - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9120, '120', 'Estrangeira - Importação direta - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9130, '130', 'Estrangeira - Importação direta - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9140, '140', 'Estrangeira - Importação direta - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9141, '141', 'Estrangeira - Importação direta - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9150, '150', 'Estrangeira - Importação direta - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9151, '151', 'Estrangeira - Importação direta - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9160, '160', 'Estrangeira - Importação direta - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9170, '170', 'Estrangeira - Importação direta - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9190, '190', 'Estrangeira - Importação direta - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9200, '200', 'Estrangeira - Adquirida no mercado interno - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9210, '210', 'Estrangeira - Adquirida no mercado interno - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9220, '220', 'Estrangeira - Adquirida no mercado interno - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9230, '230', 'Estrangeira - Adquirida no mercado interno - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9240, '240', 'Estrangeira - Adquirida no mercado interno - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9241, '241', 'Estrangeira - Adquirida no mercado interno - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9250, '250', 'Estrangeira - Adquirida no mercado interno - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9251, '251', 'Estrangeira - Adquirida no mercado interno - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9260, '260', 'Estrangeira - Adquirida no mercado interno - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9270, '270', 'Estrangeira - Adquirida no mercado interno - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9290, '290', 'Estrangeira - Adquirida no mercado interno - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9300, '300', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9310, '310', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9320, '320', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9330, '330', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9340, '340', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9341, '341', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9350, '350', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9351, '351', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9360, '360', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9370, '370', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9390, '390', 'Nacional, conteúdo de importação superior a 40% e inferior ou igual a 70% - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9400, '400', 'Nacional, produzida conforme processos produtivos básicos - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9410, '410', 'Nacional, produzida conforme processos produtivos básicos - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9420, '420', 'Nacional, produzida conforme processos produtivos básicos - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9430, '430', 'Nacional, produzida conforme processos produtivos básicos - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9440, '440', 'Nacional, produzida conforme processos produtivos básicos - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9441, '441', 'Nacional, produzida conforme processos produtivos básicos - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9450, '450', 'Nacional, produzida conforme processos produtivos básicos - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9451, '451', 'Nacional, produzida conforme processos produtivos básicos - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9460, '460', 'Nacional, produzida conforme processos produtivos básicos - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9470, '470', 'Nacional, produzida conforme processos produtivos básicos - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9490, '490', 'Nacional, produzida conforme processos produtivos básicos - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9500, '500', 'Nacional, conteúdo de importação inferior ou igual a 40% - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9510, '510', 'Nacional, conteúdo de importação inferior ou igual a 40% - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9520, '520', 'Nacional, conteúdo de importação inferior ou igual a 40% - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9530, '530', 'Nacional, conteúdo de importação inferior ou igual a 40% - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9540, '540', 'Nacional, conteúdo de importação inferior ou igual a 40% - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9541, '541', 'Nacional, conteúdo de importação inferior ou igual a 40% - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9550, '550', 'Nacional, conteúdo de importação inferior ou igual a 40% - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9551, '551', 'Nacional, conteúdo de importação inferior ou igual a 40% - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9560, '560', 'Nacional, conteúdo de importação inferior ou igual a 40% - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9570, '570', 'Nacional, conteúdo de importação inferior ou igual a 40% - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9590, '590', 'Nacional, conteúdo de importação inferior ou igual a 40% - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9600, '600', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9610, '610', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9620, '620', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9630, '630', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9640, '640', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9641, '641', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9650, '650', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9651, '651', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9660, '660', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9670, '670', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9690, '690', 'Estrangeira - Importação direta, sem similar nacional (lista CAMEX) e gás natural - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9700, '700', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9710, '710', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9720, '720', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9730, '730', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9740, '740', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9741, '741', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9750, '750', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9751, '751', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9760, '760', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9770, '770', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9790, '790', 'Estrangeira - Adquirida no mercado interno, sem similar nacional (lista CAMEX) e gás natural - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9800, '800', 'Nacional, conteúdo de importação superior a 70% - Tributada integralmente') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9810, '810', 'Nacional, conteúdo de importação superior a 70% - Tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9820, '820', 'Nacional, conteúdo de importação superior a 70% - Com redução de base de cálculo') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9830, '830', 'Nacional, conteúdo de importação superior a 70% - Isenta ou não tributada e com cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9840, '840', 'Nacional, conteúdo de importação superior a 70% - Isenta') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9841, '841', 'Nacional, conteúdo de importação superior a 70% - Não tributada') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9850, '850', 'Nacional, conteúdo de importação superior a 70% - Suspensão') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9851, '851', 'Nacional, conteúdo de importação superior a 70% - Diferimento') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9860, '860', 'Nacional, conteúdo de importação superior a 70% - ICMS cobrado anteriormente por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9870, '870', 'Nacional, conteúdo de importação superior a 70% - Com redução de base de cálculo e cobrança do ICMS por substituição tributária') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_ICMS (ID_INCIDENCIA_ICMS, CODIGO, DESCRICAO) VALUES (9890, '890', 'Nacional, conteúdo de importação superior a 70% - Outras') MATCHING (ID_INCIDENCIA_ICMS);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9000, '00', 'Entrada com recuperação de crédito', 1) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9001, '01', 'Entrada tributada com alíquota zero', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9002, '02', 'Entrada isenta', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9003, '03', 'Entrada não-tributada', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9004, '04', 'Entrada imune', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9005, '05', 'Entrada com suspensão', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9049, '49', 'Outras entradas', 1) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9050, '50', 'Saída tributada', 1) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9051, '51', 'Saída tributada com alíquota zero', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9052, '52', 'Saída isenta', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9053, '53', 'Saída não-tributada', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9054, '54', 'Saída imune', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9055, '55', 'Saída com suspensão', 0) MATCHING (ID_INCIDENCIA_IPI);
UPDATE OR INSERT INTO INCIDENCIA_IPI (ID_INCIDENCIA_IPI, CODIGO, DESCRICAO, CALCULA_IPI) VALUES (9099, '99', 'Outras saídas', 1) MATCHING (ID_INCIDENCIA_IPI);
COMMIT;

/* Fixed lists, continued; each row's code and text as its law or layout gives them (the
   entities that held only an id got a code and a description, shown in their combos as
   "code - text"). The indicator of the nature of the legal person (EFD-Contribuições, record 0000,
   IND_NAT_PJ), which Empresa refuses to open without; the adjustment codes of the CPRB (EFD-Reinf
   R-2060, codAjuste), which R2060's adjustments refuse to open without; the modals of the CT-e (modal);
   the taxation kinds of a fiscal coupon item by the siglas the Z reduction reads (TT taxed by ICMS,
   FF tax substitution, II exempt, NN no incidence); the CT-e units of the cargo (cUnid); the vehicle's
   body and wheel kinds (tpCar, tpRod of the CT-e/MDF-e); the kinds of emission of the MDF-e (tpEmis);
   the RPS kinds and natures of operation of the ABRASF layout (tipo, naturezaOperacao, whose codes
   the NFS-e services send); the kinds of FCONT entry (record I200, IND_LCTO); the CT-e payment forms
   (forPag); the time zones of Brazil (Lei 11.662/2008, 12.876/2013; the code is the offset the program
   sets after login). Ids are small or 9xxx, below the generators' 10000. */
UPDATE OR INSERT INTO INDIC_NATUR_PESSOA_JURIDICA (ID_INDIC_NATUR_PESSOA_JURIDICA, CODIGO, DESCRICAO) VALUES (1, '00', 'Pessoa jurídica em geral') MATCHING (ID_INDIC_NATUR_PESSOA_JURIDICA);
UPDATE OR INSERT INTO INDIC_NATUR_PESSOA_JURIDICA (ID_INDIC_NATUR_PESSOA_JURIDICA, CODIGO, DESCRICAO) VALUES (2, '01', 'Sociedade cooperativa') MATCHING (ID_INDIC_NATUR_PESSOA_JURIDICA);
UPDATE OR INSERT INTO INDIC_NATUR_PESSOA_JURIDICA (ID_INDIC_NATUR_PESSOA_JURIDICA, CODIGO, DESCRICAO) VALUES (3, '02', 'Entidade sujeita ao PIS/Pasep exclusivamente com base na folha de salários') MATCHING (ID_INDIC_NATUR_PESSOA_JURIDICA);
UPDATE OR INSERT INTO INDIC_NATUR_PESSOA_JURIDICA (ID_INDIC_NATUR_PESSOA_JURIDICA, CODIGO, DESCRICAO) VALUES (4, '03', 'Pessoa jurídica em geral participante de SCP como sócia ostensiva') MATCHING (ID_INDIC_NATUR_PESSOA_JURIDICA);
UPDATE OR INSERT INTO INDIC_NATUR_PESSOA_JURIDICA (ID_INDIC_NATUR_PESSOA_JURIDICA, CODIGO, DESCRICAO) VALUES (5, '04', 'Sociedade cooperativa participante de SCP como sócia ostensiva') MATCHING (ID_INDIC_NATUR_PESSOA_JURIDICA);
UPDATE OR INSERT INTO INDIC_NATUR_PESSOA_JURIDICA (ID_INDIC_NATUR_PESSOA_JURIDICA, CODIGO, DESCRICAO) VALUES (6, '05', 'Sociedade em Conta de Participação - SCP') MATCHING (ID_INDIC_NATUR_PESSOA_JURIDICA);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (1, '1', 'Ajuste da CPRB: adoção do regime de caixa') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (2, '2', 'Ajuste da CPRB: diferimento de valores a recolher no período') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (3, '3', 'Adição de valores diferidos em período(s) anterior(es)') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (4, '4', 'Exportações diretas') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (5, '5', 'Transporte internacional de cargas') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (6, '6', 'Vendas canceladas e os descontos incondicionais concedidos') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (7, '7', 'IPI, se incluído na receita bruta') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (8, '8', 'ICMS, quando cobrado pelo vendedor dos bens ou prestador dos serviços na condição de substituto tributário') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (9, '9', 'Receita bruta reconhecida pela construção, recuperação, reforma, ampliação ou melhoramento da infraestrutura, cuja contrapartida seja ativo intangível representativo de direito de exploração, no caso de contratos de concessão de serviços públicos') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (10, '10', 'O valor do aporte de recursos realizado nos termos do art. 6º, § 3º, inciso III da Lei 11.079/2004') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO REINF_AJUSTE_CONTRIB_PREV (ID_REINF_AJUSTE_CONTRIB_PREV, CODIGO, DESCRICAO) VALUES (11, '11', 'Demais ajustes oriundos da legislação tributária, estorno ou outras situações') MATCHING (ID_REINF_AJUSTE_CONTRIB_PREV);
UPDATE OR INSERT INTO TIPO_MODAL (ID_TIPO_MODAL, CODIGO, DESCRICAO) VALUES (1, '01', 'Rodoviário') MATCHING (ID_TIPO_MODAL);
UPDATE OR INSERT INTO TIPO_MODAL (ID_TIPO_MODAL, CODIGO, DESCRICAO) VALUES (2, '02', 'Aéreo') MATCHING (ID_TIPO_MODAL);
UPDATE OR INSERT INTO TIPO_MODAL (ID_TIPO_MODAL, CODIGO, DESCRICAO) VALUES (3, '03', 'Aquaviário') MATCHING (ID_TIPO_MODAL);
UPDATE OR INSERT INTO TIPO_MODAL (ID_TIPO_MODAL, CODIGO, DESCRICAO) VALUES (4, '04', 'Ferroviário') MATCHING (ID_TIPO_MODAL);
UPDATE OR INSERT INTO TIPO_MODAL (ID_TIPO_MODAL, CODIGO, DESCRICAO) VALUES (5, '05', 'Dutoviário') MATCHING (ID_TIPO_MODAL);
UPDATE OR INSERT INTO TIPO_MODAL (ID_TIPO_MODAL, CODIGO, DESCRICAO) VALUES (6, '06', 'Multimodal') MATCHING (ID_TIPO_MODAL);
UPDATE OR INSERT INTO TIPO_TRIBU_ITEM_CP_FISCAL (ID_TIPO_TRIBU_ITEM_CP_FISCAL, SIGLA, DESCRICAO, TRIBUTADO) VALUES (1, 'TT', 'Tributado pelo ICMS', 1) MATCHING (ID_TIPO_TRIBU_ITEM_CP_FISCAL);
UPDATE OR INSERT INTO TIPO_TRIBU_ITEM_CP_FISCAL (ID_TIPO_TRIBU_ITEM_CP_FISCAL, SIGLA, DESCRICAO, TRIBUTADO) VALUES (2, 'FF', 'Substituição tributária', 0) MATCHING (ID_TIPO_TRIBU_ITEM_CP_FISCAL);
UPDATE OR INSERT INTO TIPO_TRIBU_ITEM_CP_FISCAL (ID_TIPO_TRIBU_ITEM_CP_FISCAL, SIGLA, DESCRICAO, TRIBUTADO) VALUES (3, 'II', 'Isento', 0) MATCHING (ID_TIPO_TRIBU_ITEM_CP_FISCAL);
UPDATE OR INSERT INTO TIPO_TRIBU_ITEM_CP_FISCAL (ID_TIPO_TRIBU_ITEM_CP_FISCAL, SIGLA, DESCRICAO, TRIBUTADO) VALUES (4, 'NN', 'Não incidência', 0) MATCHING (ID_TIPO_TRIBU_ITEM_CP_FISCAL);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_CTE (ID_UNIDADE_MEDIDA_CTE, CODIGO, DESCRICAO) VALUES (1, '00', 'M3') MATCHING (ID_UNIDADE_MEDIDA_CTE);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_CTE (ID_UNIDADE_MEDIDA_CTE, CODIGO, DESCRICAO) VALUES (2, '01', 'KG') MATCHING (ID_UNIDADE_MEDIDA_CTE);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_CTE (ID_UNIDADE_MEDIDA_CTE, CODIGO, DESCRICAO) VALUES (3, '02', 'TON') MATCHING (ID_UNIDADE_MEDIDA_CTE);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_CTE (ID_UNIDADE_MEDIDA_CTE, CODIGO, DESCRICAO) VALUES (4, '03', 'UNIDADE') MATCHING (ID_UNIDADE_MEDIDA_CTE);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_CTE (ID_UNIDADE_MEDIDA_CTE, CODIGO, DESCRICAO) VALUES (5, '04', 'LITROS') MATCHING (ID_UNIDADE_MEDIDA_CTE);
UPDATE OR INSERT INTO UNIDADE_MEDIDA_CTE (ID_UNIDADE_MEDIDA_CTE, CODIGO, DESCRICAO) VALUES (6, '05', 'MMBTU') MATCHING (ID_UNIDADE_MEDIDA_CTE);
UPDATE OR INSERT INTO TIPO_CARROCERIA_VEICULO (ID_TIPO_CARROCERIA_VEICULO, CODIGO, DESCRICAO) VALUES (1, '00', 'Não aplicável') MATCHING (ID_TIPO_CARROCERIA_VEICULO);
UPDATE OR INSERT INTO TIPO_CARROCERIA_VEICULO (ID_TIPO_CARROCERIA_VEICULO, CODIGO, DESCRICAO) VALUES (2, '01', 'Aberta') MATCHING (ID_TIPO_CARROCERIA_VEICULO);
UPDATE OR INSERT INTO TIPO_CARROCERIA_VEICULO (ID_TIPO_CARROCERIA_VEICULO, CODIGO, DESCRICAO) VALUES (3, '02', 'Fechada/Baú') MATCHING (ID_TIPO_CARROCERIA_VEICULO);
UPDATE OR INSERT INTO TIPO_CARROCERIA_VEICULO (ID_TIPO_CARROCERIA_VEICULO, CODIGO, DESCRICAO) VALUES (4, '03', 'Granelera') MATCHING (ID_TIPO_CARROCERIA_VEICULO);
UPDATE OR INSERT INTO TIPO_CARROCERIA_VEICULO (ID_TIPO_CARROCERIA_VEICULO, CODIGO, DESCRICAO) VALUES (5, '04', 'Porta Container') MATCHING (ID_TIPO_CARROCERIA_VEICULO);
UPDATE OR INSERT INTO TIPO_CARROCERIA_VEICULO (ID_TIPO_CARROCERIA_VEICULO, CODIGO, DESCRICAO) VALUES (6, '05', 'Sider') MATCHING (ID_TIPO_CARROCERIA_VEICULO);
UPDATE OR INSERT INTO TIPO_RODADO_VEICULO (ID_TIPO_RODADO_VEICULO, CODIGO, DESCRICAO) VALUES (1, '01', 'Truck') MATCHING (ID_TIPO_RODADO_VEICULO);
UPDATE OR INSERT INTO TIPO_RODADO_VEICULO (ID_TIPO_RODADO_VEICULO, CODIGO, DESCRICAO) VALUES (2, '02', 'Toco') MATCHING (ID_TIPO_RODADO_VEICULO);
UPDATE OR INSERT INTO TIPO_RODADO_VEICULO (ID_TIPO_RODADO_VEICULO, CODIGO, DESCRICAO) VALUES (3, '03', 'Cavalo Mecânico') MATCHING (ID_TIPO_RODADO_VEICULO);
UPDATE OR INSERT INTO TIPO_RODADO_VEICULO (ID_TIPO_RODADO_VEICULO, CODIGO, DESCRICAO) VALUES (4, '04', 'VAN') MATCHING (ID_TIPO_RODADO_VEICULO);
UPDATE OR INSERT INTO TIPO_RODADO_VEICULO (ID_TIPO_RODADO_VEICULO, CODIGO, DESCRICAO) VALUES (5, '05', 'Utilitário') MATCHING (ID_TIPO_RODADO_VEICULO);
UPDATE OR INSERT INTO TIPO_RODADO_VEICULO (ID_TIPO_RODADO_VEICULO, CODIGO, DESCRICAO) VALUES (6, '06', 'Outros') MATCHING (ID_TIPO_RODADO_VEICULO);
UPDATE OR INSERT INTO TIPO_EMISSAO_MANIFESTO_CTE (ID_TIPO_EMISSAO_MANIFESTO_CTE, CODIGO, DESCRICAO) VALUES (1, 1, 'Normal') MATCHING (ID_TIPO_EMISSAO_MANIFESTO_CTE);
UPDATE OR INSERT INTO TIPO_EMISSAO_MANIFESTO_CTE (ID_TIPO_EMISSAO_MANIFESTO_CTE, CODIGO, DESCRICAO) VALUES (2, 2, 'Contingência') MATCHING (ID_TIPO_EMISSAO_MANIFESTO_CTE);
/* The vehicle kinds of the CT-e (tpVeic: 0 traction, 1 trailer), which Tipo Veiculo requires. */
UPDATE OR INSERT INTO TIPO_VEICULO_CTE (ID_TIPO_VEICULO_CTE, CODIGO, DESCRICAO) VALUES (1, '0', 'Tração') MATCHING (ID_TIPO_VEICULO_CTE);
UPDATE OR INSERT INTO TIPO_VEICULO_CTE (ID_TIPO_VEICULO_CTE, CODIGO, DESCRICAO) VALUES (2, '1', 'Reboque') MATCHING (ID_TIPO_VEICULO_CTE);
/* The days of the week a vehicle's revision falls on (Dia da Revisão), which Veículo requires to open. */
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (1, 'Domingo') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (2, 'Segunda-feira') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (3, 'Terça-feira') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (4, 'Quarta-feira') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (5, 'Quinta-feira') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (6, 'Sexta-feira') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO DIA_REVISAO (ID_DIA_REVISAO, DESCRICAO) VALUES (7, 'Sábado') MATCHING (ID_DIA_REVISAO);
UPDATE OR INSERT INTO TIPO_RPS (ID_TIPO_RPS, CODIGO, DESCRICAO) VALUES (1, '1', 'RPS') MATCHING (ID_TIPO_RPS);
UPDATE OR INSERT INTO TIPO_RPS (ID_TIPO_RPS, CODIGO, DESCRICAO) VALUES (2, '2', 'Nota Fiscal Conjugada (Mista)') MATCHING (ID_TIPO_RPS);
UPDATE OR INSERT INTO TIPO_RPS (ID_TIPO_RPS, CODIGO, DESCRICAO) VALUES (3, '3', 'Cupom') MATCHING (ID_TIPO_RPS);
UPDATE OR INSERT INTO NATUREZA_OPERACAO_RPS (ID_NATUREZA_OPERACAO_RPS, CODIGO, DESCRICAO) VALUES (1, '1', 'Tributação no município') MATCHING (ID_NATUREZA_OPERACAO_RPS);
UPDATE OR INSERT INTO NATUREZA_OPERACAO_RPS (ID_NATUREZA_OPERACAO_RPS, CODIGO, DESCRICAO) VALUES (2, '2', 'Tributação fora do município') MATCHING (ID_NATUREZA_OPERACAO_RPS);
UPDATE OR INSERT INTO NATUREZA_OPERACAO_RPS (ID_NATUREZA_OPERACAO_RPS, CODIGO, DESCRICAO) VALUES (3, '3', 'Isenção') MATCHING (ID_NATUREZA_OPERACAO_RPS);
UPDATE OR INSERT INTO NATUREZA_OPERACAO_RPS (ID_NATUREZA_OPERACAO_RPS, CODIGO, DESCRICAO) VALUES (4, '4', 'Imune') MATCHING (ID_NATUREZA_OPERACAO_RPS);
UPDATE OR INSERT INTO NATUREZA_OPERACAO_RPS (ID_NATUREZA_OPERACAO_RPS, CODIGO, DESCRICAO) VALUES (5, '5', 'Exigibilidade suspensa por decisão judicial') MATCHING (ID_NATUREZA_OPERACAO_RPS);
UPDATE OR INSERT INTO NATUREZA_OPERACAO_RPS (ID_NATUREZA_OPERACAO_RPS, CODIGO, DESCRICAO) VALUES (6, '6', 'Exigibilidade suspensa por procedimento administrativo') MATCHING (ID_NATUREZA_OPERACAO_RPS);
UPDATE OR INSERT INTO TIPO_LANCAMENTO_FCONT (ID_TIPO_LANCAMENTO_FCONT, CODIGO, DESCRICAO) VALUES (1, 'X', 'Lançamento de expurgo') MATCHING (ID_TIPO_LANCAMENTO_FCONT);
UPDATE OR INSERT INTO TIPO_LANCAMENTO_FCONT (ID_TIPO_LANCAMENTO_FCONT, CODIGO, DESCRICAO) VALUES (2, 'F', 'Lançamento de inclusão') MATCHING (ID_TIPO_LANCAMENTO_FCONT);
UPDATE OR INSERT INTO TIPO_LANCAMENTO_FCONT (ID_TIPO_LANCAMENTO_FCONT, CODIGO, DESCRICAO) VALUES (3, 'T', 'Lançamento de transferência de saldo') MATCHING (ID_TIPO_LANCAMENTO_FCONT);
UPDATE OR INSERT INTO FORMA_PAGAMENTO (ID_FORMA_PAGAMENTO, CODIGO, DESCRICAO) VALUES (1, '0', 'Pago') MATCHING (ID_FORMA_PAGAMENTO);
UPDATE OR INSERT INTO FORMA_PAGAMENTO (ID_FORMA_PAGAMENTO, CODIGO, DESCRICAO) VALUES (2, '1', 'A pagar') MATCHING (ID_FORMA_PAGAMENTO);
UPDATE OR INSERT INTO FORMA_PAGAMENTO (ID_FORMA_PAGAMENTO, CODIGO, DESCRICAO) VALUES (3, '2', 'Outros') MATCHING (ID_FORMA_PAGAMENTO);
UPDATE OR INSERT INTO FUSO_HORARIO (ID_FUSO_HORARIO, CODIGO, DESCRICAO) VALUES (1, '-02:00', 'Fernando de Noronha e ilhas oceânicas') MATCHING (ID_FUSO_HORARIO);
UPDATE OR INSERT INTO FUSO_HORARIO (ID_FUSO_HORARIO, CODIGO, DESCRICAO) VALUES (2, '-03:00', 'Horário de Brasília (Sul, Sudeste, Nordeste, GO, DF, TO, PA, AP)') MATCHING (ID_FUSO_HORARIO);
UPDATE OR INSERT INTO FUSO_HORARIO (ID_FUSO_HORARIO, CODIGO, DESCRICAO) VALUES (3, '-04:00', 'Amazonas (exceto o sudoeste), RR, RO, MT, MS') MATCHING (ID_FUSO_HORARIO);
UPDATE OR INSERT INTO FUSO_HORARIO (ID_FUSO_HORARIO, CODIGO, DESCRICAO) VALUES (4, '-05:00', 'Acre e sudoeste do Amazonas') MATCHING (ID_FUSO_HORARIO);
/* The fixed lists seeded before with no text get it: the relations of dependency of a
   kinship type are the DIRF's (those of TIPO_DEPENDENTE; 9321 and 9322 were seeded id only), the exam
   statuses as the exam tab reads them, the alimony kind 1 (a fixed value, the one its tab reads), the
   NF-e payment types (tPag). */
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9321, '03', 'Cônjuge') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9322, '04', 'Companheiro(a) com o(a) qual tenha filho(s) ou viva há mais de 5 anos ou possua declaração de união estável') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9323, '06', 'Filho(a) ou enteado(a)') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9324, '08', 'Irmão(ã), neto(a) ou bisneto(a), sem arrimo dos pais, do(a) qual detenha a guarda judicial') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9325, '10', 'Pais, avós e bisavós') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9326, '11', 'Menor pobre do qual detenha a guarda judicial') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9327, '12', 'A pessoa absolutamente incapaz, da qual seja tutor ou curador') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE OR INSERT INTO DEPENDENCIA_TIPO_PARENTESCO (ID_DEPENDENCIA_TIPO_PARENTESCO, CODIGO, DESCRICAO) VALUES (9328, '99', 'Agregado/Outros') MATCHING (ID_DEPENDENCIA_TIPO_PARENTESCO);
UPDATE STATUS_EXAME_COLABORADOR SET DESCRICAO = 'Realizado' WHERE ID_STATUS_EXAME_COLABORADOR = 1;
UPDATE STATUS_EXAME_COLABORADOR SET DESCRICAO = 'Recusado' WHERE ID_STATUS_EXAME_COLABORADOR = 2;
UPDATE STATUS_EXAME_COLABORADOR SET DESCRICAO = 'Pendente' WHERE ID_STATUS_EXAME_COLABORADOR = 3;
UPDATE TIPO_PAGAMENTO_PENSAO SET DESCRICAO = 'Valor fixo' WHERE ID_TIPO_PAGAMENTO_PENSAO = 1;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Dinheiro' WHERE ID_TIPO_PAGAMENTO_N_FE = 9221;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Cheque' WHERE ID_TIPO_PAGAMENTO_N_FE = 9222;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Cartão de Crédito' WHERE ID_TIPO_PAGAMENTO_N_FE = 9223;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Cartão de Débito' WHERE ID_TIPO_PAGAMENTO_N_FE = 9224;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Crédito Loja' WHERE ID_TIPO_PAGAMENTO_N_FE = 9225;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Vale Alimentação' WHERE ID_TIPO_PAGAMENTO_N_FE = 9226;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Vale Refeição' WHERE ID_TIPO_PAGAMENTO_N_FE = 9227;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Vale Presente' WHERE ID_TIPO_PAGAMENTO_N_FE = 9228;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Vale Combustível' WHERE ID_TIPO_PAGAMENTO_N_FE = 9229;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Boleto Bancário' WHERE ID_TIPO_PAGAMENTO_N_FE = 9230;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Sem pagamento' WHERE ID_TIPO_PAGAMENTO_N_FE = 9231;
UPDATE TIPO_PAGAMENTO_N_FE SET DESCRICAO = 'Outros' WHERE ID_TIPO_PAGAMENTO_N_FE = 9232;
COMMIT;

/* What Empresa requires before it saves, fixed lists no screen registers: the profile of
   the EFD ICMS/IPI (0000 IND_PERFIL), the indicator of activity of the EFD-Contribuições (0000
   IND_ATIV) and the tax regime, by the CRT of the NF-e (the code the program reads: 1 and 2 the
   Simples Nacional). The seeded company gets none of them: it is chosen on Empresa. */
UPDATE OR INSERT INTO PERFIL_SPED_FISCAL (ID_PERFIL_SPED_FISCAL, CODIGO, DESCRICAO) VALUES (1, 'A', 'Perfil A') MATCHING (ID_PERFIL_SPED_FISCAL);
UPDATE OR INSERT INTO PERFIL_SPED_FISCAL (ID_PERFIL_SPED_FISCAL, CODIGO, DESCRICAO) VALUES (2, 'B', 'Perfil B') MATCHING (ID_PERFIL_SPED_FISCAL);
UPDATE OR INSERT INTO PERFIL_SPED_FISCAL (ID_PERFIL_SPED_FISCAL, CODIGO, DESCRICAO) VALUES (3, 'C', 'Perfil C') MATCHING (ID_PERFIL_SPED_FISCAL);
UPDATE OR INSERT INTO INDICADOR_ATIVIDADE (ID_INDICADOR_ATIVIDADE, CODIGO, DESCRICAO) VALUES (1, '0', 'Industrial ou equiparado a industrial') MATCHING (ID_INDICADOR_ATIVIDADE);
UPDATE OR INSERT INTO INDICADOR_ATIVIDADE (ID_INDICADOR_ATIVIDADE, CODIGO, DESCRICAO) VALUES (2, '1', 'Prestador de serviços') MATCHING (ID_INDICADOR_ATIVIDADE);
UPDATE OR INSERT INTO INDICADOR_ATIVIDADE (ID_INDICADOR_ATIVIDADE, CODIGO, DESCRICAO) VALUES (3, '2', 'Atividade de comércio') MATCHING (ID_INDICADOR_ATIVIDADE);
UPDATE OR INSERT INTO INDICADOR_ATIVIDADE (ID_INDICADOR_ATIVIDADE, CODIGO, DESCRICAO) VALUES (4, '3', 'Pessoas jurídicas referidas nos §§ 6º, 8º e 9º do art. 3º da Lei nº 9.718/98') MATCHING (ID_INDICADOR_ATIVIDADE);
UPDATE OR INSERT INTO INDICADOR_ATIVIDADE (ID_INDICADOR_ATIVIDADE, CODIGO, DESCRICAO) VALUES (5, '4', 'Atividade imobiliária') MATCHING (ID_INDICADOR_ATIVIDADE);
UPDATE OR INSERT INTO INDICADOR_ATIVIDADE (ID_INDICADOR_ATIVIDADE, CODIGO, DESCRICAO) VALUES (6, '9', 'Outros') MATCHING (ID_INDICADOR_ATIVIDADE);
UPDATE OR INSERT INTO REGIME_TRIBUTARIO (ID_REGIME_TRIBUTARIO, CODIGO, DESCRICAO) VALUES (1, 1, 'Simples Nacional') MATCHING (ID_REGIME_TRIBUTARIO);
UPDATE OR INSERT INTO REGIME_TRIBUTARIO (ID_REGIME_TRIBUTARIO, CODIGO, DESCRICAO) VALUES (2, 2, 'Simples Nacional - excesso de sublimite de receita bruta') MATCHING (ID_REGIME_TRIBUTARIO);
UPDATE OR INSERT INTO REGIME_TRIBUTARIO (ID_REGIME_TRIBUTARIO, CODIGO, DESCRICAO) VALUES (3, 3, 'Regime Normal') MATCHING (ID_REGIME_TRIBUTARIO);
/* RH: the vacations of a period (PeriodoFeriasFrame, PeriodoFerias) on the HR menu
   beside the other vacation screens; its Imprimir gives the receipt and the cash allowance. The
   chooser and the taxes read the company's deduction of leave from the acquisition period, rounding
   of vacations and INSS with the salary: off until the company's RH screen sets them. */
UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, FRAME_CLASS, ID_CHILD, INDICE, DATA_ATUALIZACAO) VALUES (9631, 'Periodo Ferias', 'mentor.gui.frame.rh.ferias.PeriodoFeriasFrame', 51, 119, CURRENT_TIMESTAMP) MATCHING (ID_NODO);
UPDATE OR INSERT INTO NODO_GRUPO (ID_NODO_GRUPO, ID_GRUPO, ID_NODO, ACESSAR, INSERIR, EDITAR, EXCLUIR, EXCLUIR_MULTIPLOS, PESQUISAR, CLONAR) VALUES (9631, 1, 9631, 1, 1, 1, 1, 1, 1, 1) MATCHING (ID_NODO_GRUPO);
UPDATE EMPRESA_RH SET GERAR_ARREDONDAMENTO_FERIAS = 0 WHERE ID_EMPRESA_RH = 1 AND GERAR_ARREDONDAMENTO_FERIAS IS NULL;
UPDATE EMPRESA_RH SET DEDUZIR_AVOS_FERIAS_SUSPENSAO = 0 WHERE ID_EMPRESA_RH = 1 AND DEDUZIR_AVOS_FERIAS_SUSPENSAO IS NULL;
UPDATE EMPRESA_RH SET PROVI_INSS_FERIAS_COM_SALARIO = 0 WHERE ID_EMPRESA_RH = 1 AND PROVI_INSS_FERIAS_COM_SALARIO IS NULL;
/* The kinds of salary, chosen on the collaborator's screen, by the codes the first commit reads
   (the vacation receipt, the salary update, the collective agreement, the payroll of a later
   period: 1 monthly, 4 by the day, 5 by the hour; ids as the codes, id 5 is read as well). */
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (1, '1', 'Mensalista') MATCHING (ID_TIPO_SALARIO);
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (2, '2', 'Variável') MATCHING (ID_TIPO_SALARIO);
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (3, '3', 'Semanalista') MATCHING (ID_TIPO_SALARIO);
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (4, '4', 'Diarista') MATCHING (ID_TIPO_SALARIO);
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (5, '5', 'Horista') MATCHING (ID_TIPO_SALARIO);
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (6, '6', 'Quinzenalista') MATCHING (ID_TIPO_SALARIO);
UPDATE OR INSERT INTO TIPO_SALARIO (ID_TIPO_SALARIO, CODIGO, DESCRICAO) VALUES (7, '7', 'Alternativo') MATCHING (ID_TIPO_SALARIO);
COMMIT;
/* RH: the fields of the termination statement (TRCT) that Recisao Nova's Imprimir, Termo
   de Rescisão (RelatorioIndividualRescisao) prints, a fixed legal list no screen registers: field,
   text ({AVOS_DEC}, {AVOS_FERIAS} the twelfths of the rescission) and kind, 0 earning, 1 deduction.
   The report adds the INSS and IRRF lines (112.1, 112.2, 114.1, 114.2) itself, and each event with
   no field of its own on a line of its own (95.n, 115.n) by its Impressão Rescisão. Its field 25
   prints the dismissal date until the company's RH screen chooses the start of the notice. */
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (1, '50', 'SALDO DE SALÁRIO', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (2, '51', 'COMISSÕES', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (3, '52', 'GRATIFICAÇÃO', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (4, '53', 'ADICIONAL DE INSALUBRIDADE', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (5, '54', 'ADICIONAL DE PERICULOSIDADE', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (6, '55', 'ADICIONAL NOTURNO', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (7, '56.1', 'HORAS EXTRAS', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (8, '57', 'GORJETAS', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (9, '58', 'DESCANSO SEMANAL REMUNERADO (DSR)', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (10, '59', 'REFLEXO DO DSR SOBRE SALÁRIO VARIÁVEL', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (11, '60', 'MULTA ART. 477, § 8º, DA CLT', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (12, '61', 'MULTA ART. 479 DA CLT', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (13, '62', 'SALÁRIO-FAMÍLIA', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (14, '63', '13º SALÁRIO PROPORCIONAL {AVOS_DEC}/12 AVOS', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (15, '64', '13º SALÁRIO EXERCÍCIO', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (16, '65', 'FÉRIAS PROPORCIONAIS {AVOS_FERIAS}/12 AVOS', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (17, '66', 'FÉRIAS VENCIDAS', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (18, '68', 'TERÇO CONSTITUCIONAL DE FÉRIAS', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (19, '69', 'AVISO PRÉVIO INDENIZADO', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (20, '70', '13º SALÁRIO (AVISO PRÉVIO INDENIZADO)', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (21, '71', 'FÉRIAS (AVISO PRÉVIO INDENIZADO)', 0) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (22, '100', 'PENSÃO ALIMENTÍCIA', 1) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (23, '102', 'ADIANTAMENTO SALARIAL', 1) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (24, '103', 'ADIANTAMENTO DE 13º SALÁRIO', 1) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (25, '104', 'AVISO PRÉVIO INDENIZADO', 1) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (26, '105', 'MULTA ART. 480 DA CLT', 1) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE OR INSERT INTO VERBAS_RESCISORIAS (ID_VERBAS_RESCISORIAS, CAMPO_TERMO, FORMULA_IMPRESSAO, TIPO_VERBA) VALUES (27, '106', 'EMPRÉSTIMO EM CONSIGNAÇÃO', 1) MATCHING (ID_VERBAS_RESCISORIAS);
UPDATE EMPRESA_RH SET UTILIZAR_INICIO_AVISO_CAMPO25 = 0 WHERE ID_EMPRESA_RH = 1 AND UTILIZAR_INICIO_AVISO_CAMPO25 IS NULL;
COMMIT;
