/*
 * Maps a row of table CONTAS_PIS_COFINS_SPED_CONT to a JPA entity holding two Double rates, a
 * dataInicial to dataFinal day range, and lazy links to IncidenciaPisCofins (twice),
 * NaturezaBCCredito and OpcoesImpostos. It also holds a cascaded list of PcSpedPisCofins children.
 * Saving or deleting this entity carries through to the children, which hold the foreign key back
 * to it. Identity, hash and text form depend only on the sequence-generated key.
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
@Table(name = "CONTAS_PIS_COFINS_SPED_CONT")
public class ContasPisCofinsSpedCont implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTAS_PIS_COFINS_SPED_CONT")
    @SequenceGenerator(name = "GEN_CONTAS_PIS_COFINS_SPED_CONT", sequenceName = "GEN_CONTAS_PIS_COFINS_SPED_CONT", allocationSize = 1)
    @Column(name = "ID_CONTAS_PIS_COFINS_SPED_CONT")
    private Long identificador;

    /**
     * Double wrappers, so each rate may be null. Nothing here limits the range or fixes whether a
     * value is a fraction or a percentage.
     */
    private Double aliquotaCofins;

    private Double aliquotaPis;

    /**
     * Both ends are DATE columns, so only the day is kept. Nothing here checks that dataInicial is
     * not after dataFinal, or that the ranges of different records do not overlap.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * incidenciaCofins and incidenciaPis point to the same entity type through separate columns,
     * ID_INCIDENCIA_COFINS and ID_INCIDENCIA_PIS. They can therefore reference the same
     * IncidenciaPisCofins or two different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_COFINS")
    private IncidenciaPisCofins incidenciaCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS")
    private com.touchcomp.basementor.model.vo.IncidenciaPisCofins incidenciaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
    private NaturezaBCCredito naturezaBCCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_IMPOSTOS")
    private OpcoesImpostos opcoesImpostos;

    /**
     * The owning side is the spedContribuicaoPlanoConta field of PcSpedPisCofins, so each child
     * added here must also have that field set to this entity, or its foreign key is stored as
     * null. cascade ALL passes persist, merge, remove and the other operations on to the children.
     * orphanRemoval deletes a child from the database once it is taken out of this list.
     */
    @OneToMany(mappedBy = "spedContribuicaoPlanoConta", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PcSpedPisCofins> pcSpedPisCofins = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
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

    public IncidenciaPisCofins getIncidenciaCofins() {
        return incidenciaCofins;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public com.touchcomp.basementor.model.vo.IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(com.touchcomp.basementor.model.vo.IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public List<PcSpedPisCofins> getPcSpedPisCofins() {
        return pcSpedPisCofins;
    }

    public void setPcSpedPisCofins(List<PcSpedPisCofins> pcSpedPisCofins) {
        this.pcSpedPisCofins = pcSpedPisCofins;
    }

    public OpcoesImpostos getOpcoesImpostos() {
        return opcoesImpostos;
    }

    public void setOpcoesImpostos(OpcoesImpostos opcoesImpostos) {
        this.opcoesImpostos = opcoesImpostos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares keys only, so two rows with the same rates and dates but different keys are
        // unequal.
        if (!(obj instanceof ContasPisCofinsSpedCont) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContasPisCofinsSpedCont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
