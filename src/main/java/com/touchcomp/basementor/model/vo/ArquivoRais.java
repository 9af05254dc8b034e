/*
 * Maps table ARQUIVO_RAIS to a JPA entity that holds, for one EmpresaRh and one base year, a set
 * of Short indicators, Double counts and percentages, several dates, and four contribution kinds,
 * each made of a Pessoa reference plus a Double amount. Every Pessoa link and the EmpresaRh are
 * lazy many-to-one foreign keys, so loading a row does not load those records. The class does no
 * calculation: callers fill the fields and the JPA provider writes them as they stand. Identity
 * and hashing depend only on the sequence id, and a timestamp version column detects concurrent
 * updates.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ARQUIVO_RAIS")
public class ArquivoRais implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert (allocationSize 1), so ids follow GEN_ARQUIVO_RAIS
     * directly, with no block preallocated in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVO_RAIS")
    @SequenceGenerator(name = "GEN_ARQUIVO_RAIS", sequenceName = "GEN_ARQUIVO_RAIS", allocationSize = 1)
    @Column(name = "ID_ARQUIVO_RAIS")
    private Long identificador;

    /**
     * Stored as a plain Long with no range check, so any value, including null, is saved as given.
     */
    private Long anoBase;

    /**
     * Each of the four contribution kinds pairs a lazily loaded Pessoa, kept in its own foreign
     * key column, with a separate Double amount further down. Nothing in this class keeps a
     * reference and its amount in step, so one can be set without the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRIBUICAO_ASSISTENCIAL")
    private Pessoa contribuicaoAssistencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRIBUICAO_ASSOCIATIVA")
    private com.touchcomp.basementor.model.vo.Pessoa contribuicaoAssociativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRIBUICAO_CONFEDERATIVA")
    private com.touchcomp.basementor.model.vo.Pessoa contribuicaoConfederativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRIBUICAO_SINDICAL")
    private com.touchcomp.basementor.model.vo.Pessoa contribuicaoSindical;

    /**
     * The provider checks and replaces this timestamp on every update. Saving a detached copy that
     * holds an older timestamp therefore fails instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-only fields below, which drop the time
     * of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEncerramentoAtividades;

    @Temporal(TemporalType.DATE)
    private Date dataRetificacao;

    /**
     * This class gives these Short codes no meaning and accepts any value or null.
     */
    private Short empresaFiliadaSindicato;

    /**
     * Joined through ID_EMPRESA_RH. The annotations sit on fields, so the attribute name is the
     * field name, and JPQL paths must use empresaRH, not empresaRh.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_RH")
    private EmpresaRh empresaRH;

    /**
     * A further lazy Pessoa reference, in column ID_ESTAB_CENTR_CONTRIB_SINDICAL, independent of
     * contribuicaoSindical above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESTAB_CENTR_CONTRIB_SINDICAL")
    private com.touchcomp.basementor.model.vo.Pessoa estabCentralizadorContribSindical;

    private Short indicadorAtividadeAnoBase;

    /**
     * The column name is given explicitly, so renaming the field in Java leaves the database
     * column INDICADOR_ENCER_ATIVIDADES unchanged.
     */
    @Column(name = "INDICADOR_ENCER_ATIVIDADES")
    private Short indicadorEncerramentoAtividades;

    private Short indicadorPAT;

    private Short indicadorRetificacao;

    /**
     * length 100 sets the size of a generated VARCHAR column; this class does not check the length
     * of the values it is given.
     */
    @Column(length = 100)
    private String nrCreaRetificado;

    /**
     * The worker counts are held as Double, so a count of 12 is stored and read back as 12.0.
     */
    private Double nrTrabalhadoresAbaixo5Sal;

    private Double nrTrabalhadoresAcima5Sal;

    /**
     * The percentage fields accept any Double; this class does not require them to add up to 100
     * or to stay within 0 to 100.
     */
    private Double porcentagemAdminCozinhas;

    /**
     * The explicit column PORC_ALIMENTACAO_CONVENIO is shorter than the field name, but JPQL
     * queries still use porcentagemAlimentacaoConvenio.
     */
    @Column(name = "PORC_ALIMENTACAO_CONVENIO")
    private Double porcentagemAlimentacaoConvenio;

    private Double porcentagemCestaAlimento;

    private Double porcentagemRefeicaoConvenio;

    private Double porcentagemRefeicaoTransp;

    private Double porcentagemServicoProprio;

    /**
     * Lazy reference to a Pessoa; reading it outside an open persistence context may fail because
     * the proxy cannot load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESPONSAVEL")
    private com.touchcomp.basementor.model.vo.Pessoa responsavel;

    /**
     * tipoRais and tipoSistemaControlePonto are Short values with no validation here; null is
     * allowed and persisted as NULL.
     */
    private Short tipoRais;

    private Short tipoSistemaControlePonto;

    /**
     * The amount that goes with contribuicaoAssistencial. Each of the four amount fields maps to
     * its own column and may be null.
     */
    private Double valorContribuicaoAssistencial;

    private Double valorContribuicaoAssociativa;

    /**
     * The explicit column VALOR_CONTRIB_CONFEDERATIVA overrides the name that would otherwise come
     * from the field.
     */
    @Column(name = "VALOR_CONTRIB_CONFEDERATIVA")
    private Double valorContribuicaoConfederativa;

    private Double valorContribuicaoSindical;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAnoBase() {
        return anoBase;
    }

    public void setAnoBase(Long anoBase) {
        this.anoBase = anoBase;
    }

    public Pessoa getContribuicaoAssistencial() {
        return contribuicaoAssistencial;
    }

    public void setContribuicaoAssistencial(Pessoa contribuicaoAssistencial) {
        this.contribuicaoAssistencial = contribuicaoAssistencial;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getContribuicaoAssociativa() {
        return contribuicaoAssociativa;
    }

    public void setContribuicaoAssociativa(com.touchcomp.basementor.model.vo.Pessoa contribuicaoAssociativa) {
        this.contribuicaoAssociativa = contribuicaoAssociativa;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getContribuicaoConfederativa() {
        return contribuicaoConfederativa;
    }

    public void setContribuicaoConfederativa(com.touchcomp.basementor.model.vo.Pessoa contribuicaoConfederativa) {
        this.contribuicaoConfederativa = contribuicaoConfederativa;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getContribuicaoSindical() {
        return contribuicaoSindical;
    }

    public void setContribuicaoSindical(com.touchcomp.basementor.model.vo.Pessoa contribuicaoSindical) {
        this.contribuicaoSindical = contribuicaoSindical;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEncerramentoAtividades() {
        return dataEncerramentoAtividades;
    }

    public void setDataEncerramentoAtividades(Date dataEncerramentoAtividades) {
        this.dataEncerramentoAtividades = dataEncerramentoAtividades;
    }

    public Date getDataRetificacao() {
        return dataRetificacao;
    }

    public void setDataRetificacao(Date dataRetificacao) {
        this.dataRetificacao = dataRetificacao;
    }

    public Short getEmpresaFiliadaSindicato() {
        return empresaFiliadaSindicato;
    }

    public void setEmpresaFiliadaSindicato(Short empresaFiliadaSindicato) {
        this.empresaFiliadaSindicato = empresaFiliadaSindicato;
    }

    public EmpresaRh getEmpresaRH() {
        return empresaRH;
    }

    public void setEmpresaRH(EmpresaRh empresaRH) {
        this.empresaRH = empresaRH;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getEstabCentralizadorContribSindical() {
        return estabCentralizadorContribSindical;
    }

    public void setEstabCentralizadorContribSindical(com.touchcomp.basementor.model.vo.Pessoa estabCentralizadorContribSindical) {
        this.estabCentralizadorContribSindical = estabCentralizadorContribSindical;
    }

    public Short getIndicadorAtividadeAnoBase() {
        return indicadorAtividadeAnoBase;
    }

    public void setIndicadorAtividadeAnoBase(Short indicadorAtividadeAnoBase) {
        this.indicadorAtividadeAnoBase = indicadorAtividadeAnoBase;
    }

    public Short getIndicadorEncerramentoAtividades() {
        return indicadorEncerramentoAtividades;
    }

    public void setIndicadorEncerramentoAtividades(Short indicadorEncerramentoAtividades) {
        this.indicadorEncerramentoAtividades = indicadorEncerramentoAtividades;
    }

    public Short getIndicadorPAT() {
        return indicadorPAT;
    }

    public void setIndicadorPAT(Short indicadorPAT) {
        this.indicadorPAT = indicadorPAT;
    }

    public Short getIndicadorRetificacao() {
        return indicadorRetificacao;
    }

    public void setIndicadorRetificacao(Short indicadorRetificacao) {
        this.indicadorRetificacao = indicadorRetificacao;
    }

    public String getNrCreaRetificado() {
        return nrCreaRetificado;
    }

    public void setNrCreaRetificado(String nrCreaRetificado) {
        this.nrCreaRetificado = nrCreaRetificado;
    }

    public Double getNrTrabalhadoresAbaixo5Sal() {
        return nrTrabalhadoresAbaixo5Sal;
    }

    public void setNrTrabalhadoresAbaixo5Sal(Double nrTrabalhadoresAbaixo5Sal) {
        this.nrTrabalhadoresAbaixo5Sal = nrTrabalhadoresAbaixo5Sal;
    }

    public Double getNrTrabalhadoresAcima5Sal() {
        return nrTrabalhadoresAcima5Sal;
    }

    public void setNrTrabalhadoresAcima5Sal(Double nrTrabalhadoresAcima5Sal) {
        this.nrTrabalhadoresAcima5Sal = nrTrabalhadoresAcima5Sal;
    }

    public Double getPorcentagemAdminCozinhas() {
        return porcentagemAdminCozinhas;
    }

    public void setPorcentagemAdminCozinhas(Double porcentagemAdminCozinhas) {
        this.porcentagemAdminCozinhas = porcentagemAdminCozinhas;
    }

    public Double getPorcentagemAlimentacaoConvenio() {
        return porcentagemAlimentacaoConvenio;
    }

    public void setPorcentagemAlimentacaoConvenio(Double porcentagemAlimentacaoConvenio) {
        this.porcentagemAlimentacaoConvenio = porcentagemAlimentacaoConvenio;
    }

    public Double getPorcentagemCestaAlimento() {
        return porcentagemCestaAlimento;
    }

    public void setPorcentagemCestaAlimento(Double porcentagemCestaAlimento) {
        this.porcentagemCestaAlimento = porcentagemCestaAlimento;
    }

    public Double getPorcentagemRefeicaoConvenio() {
        return porcentagemRefeicaoConvenio;
    }

    public void setPorcentagemRefeicaoConvenio(Double porcentagemRefeicaoConvenio) {
        this.porcentagemRefeicaoConvenio = porcentagemRefeicaoConvenio;
    }

    public Double getPorcentagemRefeicaoTransp() {
        return porcentagemRefeicaoTransp;
    }

    public void setPorcentagemRefeicaoTransp(Double porcentagemRefeicaoTransp) {
        this.porcentagemRefeicaoTransp = porcentagemRefeicaoTransp;
    }

    public Double getPorcentagemServicoProprio() {
        return porcentagemServicoProprio;
    }

    public void setPorcentagemServicoProprio(Double porcentagemServicoProprio) {
        this.porcentagemServicoProprio = porcentagemServicoProprio;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(com.touchcomp.basementor.model.vo.Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    public Short getTipoRais() {
        return tipoRais;
    }

    public void setTipoRais(Short tipoRais) {
        this.tipoRais = tipoRais;
    }

    public Short getTipoSistemaControlePonto() {
        return tipoSistemaControlePonto;
    }

    public void setTipoSistemaControlePonto(Short tipoSistemaControlePonto) {
        this.tipoSistemaControlePonto = tipoSistemaControlePonto;
    }

    public Double getValorContribuicaoAssistencial() {
        return valorContribuicaoAssistencial;
    }

    public void setValorContribuicaoAssistencial(Double valorContribuicaoAssistencial) {
        this.valorContribuicaoAssistencial = valorContribuicaoAssistencial;
    }

    public Double getValorContribuicaoAssociativa() {
        return valorContribuicaoAssociativa;
    }

    public void setValorContribuicaoAssociativa(Double valorContribuicaoAssociativa) {
        this.valorContribuicaoAssociativa = valorContribuicaoAssociativa;
    }

    public Double getValorContribuicaoConfederativa() {
        return valorContribuicaoConfederativa;
    }

    public void setValorContribuicaoConfederativa(Double valorContribuicaoConfederativa) {
        this.valorContribuicaoConfederativa = valorContribuicaoConfederativa;
    }

    public Double getValorContribuicaoSindical() {
        return valorContribuicaoSindical;
    }

    public void setValorContribuicaoSindical(Double valorContribuicaoSindical) {
        this.valorContribuicaoSindical = valorContribuicaoSindical;
    }

    /**
     * Identity is compared first, so an instance equals itself even before it has an id. Otherwise
     * both must be ArquivoRais (or a subclass, such as a lazy proxy) and share a non-null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArquivoRais) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivoRais) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null. After persisting assigns, say, id 7, the result becomes 7,
     * so the hash of a stored instance changes across its first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
