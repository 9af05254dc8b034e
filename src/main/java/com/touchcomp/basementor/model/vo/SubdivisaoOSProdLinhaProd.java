/*
 * Maps a subdivision that belongs to an OrdemServicoProdLinhaProd. It carries closing and forecast
 * dates, planned hours and quantities, two ordering numbers, and lazy links to a LoteFabricacao, a
 * RoteiroProducao, a GradeCor and a GradeFormulaProduto. Its two child lists behave differently.
 * Occupation forecasts cascade, so they are deleted with this row or when removed from their list.
 * Events are only mapped, so they must be saved and deleted on their own. Equality follows the
 * generated identifier, and toString shows the description.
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
@Table(name = "SUBDI_OS_PROD_LINHA_PROD")
public class SubdivisaoOSProdLinhaProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUBDI_OS_PROD_LINHA_PROD")
    @SequenceGenerator(name = "GEN_SUBDI_OS_PROD_LINHA_PROD", sequenceName = "GEN_SUBDI_OS_PROD_LINHA_PROD", allocationSize = 1)
    @Column(name = "ID_SUBDI_OS_PROD_LINHA_PROD")
    private Long identificador;

    @Column(length = 100)
    private String contQualidadeProdSubOS;

    /**
     * This and dataPrevisao are DATE columns, so only the day is stored and any time of day on the
     * Date set here is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisao;

    @Column(length = 250)
    private String descricao;

    /**
     * No cascade is declared, so persisting, merging or removing this subdivision does not touch
     * the events. Each event's own subdivisaoOSProd reference is what links it to this row.
     */
    @OneToMany(mappedBy = "subdivisaoOSProd")
    private List<EventoOsProducaoLinhaProd> eventosOs = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * A nullable wrapper, so null means no value was given, which is not the same as zero hours.
     */
    private Double horasPrevistas;

    /**
     * An Integer rather than a Short or boolean. Callers choose its values and nothing here checks
     * them.
     */
    private Integer infLoteFabricaoEvt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Two separate Short orderings are kept. A Short holds at most 32767, and nothing here checks
     * either value.
     */
    private Short nrOrdem;

    private Short nrOrdemCronograma;

    /**
     * With orphanRemoval, removing an occupation from this list deletes its row at flush. A new
     * occupation is linked only once its subdivisaoOsLinProd points to this object, since that
     * side owns the foreign key.
     */
    @OneToMany(mappedBy = "subdivisaoOsLinProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PrevOcupCelulaProdutiva> ocupacoesCelulaProd = new ArrayList<>();

    /**
     * The parent order is loaded lazily, so reading its fields after the loading persistence
     * context closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVI_PROD_LINHA_PROD")
    private OrdemServicoProdLinhaProd ordemServicoProdLinhaProd;

    /**
     * Two quantities are kept side by side, and nothing in this class derives one from the other.
     */
    private Double quantidadePrevista;

    private Double quantidadeRefPrevProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getContQualidadeProdSubOS() {
        return contQualidadeProdSubOS;
    }

    public void setContQualidadeProdSubOS(String contQualidadeProdSubOS) {
        this.contQualidadeProdSubOS = contQualidadeProdSubOS;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<EventoOsProducaoLinhaProd> getEventosOs() {
        return eventosOs;
    }

    public void setEventosOs(List<EventoOsProducaoLinhaProd> eventosOs) {
        this.eventosOs = eventosOs;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Double getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Double horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }

    public Integer getInfLoteFabricaoEvt() {
        return infLoteFabricaoEvt;
    }

    public void setInfLoteFabricaoEvt(Integer infLoteFabricaoEvt) {
        this.infLoteFabricaoEvt = infLoteFabricaoEvt;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public Short getNrOrdemCronograma() {
        return nrOrdemCronograma;
    }

    public void setNrOrdemCronograma(Short nrOrdemCronograma) {
        this.nrOrdemCronograma = nrOrdemCronograma;
    }

    public List<PrevOcupCelulaProdutiva> getOcupacoesCelulaProd() {
        return ocupacoesCelulaProd;
    }

    public void setOcupacoesCelulaProd(List<PrevOcupCelulaProdutiva> ocupacoesCelulaProd) {
        this.ocupacoesCelulaProd = ocupacoesCelulaProd;
    }

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinhaProd() {
        return ordemServicoProdLinhaProd;
    }

    public void setOrdemServicoProdLinhaProd(OrdemServicoProdLinhaProd ordemServicoProdLinhaProd) {
        this.ordemServicoProdLinhaProd = ordemServicoProdLinhaProd;
    }

    public Double getQuantidadePrevista() {
        return quantidadePrevista;
    }

    public void setQuantidadePrevista(Double quantidadePrevista) {
        this.quantidadePrevista = quantidadePrevista;
    }

    public Double getQuantidadeRefPrevProd() {
        return quantidadeRefPrevProd;
    }

    public void setQuantidadeRefPrevProd(Double quantidadeRefPrevProd) {
        this.quantidadeRefPrevProd = quantidadeRefPrevProd;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test admits subclasses, and the other object's identifier is read through
        // its getter. An unsaved instance equals only itself.
        if (!(obj instanceof SubdivisaoOSProdLinhaProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubdivisaoOSProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an identifier exists and then follows it, so it changes on the first
        // save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
