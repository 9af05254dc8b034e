/*
 * Maps LEAD_TIME_FORN_PRODUTO, a product entry under a LeadTimeFornecedor holding a GradeCor link,
 * two Short flags, an Integer lead time, three text fields of up to 100 characters and a date. It
 * is the owning side of the parent's leadTimeFornProduto list and in turn owns a list of
 * LeadTimeFornProdutoInfFiscal children through their back-reference. Saving, merging or deleting
 * this entry cascades to those children, and a child removed from the list is deleted. Equality
 * and hashing rest only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "LEAD_TIME_FORN_PRODUTO")
public class LeadTimeFornProduto implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LEAD_TIME_FORN_PRODUTO")
    @SequenceGenerator(name = "GEN_LEAD_TIME_FORN_PRODUTO", sequenceName = "GEN_LEAD_TIME_FORN_PRODUTO", allocationSize = 1)
    @Column(name = "ID_LEAD_TIME_FORN_PRODUTO")
    private Long identificador;

    /**
     * Boxed Short with default column naming; it may be null, so check before unboxing.
     */
    private Short aquisicaoPreferencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    private Short homologado;

    /**
     * Inverse side: each child's leadTimeFornProduto field holds the foreign key and must be set
     * to this entry. orphanRemoval deletes a child dropped from this list on flush.
     */
    @OneToMany(mappedBy = "leadTimeFornProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LeadTimeFornProdutoInfFiscal> infFiscalLeadTime = new ArrayList<>();

    /**
     * Integer, unlike the three leadTime text fields below; null when unset, and unboxing it into
     * an int would then throw NullPointerException.
     */
    private Integer leadTime;

    /**
     * Stored as text of at most 100 characters, not as a number or date.
     */
    @Column(length = 100)
    private String leadTimeEmissao;

    /**
     * Owning side of the parent's leadTimeFornProduto list; this field fills
     * ID_LEAD_TIME_FORNECEDOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LEAD_TIME_FORNECEDOR")
    private LeadTimeFornecedor leadTimeFornecedor;

    @Column(length = 100)
    private String leadTimePrevChegada;

    @Column(length = 100)
    private String leadTimePrevFaturamento;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped on
     * save and a reloaded value reads as midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date ultimaEntrada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getHomologado() {
        return homologado;
    }

    public void setHomologado(Short homologado) {
        this.homologado = homologado;
    }

    public List<LeadTimeFornProdutoInfFiscal> getInfFiscalLeadTime() {
        return infFiscalLeadTime;
    }

    /**
     * Replaces the list reference itself; the elements are not copied.
     */
    public void setInfFiscalLeadTime(List<LeadTimeFornProdutoInfFiscal> infFiscalLeadTime) {
        this.infFiscalLeadTime = infFiscalLeadTime;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public String getLeadTimeEmissao() {
        return leadTimeEmissao;
    }

    public void setLeadTimeEmissao(String leadTimeEmissao) {
        this.leadTimeEmissao = leadTimeEmissao;
    }

    public LeadTimeFornecedor getLeadTimeFornecedor() {
        return leadTimeFornecedor;
    }

    public void setLeadTimeFornecedor(LeadTimeFornecedor leadTimeFornecedor) {
        this.leadTimeFornecedor = leadTimeFornecedor;
    }

    public String getLeadTimePrevChegada() {
        return leadTimePrevChegada;
    }

    public void setLeadTimePrevChegada(String leadTimePrevChegada) {
        this.leadTimePrevChegada = leadTimePrevChegada;
    }

    public String getLeadTimePrevFaturamento() {
        return leadTimePrevFaturamento;
    }

    public void setLeadTimePrevFaturamento(String leadTimePrevFaturamento) {
        this.leadTimePrevFaturamento = leadTimePrevFaturamento;
    }

    public Date getUltimaEntrada() {
        return ultimaEntrada;
    }

    public void setUltimaEntrada(Date ultimaEntrada) {
        this.ultimaEntrada = ultimaEntrada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entry with a null key equals only itself; saved entries match by key.
        if (!(obj instanceof LeadTimeFornProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((LeadTimeFornProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the key is null and changes after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
