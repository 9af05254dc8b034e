/*
 * Stores one row of MANUTENCAO_EVENTO_COLAB: a period given by two dates, links to Empresa,
 * CentroCusto and TipoCalculoEvento, a Short flag, a Double value and a cascaded list of
 * ItemManutencaoEventoColaborador entries. Those items are written and removed along with this
 * parent. Equality and hashing use only the generated id.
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
@Table(name = "MANUTENCAO_EVENTO_COLAB")
public class ManutencaoEventoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANUTENCAO_EVENTO_COLAB")
    @SequenceGenerator(name = "GEN_MANUTENCAO_EVENTO_COLAB", sequenceName = "GEN_MANUTENCAO_EVENTO_COLAB", allocationSize = 1)
    @Column(name = "ID_MANUTENCAO_EVENTO_COLAB")
    private Long identificador;

    private Short aberturaEncerramento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Kept as a full timestamp, unlike the two period dates below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores the day only. Any time of day set on dataFinal or dataInicial is
     * dropped when saved, so a value of 14:30 comes back as the start of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is the inverse side: ItemManutencaoEventoColaborador.manutencaoEvento holds the join,
     * so each item must reference this object for its foreign key to be written. Cascade ALL with
     * orphanRemoval deletes items dropped from the list.
     */
    @OneToMany(mappedBy = "manutencaoEvento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemManutencaoEventoColaborador> eventos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_CALCULO")
    private TipoCalculoEvento tpCalculo;

    /**
     * A boxed Double, so null means no value and must be checked before it is unboxed into
     * arithmetic.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAberturaEncerramento() {
        return aberturaEncerramento;
    }

    public void setAberturaEncerramento(Short aberturaEncerramento) {
        this.aberturaEncerramento = aberturaEncerramento;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemManutencaoEventoColaborador> getEventos() {
        return eventos;
    }

    public void setEventos(List<ItemManutencaoEventoColaborador> eventos) {
        this.eventos = eventos;
    }

    public TipoCalculoEvento getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculoEvento tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id yields false even against an equal-looking copy. Two loaded instances with id
        // 12 are equal regardless of their other fields.
        if (!(obj instanceof ManutencaoEventoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManutencaoEventoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the id is assigned on
        // insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
