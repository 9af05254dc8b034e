package com.touchcomp.basementortools.tools.excel.model;

import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the first sheet of a spreadsheet, each cell as text.
 */
public class ExcelSheet {

    private final List<Row> rows = new ArrayList<>();

    public List<Row> getRows() {
        return rows;
    }

    /**
     * The rows after the first (the header).
     */
    public List<Row> getRowsExceptHead() {
        return rows.isEmpty() ? rows : rows.subList(1, rows.size());
    }

    /**
     * A row: its index in the sheet (from 0) and its cells.
     */
    public static class Row {

        private final int index;
        private final List<Cell> cells = new ArrayList<>();

        public Row(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public List<Cell> getCells() {
            return cells;
        }

        public int getCellsSize() {
            return cells.size();
        }

        /**
         * The cell of the column, counted from 1; past the last cell, an empty one.
         */
        public Cell getCell(int column) {
            return column >= 1 && column <= cells.size() ? cells.get(column - 1) : new Cell(null);
        }
    }

    /**
     * One cell, kept as the text the sheet shows.
     */
    public static class Cell {

        private final String value;

        public Cell(String value) {
            this.value = value;
        }

        public String asString() {
            return value;
        }

        /**
         * The number of the cell (1234,56 and 1234.56 are both read); an empty cell gives null.
         */
        public Double asDouble() throws ExceptionParseObject {
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            String v = value.trim();
            if (v.contains(",")) {
                v = v.replace(".", "").replace(",", ".");
            }
            try {
                return Double.valueOf(v);
            } catch (NumberFormatException ex) {
                throw new ExceptionParseObject("Valor numérico inválido na planilha: " + value);
            }
        }
    }
}
