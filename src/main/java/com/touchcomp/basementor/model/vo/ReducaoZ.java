/*
 * Maps one row of REDUCAO_Z as a JPA entity. It holds the CRZ and reinicio counters, the first and
 * last COO, ICMS and sales totals, and lazy links to an Empresa, an ImpressoraFiscal, a
 * LoteContabil, two MovimentoBancario rows and two PlanoConta rows. It also owns a list of
 * LivroFiscal rows whose foreign key it writes itself. The to-one links do not cascade, so their
 * targets must already be persistent when this entity is saved, while livrosFiscais is saved and
 * deleted along with it. Optimistic locking runs through the dataAtualizacao version timestamp,
 * and equals and hashCode rest on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "REDUCAO_Z")
public class ReducaoZ implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_REDUCAO_Z (allocationSize 1); it is null until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REDUCAO_Z")
    @SequenceGenerator(name = "GEN_REDUCAO_Z", sequenceName = "GEN_REDUCAO_Z", allocationSize = 1)
    @Column(name = "ID_REDUCAO_Z")
    private Long identificador;

    /**
     * The counters are Long wrappers, null when unset, and the setters store them exactly as
     * given, with no range or order check.
     */
    private Long contadorCRZ;

    private Long contadorReinicio;

    /**
     * The version column is set and compared by the persistence provider on each update. An update
     * from an instance holding an older value fails with an optimistic lock exception. Setting it
     * by hand changes the value that the next update is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time. Nothing in this class fills it, so it stays null unless
     * a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, unlike dataCadastro.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Lazy to-one links like this one may hold an uninitialized reference that is loaded on first
     * access, which needs an open persistence context. None of them cascades, so the target must
     * already be persistent when this entity is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IMPRESSORA_FISCAL")
    private ImpressoraFiscal impressoraFiscal;

    /**
     * There is no mappedBy, so this side owns the link: the ID_REDUCAO_Z column lives in the
     * LivroFiscal table and the provider writes it from this list. Cascade ALL saves new entries
     * with this entity, and orphanRemoval deletes any entry taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_REDUCAO_Z")
    private List<LivroFiscal> livrosFiscais = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * Two separate MovimentoBancario links are kept in different columns, ID_MOV_BANCARIO_CHEQUES
     * here and ID_MOVIMENTO_BANCARIO below. The fully qualified type name below refers to the same
     * class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOV_BANCARIO_CHEQUES")
    private MovimentoBancario movBancarioCheques;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
    private com.touchcomp.basementor.model.vo.MovimentoBancario movimentoBancario;

    /**
     * Custos and Receitas each point to a PlanoConta row through their own column, and they may
     * reference the same row or different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CUSTOS")
    private PlanoConta planoContaCustos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_RECEITAS")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaReceitas;

    private Long primeiroCOO;

    private Long ultimoCOO;

    /**
     * The monetary totals are Double wrappers, null when unset, so arithmetic on them must guard
     * against unboxing a null.
     */
    private Double valorAcrescimoICMS;

    private Double valorCancelamentoICMS;

    private Double valorDescontoICMS;

    private Double valorTotalGeral;

    private Double valorVendaBruta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getContadorCRZ() {
        return contadorCRZ;
    }

    public void setContadorCRZ(Long contadorCRZ) {
        this.contadorCRZ = contadorCRZ;
    }

    public Long getContadorReinicio() {
        return contadorReinicio;
    }

    public void setContadorReinicio(Long contadorReinicio) {
        this.contadorReinicio = contadorReinicio;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
        this.impressoraFiscal = impressoraFiscal;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public MovimentoBancario getMovBancarioCheques() {
        return movBancarioCheques;
    }

    public void setMovBancarioCheques(MovimentoBancario movBancarioCheques) {
        this.movBancarioCheques = movBancarioCheques;
    }

    public com.touchcomp.basementor.model.vo.MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(com.touchcomp.basementor.model.vo.MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public PlanoConta getPlanoContaCustos() {
        return planoContaCustos;
    }

    public void setPlanoContaCustos(PlanoConta planoContaCustos) {
        this.planoContaCustos = planoContaCustos;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaReceitas() {
        return planoContaReceitas;
    }

    public void setPlanoContaReceitas(com.touchcomp.basementor.model.vo.PlanoConta planoContaReceitas) {
        this.planoContaReceitas = planoContaReceitas;
    }

    public Long getPrimeiroCOO() {
        return primeiroCOO;
    }

    public void setPrimeiroCOO(Long primeiroCOO) {
        this.primeiroCOO = primeiroCOO;
    }

    public Long getUltimoCOO() {
        return ultimoCOO;
    }

    public void setUltimoCOO(Long ultimoCOO) {
        this.ultimoCOO = ultimoCOO;
    }

    public Double getValorAcrescimoICMS() {
        return valorAcrescimoICMS;
    }

    public void setValorAcrescimoICMS(Double valorAcrescimoICMS) {
        this.valorAcrescimoICMS = valorAcrescimoICMS;
    }

    public Double getValorCancelamentoICMS() {
        return valorCancelamentoICMS;
    }

    public void setValorCancelamentoICMS(Double valorCancelamentoICMS) {
        this.valorCancelamentoICMS = valorCancelamentoICMS;
    }

    public Double getValorDescontoICMS() {
        return valorDescontoICMS;
    }

    public void setValorDescontoICMS(Double valorDescontoICMS) {
        this.valorDescontoICMS = valorDescontoICMS;
    }

    public Double getValorTotalGeral() {
        return valorTotalGeral;
    }

    public void setValorTotalGeral(Double valorTotalGeral) {
        this.valorTotalGeral = valorTotalGeral;
    }

    public Double getValorVendaBruta() {
        return valorVendaBruta;
    }

    public void setValorVendaBruta(Double valorVendaBruta) {
        this.valorVendaBruta = valorVendaBruta;
    }

    /**
     * Equal only for the same object or the same non-null id, so an unsaved instance equals only
     * itself. A subclass instance with the same id also compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReducaoZ) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReducaoZ) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null id and the id's own hash once one is assigned, so a hash-based collection
     * must not hold an instance across its first persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
