/*
 * Maps one row of NF_CE_PRE_ABASTECIMENTO as a JPA entity that links a record to a
 * BicoBombaCombustivel and stores a date, an index, km and plate text, a quantity and a closing
 * value, none of which the class computes or checks. The database sequence assigns identificador
 * on insert. equals, hashCode and toString all read only that key, so two separate instances match
 * only after both carry the same saved identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "NF_CE_PRE_ABASTECIMENTO")
public class NFCePreAbastecimento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider draw one sequence value per insert instead of reserving
     * a block, so keys follow the database sequence directly. The field stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_PRE_ABASTECIMENTO")
    @SequenceGenerator(name = "GEN_NF_CE_PRE_ABASTECIMENTO", sequenceName = "GEN_NF_CE_PRE_ABASTECIMENTO", allocationSize = 1)
    @Column(name = "ID_NF_CE_PRE_ABASTECIMENTO")
    private Long identificador;

    /**
     * Lazy many-to-one: where the provider honours the hint, the linked row is read on first
     * access rather than together with this one. The foreign key is kept in
     * ID_BICO_BOMBA_COMBUSTIVEL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BICO_BOMBA_COMBUSTIVEL")
    private BicoBombaCombustivel bico;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date set here is
     * dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbastecimento;

    private Double indiceAbastecimento;

    /**
     * Stored as text of up to 100 characters, so no numeric range or format is enforced here.
     */
    @Column(length = 100)
    private String km;

    @Column(length = 100)
    private String placa;

    private Double quantidade;

    private Double valorEncerrante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BicoBombaCombustivel getBico() {
        return bico;
    }

    public void setBico(BicoBombaCombustivel bico) {
        this.bico = bico;
    }

    public Date getDataAbastecimento() {
        return dataAbastecimento;
    }

    public void setDataAbastecimento(Date dataAbastecimento) {
        this.dataAbastecimento = dataAbastecimento;
    }

    public Double getIndiceAbastecimento() {
        return indiceAbastecimento;
    }

    public void setIndiceAbastecimento(Double indiceAbastecimento) {
        this.indiceAbastecimento = indiceAbastecimento;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorEncerrante() {
        return valorEncerrante;
    }

    public void setValorEncerrante(Double valorEncerrante) {
        this.valorEncerrante = valorEncerrante;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal even before it is saved. Otherwise an instance with a null
        // key equals nothing else, and saved instances compare by key: two copies loaded with
        // identificador 7 are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCePreAbastecimento) || identificador == null) {
            return false;
        }
        // The other side is read through its getter rather than its field, so a proxy subclass
        // that passes instanceof still answers with its key.
        return identificador.equals(((NFCePreAbastecimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while identificador is null and the Long's own hash once it is set, for
        // example 7 for key 7, which keeps it consistent with equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null key into the text "null" instead of throwing.
        return String.valueOf(identificador);
    }
}
