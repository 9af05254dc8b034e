/*
 * Groups third-party cheque movements under one bordero, with a date, a CarteiraCobranca and a
 * second CarteiraCobranca held as the origin. The bordero owns its list of
 * BorderoChequeTerceirosMovBancario rows. Persisting, merging or removing it cascades to every row
 * in that list, and a row dropped from the list is deleted. Identity rests on the
 * sequence-assigned identificador, as in the other entities here.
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
@Table(name = "BORDERO_CHEQUES_TERCEIROS")
public class BorderoChequesTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BORDERO_CHEQUES_TERCEIROS")
    @SequenceGenerator(name = "GEN_BORDERO_CHEQUES_TERCEIROS", sequenceName = "GEN_BORDERO_CHEQUES_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_BORDERO_CHEQUES_TERCEIROS")
    private Long identificador;

    /**
     * Lazy many-to-one on ID_CARTEIRA_COBRANCA; carteiraOrigem below maps the same entity type
     * through its own column, so the two can name different carteiras.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Kept as a date with no time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBordero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_ORIGEM")
    private CarteiraCobranca carteiraOrigem;

    /**
     * With no mappedBy, this side owns the link: the provider writes this bordero's id into
     * ID_BORDERO_CHEQUES_TERCEIROS on each child row when the list is flushed. Cascade ALL saves
     * new rows along with the bordero, and orphanRemoval deletes a row taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_BORDERO_CHEQUES_TERCEIROS")
    private List<BorderoChequeTerceirosMovBancario> chequesTerceirosMovBancarios = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    /**
     * Returns the live list the provider tracks, so changes made through it are written or deleted
     * at the next flush.
     */
    public List<BorderoChequeTerceirosMovBancario> getChequesTerceirosMovBancarios() {
        return chequesTerceirosMovBancarios;
    }

    public void setChequesTerceirosMovBancarios(List<BorderoChequeTerceirosMovBancario> chequesTerceirosMovBancarios) {
        this.chequesTerceirosMovBancarios = chequesTerceirosMovBancarios;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
    }

    public CarteiraCobranca getCarteiraOrigem() {
        return carteiraOrigem;
    }

    public void setCarteiraOrigem(CarteiraCobranca carteiraOrigem) {
        this.carteiraOrigem = carteiraOrigem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the same type and a non-null id on this side; the other side's id is read
        // through its getter, so ids 3 and 3 on two instances compare equal.
        if (!(obj instanceof BorderoChequesTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((BorderoChequesTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash comes only from the id and is 0 before one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
