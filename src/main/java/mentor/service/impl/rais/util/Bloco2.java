package mentor.service.impl.rais.util;

import java.util.Date;

/**
 * Armazena os dados do Bloco 2 do Arquivo magnetico da RAIS
 *
 */
public class Bloco2 {

    /**
     * Holds the employee id. It is only a Long reference, so it stays null until setIdColaborador
     * is called. toString prints it as the text "null" in that case.
     */
    private Long idColaborador;
    private String nrPisPasep;
    private String nome;
    private Date dataNascimento;
    private String nacionalidade;
    /**
     * Year as a boxed Integer with no default. Code reading it must allow for null whenever the
     * value was never set.
     */
    private Integer anoChegada;
    private String grauInstrucao;
    private String cpf;
    private String nrCarteiraTrabalho;
    private String serieCarteiraTrabalho;
    private Date dataAdmissao;
    private String tipoAdmissao;
    /**
     * Every monetary or quantity field declared with "= 0.0" starts at zero, not null. A new
     * Bloco2 can therefore be summed or formatted at once, with no null check, as long as no
     * setter has been handed null.
     */
    private Double vrSalarioContratual = 0.0;
    private String tipoSalarioContratual;
    /**
     * Weekly hours, boxed and with no default. Unboxing it while it is null throws a
     * NullPointerException.
     */
    private Integer horasSemanais;
    private String cbo;
    private String vinculoEmpregaticio;
    /**
     * Left as declared here, but the constructor sets it to "0". The field is therefore never null
     * on a fresh instance.
     */
    private String codigoDesligamento;
    private Date dataDesligamento;
    private Double remuneracaoJaneiro = 0.0;
    private Double remuneracaoFevereiro = 0.0;
    private Double remuneracaoMarco = 0.0;
    private Double remuneracaoAbril = 0.0;
    private Double remuneracaoMaio = 0.0;
    private Double remuneracaoJunho = 0.0;
    private Double remuneracaoJulho = 0.0;
    private Double remuneracaoAgosto = 0.0;
    private Double remuneracaoSetembro = 0.0;
    private Double remuneracaoOutubro = 0.0;
    private Double remuneracaoNovembro = 0.0;
    private Double remuneracaoDezembro = 0.0;
    /**
     * The 13th-salary amounts default to 0.0. Their month fields (Short) default to null, so an
     * amount can be zero while its month is still unset.
     */
    private Double remuneracao13SalarioAdiantamento = 0.0;
    /**
     * Month stored as a Short with no default. Nothing here limits its range, so any Short value
     * or null is kept as given.
     */
    private Short mes13SalarioAdiantamento;
    private Double remuneracao13SalarioFinal = 0.0;
    private Short mes13SalarioFinal;
    private String racaCor;
    /**
     * Indicator fields typed Short have no default and hold whatever the caller supplies,
     * including null. No range is enforced here.
     */
    private Short indicadorDeficiencia;
    /**
     * Starts as "0" through the constructor. setTipoDeficiencia can replace it with any String,
     * null included.
     */
    private String tipoDeficiencia;
    private Short alvaraJudicial;
    private Double avisoPrevioIndenizado = 0.0;
    private Short sexo;
    /**
     * The three leave slots, each a motive with a start and end date, have no defaults. The class
     * does not check that a start date comes before its end date, or that the slots are filled in
     * order.
     */
    private String motivoAfastamento1;
    private Date dataInicioAfastamento1;
    private Date dataFinalAfastamento1;
    private String motivoAfastamento2;
    private Date dataInicioAfastamento2;
    private Date dataFinalAfastamento2;
    private String motivoAfastamento3;
    private Date dataInicioAfastamento3;
    private Date dataFinalAfastamento3;
    /**
     * Unlike the other Double fields, qtdeDiasAfastamento has no 0.0 initializer. It is null until
     * set, and unboxing it before then throws.
     */
    private Double qtdeDiasAfastamento;
    private Double vrFeriasIndenizadas = 0.0;
    private Double vrBancoHoras = 0.0;
    /**
     * Each month-count field (qtdeMeses...) sits next to the value it qualifies and defaults to
     * 0.0 like that value. The two are set on their own, and nothing here keeps them consistent.
     */
    private Double qtdeMesesBancoHoras = 0.0;
    private Double vrDissidioColetivo = 0.0;
    private Double qtdeMesesDissidioColetivo = 0.0;
    private Double vrGratificacoes = 0.0;
    private Double qtdeMesesGratificacoes = 0.0;
    private Double vrMultaPorRescisao = 0.0;
    /**
     * Each CNPJ String pairs with the Double value declared right after it. The CNPJ starts null
     * while the value starts at 0.0, so a zero amount with a null CNPJ is the initial state of
     * each pair.
     */
    private String cnpjContribAssociativa1;
    private Double vrContribAssociativa1 = 0.0;
    private String cnpjContribAssociativa2;
    private Double vrContribAssociativa2 = 0.0;
    private String cnpjContribSindical;
    private Double vrContribSindical = 0.0;
    private String cnpjContribAssistencial;
    private Double vrContribAssistencial = 0.0;
    private String cnpjContribConfederativa;
    private Double vrContribConfederativa = 0.0;
    private String codMunicipio;
    /**
     * The monthly overtime fields mirror the monthly remuneration fields, one per month, all
     * starting at 0.0.
     */
    private Double horasExtrasJaneiro = 0.0;
    private Double horasExtrasFevereiro = 0.0;
    private Double horasExtrasMarco = 0.0;
    private Double horasExtrasAbril = 0.0;
    private Double horasExtrasMaio = 0.0;
    private Double horasExtrasJunho = 0.0;
    private Double horasExtrasJulho = 0.0;
    private Double horasExtrasAgosto = 0.0;
    private Double horasExtrasSetembro = 0.0;
    private Double horasExtrasOutubro = 0.0;
    private Double horasExtrasNovembro = 0.0;
    private Double horasExtrasDezembro = 0.0;
    private Short indicadorVinculoAprendizGravida;
    private Short indicadorTrabalhoParcial;
    private Short indicadorTeletrabalho;
    private Short indicadorTrabalhoIntermitente;
    /**
     * Free text with no default and no length check here.
     */
    private String campoUsoEmpresa;
    private Short empregadoFiliadoSindicato;

    /**
     * The constructor starts tipoDeficiencia and codigoDesligamento at the text "0" rather than
     * null. An instance that is never given these values still carries a non-null code for them,
     * unlike the other String fields, which stay null until set.
     */
    public Bloco2() {
        this.tipoDeficiencia = "0";
        this.codigoDesligamento = "0";
    }

    /**
     * @return the nrPisPasep
     */
    public String getNrPisPasep() {
        return nrPisPasep;
    }

    /**
     * @param nrPisPasep the nrPisPasep to set
     */
    public void setNrPisPasep(String nrPisPasep) {
        this.nrPisPasep = nrPisPasep;
    }

    /**
     * @return the nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * @param nome the nome to set
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @return the dataNascimento
     */
    public Date getDataNascimento() {
        return dataNascimento;
    }

    /**
     * @param dataNascimento the dataNascimento to set
     */
    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    /**
     * @return the nacionalidade
     */
    public String getNacionalidade() {
        return nacionalidade;
    }

    /**
     * @param nacionalidade the nacionalidade to set
     */
    public void setNacionalidade(String nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    /**
     * @return the anoChegada
     */
    public Integer getAnoChegada() {
        return anoChegada;
    }

    /**
     * @param anoChegada the anoChegada to set
     */
    public void setAnoChegada(Integer anoChegada) {
        this.anoChegada = anoChegada;
    }

    /**
     * @return the grauInstrucao
     */
    public String getGrauInstrucao() {
        return grauInstrucao;
    }

    /**
     * @param grauInstrucao the grauInstrucao to set
     */
    public void setGrauInstrucao(String grauInstrucao) {
        this.grauInstrucao = grauInstrucao;
    }

    /**
     * @return the cpf
     */
    public String getCpf() {
        return cpf;
    }

    /**
     * @param cpf the cpf to set
     */
    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    /**
     * @return the nrCarteiraTrabalho
     */
    public String getNrCarteiraTrabalho() {
        return nrCarteiraTrabalho;
    }

    /**
     * @param nrCarteiraTrabalho the nrCarteiraTrabalho to set
     */
    public void setNrCarteiraTrabalho(String nrCarteiraTrabalho) {
        this.nrCarteiraTrabalho = nrCarteiraTrabalho;
    }

    /**
     * @return the serieCarteiraTrabalho
     */
    public String getSerieCarteiraTrabalho() {
        return serieCarteiraTrabalho;
    }

    /**
     * @param serieCarteiraTrabalho the serieCarteiraTrabalho to set
     */
    public void setSerieCarteiraTrabalho(String serieCarteiraTrabalho) {
        this.serieCarteiraTrabalho = serieCarteiraTrabalho;
    }

    /**
     * @return the dataAdmissao
     */
    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    /**
     * @param dataAdmissao the dataAdmissao to set
     */
    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    /**
     * @return the vrSalarioContratual
     */
    public Double getVrSalarioContratual() {
        return vrSalarioContratual;
    }

    /**
     * @param vrSalarioContratual the vrSalarioContratual to set
     */
    public void setVrSalarioContratual(Double vrSalarioContratual) {
        this.vrSalarioContratual = vrSalarioContratual;
    }

    /**
     * @return the tipoSalarioContratual
     */
    public String getTipoSalarioContratual() {
        return tipoSalarioContratual;
    }

    /**
     * @param tipoSalarioContratual the tipoSalarioContratual to set
     */
    public void setTipoSalarioContratual(String tipoSalarioContratual) {
        this.tipoSalarioContratual = tipoSalarioContratual;
    }

    /**
     * @return the horasSemanais
     */
    public Integer getHorasSemanais() {
        return horasSemanais;
    }

    /**
     * @param horasSemanais the horasSemanais to set
     */
    public void setHorasSemanais(Integer horasSemanais) {
        this.horasSemanais = horasSemanais;
    }

    /**
     * @return the cbo
     */
    public String getCbo() {
        return cbo;
    }

    /**
     * @param cbo the cbo to set
     */
    public void setCbo(String cbo) {
        this.cbo = cbo;
    }

    /**
     * @return the vinculoEmpregaticio
     */
    public String getVinculoEmpregaticio() {
        return vinculoEmpregaticio;
    }

    /**
     * @param vinculoEmpregaticio the vinculoEmpregaticio to set
     */
    public void setVinculoEmpregaticio(String vinculoEmpregaticio) {
        this.vinculoEmpregaticio = vinculoEmpregaticio;
    }

    /**
     * @return the codigoDesligamento
     */
    public String getCodigoDesligamento() {
        return codigoDesligamento;
    }

    /**
     * @param codigoDesligamento the codigoDesligamento to set
     */
    public void setCodigoDesligamento(String codigoDesligamento) {
        this.codigoDesligamento = codigoDesligamento;
    }

    /**
     * @return the dataDesligamento
     */
    public Date getDataDesligamento() {
        return dataDesligamento;
    }

    /**
     * @param dataDesligamento the dataDesligamento to set
     */
    public void setDataDesligamento(Date dataDesligamento) {
        this.dataDesligamento = dataDesligamento;
    }

    /**
     * @return the remuneracaoJaneiro
     */
    public Double getRemuneracaoJaneiro() {
        return remuneracaoJaneiro;
    }

    /**
     * @param remuneracaoJaneiro the remuneracaoJaneiro to set
     */
    public void setRemuneracaoJaneiro(Double remuneracaoJaneiro) {
        this.remuneracaoJaneiro = remuneracaoJaneiro;
    }

    /**
     * @return the remuneracaoFevereiro
     */
    public Double getRemuneracaoFevereiro() {
        return remuneracaoFevereiro;
    }

    /**
     * @param remuneracaoFevereiro the remuneracaoFevereiro to set
     */
    public void setRemuneracaoFevereiro(Double remuneracaoFevereiro) {
        this.remuneracaoFevereiro = remuneracaoFevereiro;
    }

    /**
     * @return the remuneracaoMarco
     */
    public Double getRemuneracaoMarco() {
        return remuneracaoMarco;
    }

    /**
     * @param remuneracaoMarco the remuneracaoMarco to set
     */
    public void setRemuneracaoMarco(Double remuneracaoMarco) {
        this.remuneracaoMarco = remuneracaoMarco;
    }

    /**
     * @return the remuneracaoAbril
     */
    public Double getRemuneracaoAbril() {
        return remuneracaoAbril;
    }

    /**
     * @param remuneracaoAbril the remuneracaoAbril to set
     */
    public void setRemuneracaoAbril(Double remuneracaoAbril) {
        this.remuneracaoAbril = remuneracaoAbril;
    }

    /**
     * @return the remuneracaoMaio
     */
    public Double getRemuneracaoMaio() {
        return remuneracaoMaio;
    }

    /**
     * @param remuneracaoMaio the remuneracaoMaio to set
     */
    public void setRemuneracaoMaio(Double remuneracaoMaio) {
        this.remuneracaoMaio = remuneracaoMaio;
    }

    /**
     * @return the remuneracaoJunho
     */
    public Double getRemuneracaoJunho() {
        return remuneracaoJunho;
    }

    /**
     * @param remuneracaoJunho the remuneracaoJunho to set
     */
    public void setRemuneracaoJunho(Double remuneracaoJunho) {
        this.remuneracaoJunho = remuneracaoJunho;
    }

    /**
     * @return the remuneracaoJulho
     */
    public Double getRemuneracaoJulho() {
        return remuneracaoJulho;
    }

    /**
     * @param remuneracaoJulho the remuneracaoJulho to set
     */
    public void setRemuneracaoJulho(Double remuneracaoJulho) {
        this.remuneracaoJulho = remuneracaoJulho;
    }

    /**
     * @return the remuneracaoAgosto
     */
    public Double getRemuneracaoAgosto() {
        return remuneracaoAgosto;
    }

    /**
     * @param remuneracaoAgosto the remuneracaoAgosto to set
     */
    public void setRemuneracaoAgosto(Double remuneracaoAgosto) {
        this.remuneracaoAgosto = remuneracaoAgosto;
    }

    /**
     * @return the remuneracaoSetembro
     */
    public Double getRemuneracaoSetembro() {
        return remuneracaoSetembro;
    }

    /**
     * @param remuneracaoSetembro the remuneracaoSetembro to set
     */
    public void setRemuneracaoSetembro(Double remuneracaoSetembro) {
        this.remuneracaoSetembro = remuneracaoSetembro;
    }

    /**
     * @return the remuneracaoOutubro
     */
    public Double getRemuneracaoOutubro() {
        return remuneracaoOutubro;
    }

    /**
     * @param remuneracaoOutubro the remuneracaoOutubro to set
     */
    public void setRemuneracaoOutubro(Double remuneracaoOutubro) {
        this.remuneracaoOutubro = remuneracaoOutubro;
    }

    /**
     * @return the remuneracaoNovembro
     */
    public Double getRemuneracaoNovembro() {
        return remuneracaoNovembro;
    }

    /**
     * @param remuneracaoNovembro the remuneracaoNovembro to set
     */
    public void setRemuneracaoNovembro(Double remuneracaoNovembro) {
        this.remuneracaoNovembro = remuneracaoNovembro;
    }

    /**
     * @return the remuneracaoDezembro
     */
    public Double getRemuneracaoDezembro() {
        return remuneracaoDezembro;
    }

    /**
     * @param remuneracaoDezembro the remuneracaoDezembro to set
     */
    public void setRemuneracaoDezembro(Double remuneracaoDezembro) {
        this.remuneracaoDezembro = remuneracaoDezembro;
    }

    /**
     * @return the remuneracao13SalarioAdiantamento
     */
    public Double getRemuneracao13SalarioAdiantamento() {
        return remuneracao13SalarioAdiantamento;
    }

    /**
     * @param remuneracao13SalarioAdiantamento the remuneracao13SalarioAdiantamento to set
     */
    public void setRemuneracao13SalarioAdiantamento(Double remuneracao13SalarioAdiantamento) {
        this.remuneracao13SalarioAdiantamento = remuneracao13SalarioAdiantamento;
    }

    /**
     * @return the mes13SalarioAdiantamento
     */
    public Short getMes13SalarioAdiantamento() {
        return mes13SalarioAdiantamento;
    }

    /**
     * @param mes13SalarioAdiantamento the mes13SalarioAdiantamento to set
     */
    public void setMes13SalarioAdiantamento(Short mes13SalarioAdiantamento) {
        this.mes13SalarioAdiantamento = mes13SalarioAdiantamento;
    }

    /**
     * @return the remuneracao13SalarioFinal
     */
    public Double getRemuneracao13SalarioFinal() {
        return remuneracao13SalarioFinal;
    }

    /**
     * @param remuneracao13SalarioFinal the remuneracao13SalarioFinal to set
     */
    public void setRemuneracao13SalarioFinal(Double remuneracao13SalarioFinal) {
        this.remuneracao13SalarioFinal = remuneracao13SalarioFinal;
    }

    /**
     * @return the mes13SalarioFinal
     */
    public Short getMes13SalarioFinal() {
        return mes13SalarioFinal;
    }

    /**
     * @param mes13SalarioFinal the mes13SalarioFinal to set
     */
    public void setMes13SalarioFinal(Short mes13SalarioFinal) {
        this.mes13SalarioFinal = mes13SalarioFinal;
    }

    /**
     * @return the racaCor
     */
    public String getRacaCor() {
        return racaCor;
    }

    /**
     * @param racaCor the racaCor to set
     */
    public void setRacaCor(String racaCor) {
        this.racaCor = racaCor;
    }

    /**
     * @return the indicadorDeficiencia
     */
    public Short getIndicadorDeficiencia() {
        return indicadorDeficiencia;
    }

    /**
     * @param indicadorDeficiencia the indicadorDeficiencia to set
     */
    public void setIndicadorDeficiencia(Short indicadorDeficiencia) {
        this.indicadorDeficiencia = indicadorDeficiencia;
    }

    /**
     * @return the tipoDeficiencia
     */
    public String getTipoDeficiencia() {
        return tipoDeficiencia;
    }

    /**
     * @param tipoDeficiencia the tipoDeficiencia to set
     */
    public void setTipoDeficiencia(String tipoDeficiencia) {
        this.tipoDeficiencia = tipoDeficiencia;
    }

    /**
     * @return the alvaraJudicial
     */
    public Short getAlvaraJudicial() {
        return alvaraJudicial;
    }

    /**
     * @param alvaraJudicial the alvaraJudicial to set
     */
    public void setAlvaraJudicial(Short alvaraJudicial) {
        this.alvaraJudicial = alvaraJudicial;
    }

    /**
     * @return the avisoPrevioIndenizado
     */
    public Double getAvisoPrevioIndenizado() {
        return avisoPrevioIndenizado;
    }

    /**
     * @param avisoPrevioIndenizado the avisoPrevioIndenizado to set
     */
    public void setAvisoPrevioIndenizado(Double avisoPrevioIndenizado) {
        this.avisoPrevioIndenizado = avisoPrevioIndenizado;
    }

    /**
     * @return the sexo
     */
    public Short getSexo() {
        return sexo;
    }

    /**
     * @param sexo the sexo to set
     */
    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    /**
     * @return the motivoAfastamento1
     */
    public String getMotivoAfastamento1() {
        return motivoAfastamento1;
    }

    /**
     * @param motivoAfastamento1 the motivoAfastamento1 to set
     */
    public void setMotivoAfastamento1(String motivoAfastamento1) {
        this.motivoAfastamento1 = motivoAfastamento1;
    }

    /**
     * @return the dataInicioAfastamento1
     */
    public Date getDataInicioAfastamento1() {
        return dataInicioAfastamento1;
    }

    /**
     * @param dataInicioAfastamento1 the dataInicioAfastamento1 to set
     */
    public void setDataInicioAfastamento1(Date dataInicioAfastamento1) {
        this.dataInicioAfastamento1 = dataInicioAfastamento1;
    }

    /**
     * @return the dataFinalAfastamento1
     */
    public Date getDataFinalAfastamento1() {
        return dataFinalAfastamento1;
    }

    /**
     * @param dataFinalAfastamento1 the dataFinalAfastamento1 to set
     */
    public void setDataFinalAfastamento1(Date dataFinalAfastamento1) {
        this.dataFinalAfastamento1 = dataFinalAfastamento1;
    }

    /**
     * @return the motivoAfastamento2
     */
    public String getMotivoAfastamento2() {
        return motivoAfastamento2;
    }

    /**
     * @param motivoAfastamento2 the motivoAfastamento2 to set
     */
    public void setMotivoAfastamento2(String motivoAfastamento2) {
        this.motivoAfastamento2 = motivoAfastamento2;
    }

    /**
     * @return the dataInicioAfastamento2
     */
    public Date getDataInicioAfastamento2() {
        return dataInicioAfastamento2;
    }

    /**
     * @param dataInicioAfastamento2 the dataInicioAfastamento2 to set
     */
    public void setDataInicioAfastamento2(Date dataInicioAfastamento2) {
        this.dataInicioAfastamento2 = dataInicioAfastamento2;
    }

    /**
     * @return the dataFinalAfastamento2
     */
    public Date getDataFinalAfastamento2() {
        return dataFinalAfastamento2;
    }

    /**
     * @param dataFinalAfastamento2 the dataFinalAfastamento2 to set
     */
    public void setDataFinalAfastamento2(Date dataFinalAfastamento2) {
        this.dataFinalAfastamento2 = dataFinalAfastamento2;
    }

    /**
     * @return the motivoAfastamento3
     */
    public String getMotivoAfastamento3() {
        return motivoAfastamento3;
    }

    /**
     * @param motivoAfastamento3 the motivoAfastamento3 to set
     */
    public void setMotivoAfastamento3(String motivoAfastamento3) {
        this.motivoAfastamento3 = motivoAfastamento3;
    }

    /**
     * @return the dataInicioAfastamento3
     */
    public Date getDataInicioAfastamento3() {
        return dataInicioAfastamento3;
    }

    /**
     * @param dataInicioAfastamento3 the dataInicioAfastamento3 to set
     */
    public void setDataInicioAfastamento3(Date dataInicioAfastamento3) {
        this.dataInicioAfastamento3 = dataInicioAfastamento3;
    }

    /**
     * @return the dataFinalAfastamento3
     */
    public Date getDataFinalAfastamento3() {
        return dataFinalAfastamento3;
    }

    /**
     * @param dataFinalAfastamento3 the dataFinalAfastamento3 to set
     */
    public void setDataFinalAfastamento3(Date dataFinalAfastamento3) {
        this.dataFinalAfastamento3 = dataFinalAfastamento3;
    }

    /**
     * @return the qtdeDiasAfastamento
     */
    public Double getQtdeDiasAfastamento() {
        return qtdeDiasAfastamento;
    }

    /**
     * @param qtdeDiasAfastamento the qtdeDiasAfastamento to set
     */
    public void setQtdeDiasAfastamento(Double qtdeDiasAfastamento) {
        this.qtdeDiasAfastamento = qtdeDiasAfastamento;
    }

    /**
     * @return the vrFeriasIndenizadas
     */
    public Double getVrFeriasIndenizadas() {
        return vrFeriasIndenizadas;
    }

    /**
     * @param vrFeriasIndenizadas the vrFeriasIndenizadas to set
     */
    public void setVrFeriasIndenizadas(Double vrFeriasIndenizadas) {
        this.vrFeriasIndenizadas = vrFeriasIndenizadas;
    }

    /**
     * @return the vrBancoHoras
     */
    public Double getVrBancoHoras() {
        return vrBancoHoras;
    }

    /**
     * @param vrBancoHoras the vrBancoHoras to set
     */
    public void setVrBancoHoras(Double vrBancoHoras) {
        this.vrBancoHoras = vrBancoHoras;
    }

    /**
     * @return the qtdeMesesBancoHoras
     */
    public Double getQtdeMesesBancoHoras() {
        return qtdeMesesBancoHoras;
    }

    /**
     * @param qtdeMesesBancoHoras the qtdeMesesBancoHoras to set
     */
    public void setQtdeMesesBancoHoras(Double qtdeMesesBancoHoras) {
        this.qtdeMesesBancoHoras = qtdeMesesBancoHoras;
    }

    /**
     * @return the vrDissidioColetivo
     */
    public Double getVrDissidioColetivo() {
        return vrDissidioColetivo;
    }

    /**
     * @param vrDissidioColetivo the vrDissidioColetivo to set
     */
    public void setVrDissidioColetivo(Double vrDissidioColetivo) {
        this.vrDissidioColetivo = vrDissidioColetivo;
    }

    /**
     * @return the qtdeMesesDissidioColetivo
     */
    public Double getQtdeMesesDissidioColetivo() {
        return qtdeMesesDissidioColetivo;
    }

    /**
     * @param qtdeMesesDissidioColetivo the qtdeMesesDissidioColetivo to set
     */
    public void setQtdeMesesDissidioColetivo(Double qtdeMesesDissidioColetivo) {
        this.qtdeMesesDissidioColetivo = qtdeMesesDissidioColetivo;
    }

    /**
     * @return the vrGratificacoes
     */
    public Double getVrGratificacoes() {
        return vrGratificacoes;
    }

    /**
     * @param vrGratificacoes the vrGratificacoes to set
     */
    public void setVrGratificacoes(Double vrGratificacoes) {
        this.vrGratificacoes = vrGratificacoes;
    }

    /**
     * @return the qtdeMesesGratificacoes
     */
    public Double getQtdeMesesGratificacoes() {
        return qtdeMesesGratificacoes;
    }

    /**
     * @param qtdeMesesGratificacoes the qtdeMesesGratificacoes to set
     */
    public void setQtdeMesesGratificacoes(Double qtdeMesesGratificacoes) {
        this.qtdeMesesGratificacoes = qtdeMesesGratificacoes;
    }

    /**
     * @return the vrMultaPorRescisao
     */
    public Double getVrMultaPorRescisao() {
        return vrMultaPorRescisao;
    }

    /**
     * @param vrMultaPorRescisao the vrMultaPorRescisao to set
     */
    public void setVrMultaPorRescisao(Double vrMultaPorRescisao) {
        this.vrMultaPorRescisao = vrMultaPorRescisao;
    }

    /**
     * @return the cnpjContribAssociativa1
     */
    public String getCnpjContribAssociativa1() {
        return cnpjContribAssociativa1;
    }

    /**
     * @param cnpjContribAssociativa1 the cnpjContribAssociativa1 to set
     */
    public void setCnpjContribAssociativa1(String cnpjContribAssociativa1) {
        this.cnpjContribAssociativa1 = cnpjContribAssociativa1;
    }

    /**
     * @return the vrContribAssociativa1
     */
    public Double getVrContribAssociativa1() {
        return vrContribAssociativa1;
    }

    /**
     * @param vrContribAssociativa1 the vrContribAssociativa1 to set
     */
    public void setVrContribAssociativa1(Double vrContribAssociativa1) {
        this.vrContribAssociativa1 = vrContribAssociativa1;
    }

    /**
     * @return the cnpjContribAssociativa2
     */
    public String getCnpjContribAssociativa2() {
        return cnpjContribAssociativa2;
    }

    /**
     * @param cnpjContribAssociativa2 the cnpjContribAssociativa2 to set
     */
    public void setCnpjContribAssociativa2(String cnpjContribAssociativa2) {
        this.cnpjContribAssociativa2 = cnpjContribAssociativa2;
    }

    /**
     * @return the vrContribAssociativa2
     */
    public Double getVrContribAssociativa2() {
        return vrContribAssociativa2;
    }

    /**
     * @param vrContribAssociativa2 the vrContribAssociativa2 to set
     */
    public void setVrContribAssociativa2(Double vrContribAssociativa2) {
        this.vrContribAssociativa2 = vrContribAssociativa2;
    }

    /**
     * @return the cnpjContribSindical
     */
    public String getCnpjContribSindical() {
        return cnpjContribSindical;
    }

    /**
     * @param cnpjContribSindical the cnpjContribSindical to set
     */
    public void setCnpjContribSindical(String cnpjContribSindical) {
        this.cnpjContribSindical = cnpjContribSindical;
    }

    /**
     * @return the vrContribSindical
     */
    public Double getVrContribSindical() {
        return vrContribSindical;
    }

    /**
     * @param vrContribSindical the vrContribSindical to set
     */
    public void setVrContribSindical(Double vrContribSindical) {
        this.vrContribSindical = vrContribSindical;
    }

    /**
     * @return the cnpjContribAssistencial
     */
    public String getCnpjContribAssistencial() {
        return cnpjContribAssistencial;
    }

    /**
     * @param cnpjContribAssistencial the cnpjContribAssistencial to set
     */
    public void setCnpjContribAssistencial(String cnpjContribAssistencial) {
        this.cnpjContribAssistencial = cnpjContribAssistencial;
    }

    /**
     * @return the vrContribAssistencial
     */
    public Double getVrContribAssistencial() {
        return vrContribAssistencial;
    }

    /**
     * @param vrContribAssistencial the vrContribAssistencial to set
     */
    public void setVrContribAssistencial(Double vrContribAssistencial) {
        this.vrContribAssistencial = vrContribAssistencial;
    }

    /**
     * @return the cnpjContribConfederativa
     */
    public String getCnpjContribConfederativa() {
        return cnpjContribConfederativa;
    }

    /**
     * @param cnpjContribConfederativa the cnpjContribConfederativa to set
     */
    public void setCnpjContribConfederativa(String cnpjContribConfederativa) {
        this.cnpjContribConfederativa = cnpjContribConfederativa;
    }

    /**
     * @return the vrContribConfederativa
     */
    public Double getVrContribConfederativa() {
        return vrContribConfederativa;
    }

    /**
     * @param vrContribConfederativa the vrContribConfederativa to set
     */
    public void setVrContribConfederativa(Double vrContribConfederativa) {
        this.vrContribConfederativa = vrContribConfederativa;
    }

    /**
     * @return the codMunicipio
     */
    public String getCodMunicipio() {
        return codMunicipio;
    }

    /**
     * @param codMunicipio the codMunicipio to set
     */
    public void setCodMunicipio(String codMunicipio) {
        this.codMunicipio = codMunicipio;
    }

    /**
     * @return the horasExtrasJaneiro
     */
    public Double getHorasExtrasJaneiro() {
        return horasExtrasJaneiro;
    }

    /**
     * @param horasExtrasJaneiro the horasExtrasJaneiro to set
     */
    public void setHorasExtrasJaneiro(Double horasExtrasJaneiro) {
        this.horasExtrasJaneiro = horasExtrasJaneiro;
    }

    /**
     * @return the horasExtrasFevereiro
     */
    public Double getHorasExtrasFevereiro() {
        return horasExtrasFevereiro;
    }

    /**
     * @param horasExtrasFevereiro the horasExtrasFevereiro to set
     */
    public void setHorasExtrasFevereiro(Double horasExtrasFevereiro) {
        this.horasExtrasFevereiro = horasExtrasFevereiro;
    }

    /**
     * @return the horasExtrasMarco
     */
    public Double getHorasExtrasMarco() {
        return horasExtrasMarco;
    }

    /**
     * @param horasExtrasMarco the horasExtrasMarco to set
     */
    public void setHorasExtrasMarco(Double horasExtrasMarco) {
        this.horasExtrasMarco = horasExtrasMarco;
    }

    /**
     * @return the horasExtrasAbril
     */
    public Double getHorasExtrasAbril() {
        return horasExtrasAbril;
    }

    /**
     * @param horasExtrasAbril the horasExtrasAbril to set
     */
    public void setHorasExtrasAbril(Double horasExtrasAbril) {
        this.horasExtrasAbril = horasExtrasAbril;
    }

    /**
     * @return the horasExtrasMaio
     */
    public Double getHorasExtrasMaio() {
        return horasExtrasMaio;
    }

    /**
     * @param horasExtrasMaio the horasExtrasMaio to set
     */
    public void setHorasExtrasMaio(Double horasExtrasMaio) {
        this.horasExtrasMaio = horasExtrasMaio;
    }

    /**
     * @return the horasExtrasJunho
     */
    public Double getHorasExtrasJunho() {
        return horasExtrasJunho;
    }

    /**
     * @param horasExtrasJunho the horasExtrasJunho to set
     */
    public void setHorasExtrasJunho(Double horasExtrasJunho) {
        this.horasExtrasJunho = horasExtrasJunho;
    }

    /**
     * @return the horasExtrasJulho
     */
    public Double getHorasExtrasJulho() {
        return horasExtrasJulho;
    }

    /**
     * @param horasExtrasJulho the horasExtrasJulho to set
     */
    public void setHorasExtrasJulho(Double horasExtrasJulho) {
        this.horasExtrasJulho = horasExtrasJulho;
    }

    /**
     * @return the horasExtrasAgosto
     */
    public Double getHorasExtrasAgosto() {
        return horasExtrasAgosto;
    }

    /**
     * @param horasExtrasAgosto the horasExtrasAgosto to set
     */
    public void setHorasExtrasAgosto(Double horasExtrasAgosto) {
        this.horasExtrasAgosto = horasExtrasAgosto;
    }

    /**
     * @return the horasExtrasSetembro
     */
    public Double getHorasExtrasSetembro() {
        return horasExtrasSetembro;
    }

    /**
     * @param horasExtrasSetembro the horasExtrasSetembro to set
     */
    public void setHorasExtrasSetembro(Double horasExtrasSetembro) {
        this.horasExtrasSetembro = horasExtrasSetembro;
    }

    /**
     * @return the horasExtrasOutubro
     */
    public Double getHorasExtrasOutubro() {
        return horasExtrasOutubro;
    }

    /**
     * @param horasExtrasOutubro the horasExtrasOutubro to set
     */
    public void setHorasExtrasOutubro(Double horasExtrasOutubro) {
        this.horasExtrasOutubro = horasExtrasOutubro;
    }

    /**
     * @return the horasExtrasNovembro
     */
    public Double getHorasExtrasNovembro() {
        return horasExtrasNovembro;
    }

    /**
     * @param horasExtrasNovembro the horasExtrasNovembro to set
     */
    public void setHorasExtrasNovembro(Double horasExtrasNovembro) {
        this.horasExtrasNovembro = horasExtrasNovembro;
    }

    /**
     * @return the horasExtrasDezembro
     */
    public Double getHorasExtrasDezembro() {
        return horasExtrasDezembro;
    }

    /**
     * @param horasExtrasDezembro the horasExtrasDezembro to set
     */
    public void setHorasExtrasDezembro(Double horasExtrasDezembro) {
        this.horasExtrasDezembro = horasExtrasDezembro;
    }

    /**
     * @return the empregadoFiliadoSindicato
     */
    public Short getEmpregadoFiliadoSindicato() {
        return empregadoFiliadoSindicato;
    }

    /**
     * @param empregadoFiliadoSindicato the empregadoFiliadoSindicato to set
     */
    public void setEmpregadoFiliadoSindicato(Short empregadoFiliadoSindicato) {
        this.empregadoFiliadoSindicato = empregadoFiliadoSindicato;
    }

    /**
     * @return the idColaborador
     */
    public Long getIdColaborador() {
        return idColaborador;
    }

    /**
     * @param idColaborador the idColaborador to set
     */
    public void setIdColaborador(Long idColaborador) {
        this.idColaborador = idColaborador;
    }

    /**
     * @return the tipoAdmissao
     */
    public String getTipoAdmissao() {
        return tipoAdmissao;
    }

    /**
     * @param tipoAdmissao the tipoAdmissao to set
     */
    public void setTipoAdmissao(String tipoAdmissao) {
        this.tipoAdmissao = tipoAdmissao;
    }

    /**
     * Builds a label from the id and the name joined by "-". Either part may print as "null". For
     * example, an instance with only nome set to "Ana" prints "null-Ana".
     */
    @Override
    public String toString() {
        // Goes through the getters rather than the fields. An override of getIdColaborador or
        // getNome in a subclass therefore changes this text too.
        return getIdColaborador() + "-" + getNome();
    }

	/**
	 * The indicator accessors below follow the same pass-through pattern. They have no defaults
	 * and store null or any Short unchanged.
	 */
	public Short getIndicadorVinculoAprendizGravida() {
		return indicadorVinculoAprendizGravida;
	}

	public void setIndicadorVinculoAprendizGravida(Short indicadorVinculoAprendizGravida) {
		this.indicadorVinculoAprendizGravida = indicadorVinculoAprendizGravida;
	}

	public Short getIndicadorTrabalhoParcial() {
		return indicadorTrabalhoParcial;
	}

	public void setIndicadorTrabalhoParcial(Short indicadorTrabalhoParcial) {
		this.indicadorTrabalhoParcial = indicadorTrabalhoParcial;
	}

	public Short getIndicadorTeletrabalho() {
		return indicadorTeletrabalho;
	}

	public void setIndicadorTeletrabalho(Short indicadorTeletrabalho) {
		this.indicadorTeletrabalho = indicadorTeletrabalho;
	}

	public Short getIndicadorTrabalhoIntermitente() {
		return indicadorTrabalhoIntermitente;
	}

	public void setIndicadorTrabalhoIntermitente(Short indicadorTrabalhoIntermitente) {
		this.indicadorTrabalhoIntermitente = indicadorTrabalhoIntermitente;
	}

	public String getCampoUsoEmpresa() {
		return campoUsoEmpresa;
	}

	/**
	 * The value is stored as given, with no trimming or length limit applied here.
	 */
	public void setCampoUsoEmpresa(String campoUsoEmpresa) {
		this.campoUsoEmpresa = campoUsoEmpresa;
	}

}
